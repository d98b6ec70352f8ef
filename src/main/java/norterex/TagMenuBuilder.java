/*
 * Button bar layout that adds the owner's primary buttons, a leading gap, then the secondary,
 * tertiary and default buttons to a FormLayout.
 */
package norterex;

/**
 * Order: primary, leading gap, secondary, tertiary, default.
 */
class TagMenuBuilder extends ButtonBarLayout {
  final ButtonBarBuilder owner;

  TagMenuBuilder(ButtonBarBuilder owner) {
    super(owner);
    this.owner = owner;
  }

  @Override
  public void layout(FormLayout layout) {
    addButtons(owner.primaryButtons, layout);
    addLeadingGap();
    addButtons(owner.secondaryButtons, layout);
    addButtons(owner.tertiaryButtons, layout);
    addButtons(owner.defaultButtons, layout);
  }
}
