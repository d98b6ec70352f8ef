/*
 * Renders and edits ActionItem rows in a "Name" column, with the selected state backed by a shared
 * set. Each Object-typed override casts to ActionItem and delegates to a typed helper. The name
 * comes from the item's job location name, editability from the owner's repaintEnabled flag, and
 * selection from membership in the set.
 */
package norterex;

import java.util.Set;

import javax.swing.Icon;

final class SelectableItemModel extends CellEditorRenderer {

	private final Set mySelected;

	final FilteredSelectionModel owner;

	public SelectableItemModel(FilteredSelectionModel ownerModel, Set set) {
		super("Name");
		owner = ownerModel;

		mySelected = Checks.notNull(set);
	}

	protected String nameOf(ActionItem p) {
		return p.getJob().getLocationName();
	}

	protected boolean isEnabledFor(ActionItem p) {
		return owner.repaintEnabled;
	}

	protected boolean isSelectedItem(ActionItem p) {
		return mySelected.contains(p);
	}

	protected void setItemSelected(ActionItem p, boolean selected) {
		// add and remove return false when the set does not change, for example when selecting an
		// item that is already selected; the owner is then not notified.
		if (selected) {
			if (!mySelected.add(p)) {
				return;
			}
		} else {
			if (!mySelected.remove(p)) {
				return;
			}
		}

		owner.notifyListener();
	}

	protected Icon iconOf(ActionItem p) {
		// Available items are cast to TreeWrapper and use their tree state's status icon. The rest
		// are cast to ProjectNodeSettings and use the icon for their model and controller, so any
		// other type fails with ClassCastException.
		if (p.isAvailable()) {
			return FileStatus.forStatusType(((TreeWrapper) p).getTreeState()).getIcon(false);
		}
		ProjectNodeSettings s = (ProjectNodeSettings) p;
		return StatusIconProvider.iconFor(s.getModel(), s.getController()).getIcon();
	}

	@Override
	protected Icon getIcon(Object p) {
		return iconOf((ActionItem) p);
	}

	@Override
	protected String toText(Object val) {
		return nameOf((ActionItem) val);
	}

	@Override
	protected void applySelection(Object val, boolean select) {
		setItemSelected((ActionItem) val, select);
	}

	@Override
	protected boolean isValueSelected(Object val) {
		return isSelectedItem((ActionItem) val);
	}

	@Override
	protected boolean isValueEditable(Object val) {
		return isEnabledFor((ActionItem) val);
	}
}
