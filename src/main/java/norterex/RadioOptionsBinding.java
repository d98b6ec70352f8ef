package norterex;

import java.util.Iterator;
import java.util.List;

/**
 * Keeps targets active while one of some radio options is selected and enabled.
 */
final class RadioOptionsBinding extends VisibilityBinding {
  private final List options;

  RadioOptionsBinding(List buttons, Activatable[] targets, List options) {
    super(buttons, targets);
    this.options = options;
    // The base constructor synced the targets before the options were known.
    update(false);
  }

  @Override
  protected boolean isEnabled() {
    if (options == null) {
      return false;
    }
    for (Iterator i = options.iterator(); i.hasNext();) {
      RadioOption option = (RadioOption) i.next();
      if (option.isEnabled() && option.isSelected()) {
        return true;
      }
    }
    return false;
  }
}
