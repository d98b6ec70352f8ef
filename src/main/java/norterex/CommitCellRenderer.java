/*
 * Renders NamedItemList entries by taking the default Swing list renderer's component and
 * replacing its text with the entry name and its icon with a branch icon chosen from the entry's
 * owning ref.
 */
package norterex;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

final class CommitCellRenderer implements ListCellRenderer {
	/**
	 * Blank icon the size of the local-branch icon, so rows without a branch icon keep their text
	 * aligned with rows that have one.
	 */
	private static final Icon EMPTY_ICON = new FixedSizeIcon(Icons2.getBranchLocalIcon().getIconWidth(), Icons2.getBranchLocalIcon().getIconHeight());

	/**
	 * Taken from a fresh JList so the look and feel's default colors, borders and selection
	 * painting are kept.
	 */
	private final ListCellRenderer delegate = new JList().getCellRenderer();

	public final Component getListCellRendererComponent(JList list, Object obj, int selectedIndex, boolean isSelected, boolean cellHasFocus) {
		NamedItemList value = (NamedItemList) obj;

		Component c = delegate.getListCellRendererComponent(list, obj, selectedIndex, isSelected, cellHasFocus);
		// Customizes only a JLabel; any other component comes back as the delegate made it.
		if (c instanceof JLabel) {
			JLabel label = (JLabel) c;
			label.setIcon(iconFor(value));
			label.setText(textFor(value));
		}
		return c;
	}

	private String textFor(NamedItemList value) {
		return value == null ? null : value.getName();
	}

	private Icon iconFor(NamedItemList value) {
		if (value == null) {
			return null;
		}

		GitRef ref = value.getOwner();
		Icon icon;
		// Gives a null owner, or a ref that is neither a branch nor a remote, the blank icon. A
		// local branch gets the current-branch icon only when the entry is expanded.
		if (ref == null) {
			icon = EMPTY_ICON;
		} else if (ref.isBranch()) {
			icon = value.isExpanded() ? Icons2.getBranchLocalCurrentIcon() : Icons2.getBranchLocalIcon();
		} else if (ref.isRemote()) {
			icon = Icons2.getBranchRemoteIcon();
		} else {
			icon = EMPTY_ICON;
		}
		return icon;
	}
}
