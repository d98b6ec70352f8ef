/*
 * Toggle button UI built on Metal. createUI returns one shared instance, and that instance adds a
 * single property listener to each button and uses rollover button listeners. Painting first draws
 * a background through FlatButtonUI, then lets Metal paint over it, with Metal's pressed fill
 * turned off.
 */
package norterex;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonListener;
import javax.swing.plaf.metal.MetalToggleButtonUI;

public class SmartToggleButtonUI extends MetalToggleButtonUI {

    /**
     * One instance serves every button, so its fields, including the property listener, are shared
     * by all of them.
     */
    private static final SmartToggleButtonUI INSTANCE = new SmartToggleButtonUI();

    public static ComponentUI createUI(JComponent component) {
        return INSTANCE;
    }

    private final PropertyChangeListener propertyListener = new ButtonTextListener(this);

    @Override
    protected void installListeners(AbstractButton button) {
        super.installListeners(button);
        button.addPropertyChangeListener(propertyListener);
    }

    @Override
    protected void uninstallListeners(AbstractButton button) {
        // Removes the listener before the base uninstall, reversing the install order.
        button.removePropertyChangeListener(propertyListener);
        super.uninstallListeners(button);
    }

    @Override
    protected BasicButtonListener createButtonListener(AbstractButton button) {
        return new RolloverButtonListener(button);
    }

    /**
     * Left empty so Metal draws no pressed fill of its own.
     */
    @Override
    protected void paintButtonPressed(Graphics graphics, AbstractButton abstractbutton) {
    }

    @Override
    public void paint(Graphics graphics, JComponent component) {
        // The background must come first because super.paint draws the button's content over it.
        FlatButtonUI.paintBackground((AbstractButton) component, (Graphics2D) graphics, getPropertyPrefix());
        super.paint(graphics, component);
    }

}
