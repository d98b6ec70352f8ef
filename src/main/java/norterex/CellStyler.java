package norterex;

import javax.swing.JComponent;

/**
 * Styles a renderer component for one table cell: font, border and colors follow the cell's
 * state.
 */
public interface CellStyler {
  /**
   * @param c the renderer component to style
   * @param enabled whether the cell is enabled
   * @param selected whether the row is selected
   * @param leadSelection whether the row is the lead of the selection
   * @param cellHasFocus whether the cell has the focus
   * @param tableHasFocus whether the table owns the focus
   * @param striped whether the row is painted with the striped background
   */
  void apply(JComponent c, boolean enabled, boolean selected, boolean leadSelection, boolean cellHasFocus,
             boolean tableHasFocus, boolean striped);
}
