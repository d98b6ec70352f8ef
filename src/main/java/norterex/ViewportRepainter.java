/*
 * Change listener that repaints a JViewport when its state changes, but only if the owning
 * OpaqueViewportUI finds a custom UI for that viewport. Events from other sources are ignored.
 */
package norterex;

import javax.swing.JViewport;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class ViewportRepainter implements ChangeListener {
    ViewportRepainter( OpaqueViewportUI _owner ) {
        owner = _owner;
    }

    public void stateChanged( ChangeEvent e ) {
        Object src = e.getSource();
        if ( !(src instanceof JViewport) )
            return;

        JViewport vp = (JViewport) src;
        if ( owner.findCustomUI( vp ) != null ) {
            vp.repaint();
        }
    }

    final OpaqueViewportUI owner;
}
