/*
 * Hands out one shared table cell renderer, built once when the class loads.
 */
package norterex;

import javax.swing.table.TableCellRenderer;

public class CellRenderers {

	private static final TableCellRenderer defaultRenderer = new BaseSettingsPage();
	private static final TableCellRenderer alternateRenderer = new ColorCellRenderer(true);

	public static TableCellRenderer getDefaultRenderer() {
		return defaultRenderer;
	}

}
