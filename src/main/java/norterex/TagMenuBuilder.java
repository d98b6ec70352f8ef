package norterex;

/**
 * Order: primary, leading gap, secondary, tertiary, extra.
 */
class TagMenuBuilder extends ButtonBarLayout {
  final ButtonSet owner;

  TagMenuBuilder(ButtonSet owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primary, layout);
    addLeadingGap();
    addButtons(owner.secondary, layout);
    addButtons(owner.tertiary, layout);
    addButtons(owner.extra, layout);
  }
}
