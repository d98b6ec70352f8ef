/*
 * Button bar layout that takes the button groups held by the owning ButtonBarBuilder and adds them
 * to the given FormLayout in one fixed sequence.
 */
package norterex;

/**
 * Order: secondary, leading gap, default, primary.
 */
class BranchMenuBuilder extends ButtonBarLayout {
  final ButtonBarBuilder owner;

  BranchMenuBuilder(ButtonBarBuilder owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.secondaryButtons, layout);
    addLeadingGap();
    addButtons(owner.defaultButtons, layout);
    addButtons(owner.primaryButtons, layout);
  }
}
