/*
 * Supplies a plain text field as a combo box editor. Items go in as their toString text and come
 * back as the raw typed String, not the original object. Action listeners are attached to the text
 * field itself, and focus events are received but ignored.
 */
package norterex;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.ComboBoxEditor;
import javax.swing.JTextField;
import javax.swing.plaf.basic.BasicBorders;

public class ComboBoxTextEditor implements FocusListener, ComboBoxEditor {
  private final JTextField textField;

  public ComboBoxTextEditor() {
    // Empty start text and a 9-column preferred width; the margin border replaces the field's
    // default border.
    textField = new JTextField("", 9);
    textField.setBorder(new BasicBorders.MarginBorder());
  }

  public final Component getEditorComponent() {
    return textField;
  }

  public final void setItem(Object anObject) {
    // A null item clears the field instead of showing the text "null".
    if (anObject != null) {
      textField.setText(anObject.toString());
    } else {
      textField.setText("");
    }

  }

  /**
   * Always a String, even when setItem was given another type.
   */
  public final Object getItem() {
    return textField.getText();
  }

  public final void selectAll() {
    textField.selectAll();
    // Also requests focus, so the selected text can be typed over at once.
    textField.requestFocus();
  }

  public final void focusGained(FocusEvent e) {
  }

  public final void focusLost(FocusEvent focusEvent) {
  }

  public final void addActionListener(ActionListener listener) {
    textField.addActionListener(listener);
  }

  public final void removeActionListener(ActionListener listener) {
    textField.removeActionListener(listener);
  }
}
