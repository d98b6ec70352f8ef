package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * Hides the type-ahead popup once its component gets disabled.
 */
class EnabledStateListener implements PropertyChangeListener {
  final TypeAheadHandler owner;

  EnabledStateListener(TypeAheadHandler owner) {
    this.owner = owner;
  }

  public void propertyChange(PropertyChangeEvent event) {
    if (!owner.component.isEnabled()) {
      owner.hidePopup();
    }
  }
}
