/*
 * Ties a button's armed state to the pointer being over it with no mouse button held, then passes
 * each event on to BasicButtonListener. Entering arms the button unless a button is down. Exiting,
 * or being removed from the parent, disarms it. Releasing arms it again only if the pointer is
 * still inside.
 */
package norterex;

import java.awt.event.MouseEvent;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.plaf.basic.BasicButtonListener;

/**
 * Arms the button only while the mouse is over it and no mouse button is held down.
 */
public final class RolloverButtonListener
		extends BasicButtonListener {
	public RolloverButtonListener(AbstractButton pButton) {
		super( pButton );
	}

	@Override
	public void mouseEntered(MouseEvent pEvent) {
		// The model is updated before the superclass runs, so the base handling already sees the
		// new armed state.
		setArmed2( !hasButtonDown(pEvent), pEvent.getSource() );
		super.mouseEntered(pEvent);
	}

	@Override
	public void mouseExited(MouseEvent pEvent) {
		setArmed2( false, pEvent.getSource() );
		super.mouseExited(pEvent);
	}

	@Override
	public void mouseReleased(MouseEvent pEvent) {
		setArmed2( isOverButton(pEvent), pEvent.getSource() );
		super.mouseReleased(pEvent);
	}

	@Override
	public void propertyChange(PropertyChangeEvent pEvent) {
		// JComponent reports removal from its parent as an "ancestor" change with a null new
		// value, and the button is disarmed in that case.
		if( pEvent.getNewValue() == null && "ancestor".equals( pEvent.getPropertyName() ) ) {
			setArmed2( false, pEvent.getSource() );
		}
		super.propertyChange(pEvent);
	}

	private void setArmed2(boolean pArmed, Object pSource) {
		((AbstractButton)pSource).getModel().setArmed(pArmed);
	}

	private boolean isOverButton(MouseEvent pEvent) {
		return ((AbstractButton)pEvent.getSource()).contains( pEvent.getX(), pEvent.getY() );
	}

	private boolean hasButtonDown(MouseEvent pEvent) {
		// Only the three standard mouse buttons are checked, so held modifier keys do not block
		// arming.
		return (pEvent.getModifiersEx() & (MouseEvent.BUTTON1_DOWN_MASK | MouseEvent.BUTTON2_DOWN_MASK | MouseEvent.BUTTON3_DOWN_MASK)) != 0;
	}
}
