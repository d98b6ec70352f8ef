/*
 * Replaces BasicComboBoxUI's popup, editor, arrow button, property listener and layout manager
 * with project classes. Several of these receive this UI and reach the combo box, arrow button and
 * list through the package-level getters. The minimum size is cached in the inherited fields and
 * rebuilt only when marked dirty, and an editable combo paints only a background fill.
 */
package norterex;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.beans.PropertyChangeListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.ComboPopup;
import javax.swing.plaf.metal.MetalComboBoxIcon;

public final class ThemedComboBoxUI extends BasicComboBoxUI implements DisplaySizeProvider {
    public static ComponentUI createUI(JComponent component) {
        return new ThemedComboBoxUI();
    }

    protected ComboPopup createPopup() {
        ComboPopupImpl popup = new ComboPopupImpl(comboBox,this);
        // Makes the popup report the combo box as its accessible parent.
        popup.getAccessibleContext().setAccessibleParent(comboBox);
        return popup;
    }

    protected ComboBoxEditor createEditor() {
        return new ResourceComponentUI();
    }

    /**
     * Widens the inherited protected method to public, as DisplaySizeProvider requires.
     */
    public Dimension getDisplaySize() {
        return super.getDisplaySize();
    }

    protected JButton createArrowButton() {
        return new ComboArrowButton(comboBox,new MetalComboBoxIcon(),comboBox.isEditable(),currentValuePane,listBox);
    }

    public PropertyChangeListener createPropertyChangeListener() {
        return new ComboPropertyHandler(this);
    }

    final JComboBox getComboBox() {
        return comboBox;
    }

    final JButton getArrowButton() {
        return arrowButton;
    }

    final JList getListBox() {
        return listBox;
    }

    /**
     * Returns a copy, so callers cannot change the cache. An editable combo adds only the vertical
     * insets to the display size. For a non-editable combo with display size 100x20, combo insets
     * of 2 on each side, arrow insets of 3 on each side and a 10-pixel icon, the width is
     * 100+4+6+3+10=123 and the height is 20+4+6=30.
     */
    public Dimension getMinimumSize(JComponent component) {
        if (!isMinimumSizeDirty) {
            return new Dimension(cachedMinimumSize);
        } else {
            Dimension size;
            if (comboBox.isEditable()) {
                Insets insets=comboBox.getInsets();
                size=getDisplaySize();
                size.height+=insets.top+insets.bottom;
            } else {
                // The cast relies on createArrowButton returning a ComboArrowButton.
                ComboArrowButton arrowButton=(ComboArrowButton)this.arrowButton;
                Insets arrowInsets=arrowButton.getInsets();
                Insets insets=comboBox.getInsets();
                size=getDisplaySize();
                size.width+=insets.left+insets.right;
                size.width+=arrowInsets.left+arrowInsets.right;
                size.width+=arrowInsets.right+arrowButton.getArrowIcon().getIconWidth();
                size.height+=insets.top+insets.bottom;
                size.height+=arrowInsets.top+arrowInsets.bottom;
            }

            cachedMinimumSize.setSize(size.width,size.height);
            isMinimumSizeDirty=false;
            return new Dimension(cachedMinimumSize);
        }
    }

    protected LayoutManager createLayoutManager() {
        return new ComboLayoutManager(this);
    }

    /**
     * Non-editable combos paint nothing here; editable ones fill the area inside the insets with
     * the UIManager color "window" when enabled or "control" when disabled.
     */
    public void paint(Graphics g, JComponent c) {
        if (comboBox.isEditable()) {
            int width=comboBox.getWidth();
            int height=comboBox.getHeight();
            Insets insets=getInsets();
            g.setColor(UIManager.getColor(comboBox.isEnabled() ? "window" : "control"));
            g.fillRect(insets.left,insets.top,width-insets.left-insets.right,height-insets.top-insets.bottom);
        }
    }
}
