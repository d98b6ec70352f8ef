package norterex;

/**
 * Order: primary, tertiary, small gap, extra, secondary.
 */
class CommitMenuBuilder extends ButtonBarLayout {
  final ButtonSet owner;

  CommitMenuBuilder(ButtonSet owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primary, layout);
    addButtons(owner.tertiary, layout);
    addSmallGap();
    addButtons(owner.extra, layout);
    addButtons(owner.secondary, layout);
  }
}
