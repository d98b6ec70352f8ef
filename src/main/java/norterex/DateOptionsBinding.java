package norterex;

import java.util.List;

/**
 * Keeps targets active while a date option is checked and enabled.
 */
final class DateOptionsBinding extends VisibilityBinding {
  private final DateOptions option;

  DateOptionsBinding(List components, Activatable[] targets, DateOptions option) {
    super(components, targets);
    this.option = option;
    // The base constructor synced the targets before the option was known.
    update(false);
  }

  @Override
  protected boolean isEnabled() {
    return option != null && option.isEnabled() && option.isSelected();
  }
}
