package norterex;

import javax.swing.DefaultListSelectionModel;

/**
 * Selects single rows only: a range gesture (shift-click, drag) selects just its two end rows, so
 * a commit list hands out a range as its start and end commits.
 */
final class IndexSelectionModel extends DefaultListSelectionModel {

	public void setSelectionInterval(int index0, int index1) {
		if (index0 == index1 || index0 < 0 || index1 < 0) {
			super.setSelectionInterval(index0, index1);
			return;
		}
		setValueIsAdjusting(true);
		try {
			super.setSelectionInterval(index0, index0);
			super.addSelectionInterval(index1, index1);
		} finally {
			setValueIsAdjusting(false);
		}
	}

	public void addSelectionInterval(int index0, int index1) {
		super.addSelectionInterval(index0, index0);
		if (index1 != index0) {
			super.addSelectionInterval(index1, index1);
		}
	}
}
