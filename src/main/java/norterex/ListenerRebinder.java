/*
 * Registers a property change listener on a component only while the component has an ancestor: it
 * is added when an ancestor is gained and removed when one is lost. Moves change nothing.
 */
package norterex;

import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

class ListenerRebinder implements AncestorListener {

    final CommandAction component;
    final ButtonActionAdapter listener;
    final ActionComponentFactory owner;

    ListenerRebinder(ActionComponentFactory owner, CommandAction component, ButtonActionAdapter listener) {
        this.owner = owner;
        this.component = component;
        this.listener = listener;
    }

    public void ancestorAdded(AncestorEvent event) {
        // Removing first means repeated ancestorAdded events do not stack up extra registrations.
        component.removePropertyChangeListener(listener);
        component.addPropertyChangeListener(listener);
    }

    public void ancestorRemoved(AncestorEvent event) {
        component.removePropertyChangeListener(listener);
    }

    public void ancestorMoved(AncestorEvent event) {
    }
}
