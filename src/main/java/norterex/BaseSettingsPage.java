/*
 * A cell renderer whose only setting is left alignment.
 */
package norterex;

public class BaseSettingsPage extends FormattedCellRenderer {

	public BaseSettingsPage() {
		super(Alignment.LEFT);
	}
}
