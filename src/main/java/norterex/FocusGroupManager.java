/*
 * Tracks which registered group of components is current, switching it on focus events and
 * reporting it to ResultHandler4 listeners. registerGroup maps every component from
 * getAllComponents to its group and listens for focus on all of them, but listens for property
 * changes only on getComponents. A focus gain switches to the gaining component's group, and a
 * permanent focus loss switches to the opposite component's group. An enabled change of the
 * current group may pull the focus into it. Listeners receive the group only while it has an
 * enabled component, and null otherwise.
 */
package norterex;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

/**
 * Tracks which registered component group has the focus and notifies the listeners
 * when it changes.
 */
public final class FocusGroupManager implements FocusListener, PropertyChangeListener {

  private static final TraceLogger LOG = ServiceLocator.find("q.multicomponent.focus");

  private final List listeners = new ArrayList();
  /**
   * Lookups for a component that was never registered, including a null opposite component, yield
   * null.
   */
  private final Map componentToGroup = new HashMap();

  /**
   * Set by registerGroup, setCurrentGroup and changeGroup; it becomes null when the focus moves to
   * an unregistered component.
   */
  private ComponentGroup currentGroup;

  public void focusGained(final FocusEvent e) {
    final Component source = e.getComponent();

    HashCodes.noOp();

    final ComponentGroup group = (ComponentGroup) componentToGroup.get(source);
    final ComponentGroup old = (ComponentGroup) componentToGroup.get(e.getOppositeComponent());

    if (LOG.isDebugEnabled()) {
      LOG.debug("Component " + group + " gained focus from " + old);
    }

    changeGroup(group);
  }

  public void focusLost(final FocusEvent e) {
    final ComponentGroup group = (ComponentGroup) componentToGroup.get(e.getComponent());
    final ComponentGroup old = (ComponentGroup) componentToGroup.get(e.getOppositeComponent());

    // A temporary loss leaves the current group as it is; only permanent transfers switch it.
    if (e.isTemporary()) {
      return;
    }

    if (LOG.isDebugEnabled()) {
      LOG.debug("Component " + group + " lost focus to " + old);
    }

    // Switches to the receiving component's group, or to no group when that component is
    // unregistered.
    changeGroup(old);
  }

  /**
   * Reacts to changes of the enabled state of the current group's components.
   */
  public void propertyChange(final PropertyChangeEvent evt) {
    final ComponentGroup group = (ComponentGroup) componentToGroup.get(evt.getSource());
    if (group == null) {
      // Ignore property changes we don't know anything about
      return;
    }

    if (currentGroup == group) {
      // change to the same group
      if (!evt.getPropertyName().equals("enabled")) {
        // we only care about enabled changes
        return;
      }

      // Any new value other than Boolean.TRUE counts as disabled.
      final boolean enabled = CompareUtils.areEqual(evt.getNewValue(), Boolean.TRUE);
      if (enabled) {
        // setCurrentGroup sets currentGroup before requesting focus, so a resulting focusGained
        // finds the group already current and changeGroup sends nothing; the call below reports it
        // instead.
        if (!hasFocusedEnabledComponent(group)) {
          // current group got enabled => move the focus to it
          setCurrentGroup(group);
        }
      }

      notifyListeners(enabled ? group : null);
    }
  }

  /**
   * Return the current group, or null if there is none or none of its components is enabled.
   */
  public ComponentGroup getFocusedGroup() {
    if (currentGroup == null) {
      return null;
    }

    // Checks getAllComponents, not only the components whose enabled changes are listened for.
    if (!hasEnabledComponent(currentGroup)) {
      return null;
    }

    return currentGroup;
  }

  /**
   * Sends no notification itself, and requests no focus when no component of getComponents is
   * enabled.
   */
  public void setCurrentGroup(final ComponentGroup group) {
    currentGroup = group;

    for (Iterator it = group.getComponents().iterator(); it.hasNext();) {
      final JComponent candidate = (JComponent) it.next();

      if (candidate.isEnabled()) {
        // first enabled one wins
        candidate.requestFocusInWindow();
        break;
      }
    }
  }

  public void registerGroup(final ComponentGroup group) {
    // a group may only be registered once
    Checks.check(!componentToGroup.containsValue(group));

    for (final Iterator it = group.getComponents().iterator(); it.hasNext();) {
      final JComponent component = (JComponent) it.next();
      component.addPropertyChangeListener(this);
    }

    for (Iterator it = group.getAllComponents().iterator(); it.hasNext();) {
      final Component component = (JComponent) it.next();

      componentToGroup.put(component, group);
      component.addFocusListener(this);
    }

    // This group becomes current without a focus request or a listener notification.
    if (currentGroup == null) {
      // the first registered group becomes the current one
      currentGroup = group;
    }
  }

  public void addListener(final ResultHandler4 listener) {
    listeners.add(listener);
  }

  private void changeGroup(final ComponentGroup group) {
    if (currentGroup == group) {
      return;
    }

    currentGroup = group;

    // Example: switching to a group whose components are all disabled still makes it current, but
    // reports null.
    notifyListeners((group != null && hasEnabledComponent(group)) ? group : null);
  }

  private void notifyListeners(final ComponentGroup group) {
    for (Iterator it = listeners.iterator(); it.hasNext();) {
      final ResultHandler4 l = (ResultHandler4) it.next();
      l.handle(group);
    }
  }

  private static boolean hasEnabledComponent(final ComponentGroup group) {
    for (Iterator it = group.getAllComponents().iterator(); it.hasNext();) {
      final JComponent component = (JComponent) it.next();
      if (component.isEnabled()) {
        return true;
      }
    }

    return false;
  }

  private static boolean hasFocusedEnabledComponent(final ComponentGroup group) {
    for (Iterator it = group.getAllComponents().iterator(); it.hasNext();) {
      final Component candidate = (JComponent) it.next();

      if (candidate.isEnabled() && candidate.isFocusOwner()) {
        return true;
      }
    }

    return false;
  }
}
