/*
 * Turns each PropertyChangeEvent into a setProperty call with the property name, the old value and
 * the new value. The source given to the constructor is kept only for getSource.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public abstract class PropertyChangeAdapter implements PropertyChangeListener {
  protected abstract void setProperty(String propertyName, Object oldValue, Object value);

  /**
   * The stored source is never passed to setProperty.
   */
  public PropertyChangeAdapter(Object source) {
    this.source = source;
  }

  final Object getSource() {
    return source;
  }

  @Override
  public final void propertyChange(PropertyChangeEvent e) {
    // Throwable is caught, so errors as well as exceptions from setProperty go to Checks.failWith
    // instead of to the caller.
    try {
      setProperty(e.getPropertyName(), e.getOldValue(), e.getNewValue());
    } catch (Throwable t) {
      Checks.failWith(t);
    }
  }

  private final Object source;
}
