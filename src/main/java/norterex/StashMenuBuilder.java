package norterex;

/**
 * Order: primary, extra, leading gap, secondary.
 */
class StashMenuBuilder extends ButtonBarLayout {
  final ButtonSet owner;

  StashMenuBuilder(ButtonSet owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primary, layout);
    addButtons(owner.extra, layout);
    addLeadingGap();
    addButtons(owner.secondary, layout);
  }
}
