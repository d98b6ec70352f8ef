package norterex;

import java.awt.Color;

import javax.swing.UIManager;

/**
 * Column showing the path of an item's location, greyed while the owner does not allow editing
 * the selection.
 */
final class PathColumn extends BaseCellRenderer {

	private final FilteredSelectionModel owner;

	PathColumn(FilteredSelectionModel owner, String name) {
		super(Alignment.LEFT, name);
		this.owner = Checks.notNull(owner);
	}

	protected String formatValue(Object item) {
		return item != null ? ((ActionItem) item).getJob().getDisplayName() : null;
	}

	protected String textFor(Object item, int row) {
		return formatValue(item);
	}

	protected Color getForegroundFor(Object item) {
		return owner.repaintEnabled ? null : UIManager.getColor("Label.disabledForeground");
	}

	/**
	 * Paths are compared as text; nulls sort last and the sign flips when descending.
	 */
	@SuppressWarnings("unchecked")
	public int compare(Object x, Object y, boolean descending) {
		return CompareUtils.signedBy(CompareUtils.compareNullsLast(formatValue(x), formatValue(y)), descending);
	}
}
