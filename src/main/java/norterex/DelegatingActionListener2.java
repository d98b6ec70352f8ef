/*
 * Hands every action event to the TreeDropHandler so that it expands the hovered node; the event's
 * contents are ignored.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DelegatingActionListener2 implements ActionListener {

    final TreeDropHandler delegate;
    
    DelegatingActionListener2(TreeDropHandler handler) {
        delegate = handler;
    }

    @Override
	public void actionPerformed(ActionEvent actionevent) {
        delegate.expandHoveredNode();
    }
    
}
