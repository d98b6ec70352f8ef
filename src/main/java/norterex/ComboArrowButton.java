package norterex;

import java.awt.Insets;

import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.plaf.ButtonUI;

/**
 * Arrow button of a {@link ThemedComboBoxUI} combo box, painted by {@link ComboBoxButtonUI}. A
 * non-editable combo shows its selected item on the button in front of the arrow; an editable one
 * shows only the arrow, because its editor shows the item.
 */
public final class ComboArrowButton extends JButton {

  private final JComboBox comboBox;
  private final Icon arrowIcon;
  private final CellRendererPane rendererPane;
  private final JList list;
  private boolean editable;

  public ComboArrowButton(JComboBox comboBox, Icon arrowIcon, boolean editable,
      CellRendererPane rendererPane, JList list) {
    super("");
    this.comboBox = comboBox;
    this.arrowIcon = arrowIcon;
    this.editable = editable;
    this.rendererPane = rendererPane;
    this.list = list;
    // The combo box keeps the focus; the button only opens the popup.
    setRequestFocusEnabled(false);
    setFocusable(false);
    setMargin(new Insets(0, 4, 0, 2));
    setEnabled(comboBox.isEnabled());
  }

  /**
   * Always painted by ComboBoxButtonUI, whatever the look and feel registers for buttons.
   */
  public void updateUI() {
    setUI((ButtonUI) ComboBoxButtonUI.createUI(this));
  }

  public JComboBox getComboBox() {
    return comboBox;
  }

  public Icon getArrowIcon() {
    return arrowIcon;
  }

  public CellRendererPane getRendererPane() {
    return rendererPane;
  }

  public JList getList() {
    return list;
  }

  public boolean isEditable() {
    return editable;
  }

  public void setEditable(boolean editable) {
    this.editable = editable;
  }
}
