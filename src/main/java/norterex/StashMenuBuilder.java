/*
 * Button bar layout that adds the owner's primary and default buttons, then a leading gap, then
 * the secondary buttons to a FormLayout.
 */
package norterex;

/**
 * Order: primary, default, leading gap, secondary.
 */
class StashMenuBuilder extends ButtonBarLayout {
  final ButtonBarBuilder owner;

  StashMenuBuilder(ButtonBarBuilder owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primaryButtons, layout);
    addButtons(owner.defaultButtons, layout);
    addLeadingGap();
    addButtons(owner.secondaryButtons, layout);
  }
}
