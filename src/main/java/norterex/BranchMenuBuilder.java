package norterex;

/**
 * Order: secondary, leading gap, extra, primary.
 */
class BranchMenuBuilder extends ButtonBarLayout {
  final ButtonSet owner;

  BranchMenuBuilder(ButtonSet owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.secondary, layout);
    addLeadingGap();
    addButtons(owner.extra, layout);
    addButtons(owner.primary, layout);
  }
}
