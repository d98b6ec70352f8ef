/*
 * Copies the selected cells of an AutoscrollTable to the clipboard as text, using the copy
 * shortcut while the table has focus. Each cell goes through its own renderer, and the text of the
 * rendered label is copied instead of the raw model value.
 */
package norterex;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;

public final class CopyTableAction implements ActionListener {

  private final AutoscrollTable table;


  /**
   * Binds the key C with ShortcutModifiers.modifierMask; it fires only while the table itself
   * holds keyboard focus.
   */
  public static void install(final AutoscrollTable table) {

    table.registerKeyboardAction(new CopyTableAction(table), "Copy",
                                 KeyStroke.getKeyStroke(KeyEvent.VK_C, ShortcutModifiers.modifierMask, false),
                                 JComponent.WHEN_FOCUSED);
  }


  private CopyTableAction(final AutoscrollTable table) {

    this.table = Checks.notNull(table);
  }


  public void actionPerformed(@SuppressWarnings("unused") final ActionEvent ev) {

    // Write selected rows as tab-separated cells, one line per row
    StringBuilder outputBuilder = new StringBuilder();
    // With two rows and three columns selected, the output is "a\tb\tc", then the line separator,
    // then "d\te\tf", with no trailing tab and no trailing separator.
    for (int row : table.getSelectedRows()) {
      StringBuilder lineBuilder = new StringBuilder();
      for (int col : table.getSelectedColumns()) {
        TableCellRenderer renderer = table.getCellRenderer(row, col);
        Object value = table.getValueAt(row, col);

        Component comp =
          renderer.getTableCellRendererComponent(table, value, true, table.isFocusOwner(), row, col);
        lineBuilder.append(StringUtils.trimToEmpty(textOf(comp))).append("\t");
      }
      if (lineBuilder.length() > 0) {
        // Trim trailing tab
        lineBuilder.setLength(lineBuilder.length() - 1);
      }
      outputBuilder.append(lineBuilder.toString());
      outputBuilder.append(Platform2.getLineSeparator());
    }
    // Trim final line separator
    if (outputBuilder.length() > 0) {
      // The separator's full length is removed, because on some platforms it is two characters,
      // such as CR LF.
      outputBuilder.setLength(outputBuilder.length() - Platform2.getLineSeparator().length());
    }

    UiUtils.copyToClipboard(outputBuilder.toString());
  }


  private static String textOf(final Component comp) {
    if (comp instanceof JLabel) {
      return ((JLabel)comp).getText();
    }
    if (comp instanceof CellEditorRenderer) {
      return ((CellEditorRenderer)comp).getTextLabel().getText();
    }
    return null;
  }

}
