/*
 * Installs a tree root into the owner's settings after setting its result flag to true under that
 * holder's lock. It then reselects the remembered row, or falls back to the first row.
 */
package norterex;

class SelectRowTask implements Runnable {
	final TreeRoot selection;
	final ValueHolder3 rowSource;
	final Owner owner;

	SelectRowTask(Owner owner1, TreeRoot treeroot, ValueHolder3 valueholder3) {
		owner = owner1;
		selection = treeroot;
		rowSource = valueholder3;
	}

	public void run() {
		synchronized (owner.resultList) {
			owner.resultList.setValue(Boolean.TRUE);
		}
		owner.settings.setRootObject(selection);
		SelectionTable table = owner.settings.getTable();
		Row statusitem = (Row) rowSource.getValue();
		if (statusitem != null) {
			TableSelections.selectItem(table, statusitem);
		} else if (table.getRowCount() > 0) {
			TableSelections.selectRow(table, 0);
		}
	}
}
