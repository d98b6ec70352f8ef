/*
 * Button bar layout that reads the primary, tertiary, default and secondary groups from the owning
 * ButtonBarBuilder and adds them to a FormLayout, with a small gap between the tertiary and
 * default groups.
 */
package norterex;

/**
 * Order: primary, tertiary, small gap, default, secondary.
 */
class CommitMenuBuilder extends ButtonBarLayout {
  final ButtonBarBuilder owner;

  CommitMenuBuilder(ButtonBarBuilder owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primaryButtons, layout);
    addButtons(owner.tertiaryButtons, layout);
    addSmallGap();
    addButtons(owner.defaultButtons, layout);
    addButtons(owner.secondaryButtons, layout);
  }
}
