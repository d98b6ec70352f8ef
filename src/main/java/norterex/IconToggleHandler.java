/*
 * Toggles a cell editor's checked state when the mouse is released over the icon of a label. Cell
 * editing ends on every release, inside the icon or not.
 */
package norterex;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JLabel;

final class IconToggleHandler extends MouseAdapter {
	private final CellEditorRenderer editor;
	private final JLabel iconLabel;

	public IconToggleHandler(CellEditorRenderer editor, JLabel iconLabel) {
		Checks.notNull(editor);

		this.iconLabel = iconLabel;
		this.editor = editor;
	}

	@Override
	public void mouseReleased(MouseEvent e) {
		try {
			if (!isOverIcon(e)) {
				return;
			}

			editor.setChecked(!editor.isChecked());
		}
		finally {
			// Inside finally, so editing also stops when the release misses the icon or setChecked
			// throws.
			editor.stopCellEditing();
		}
	}

	private boolean isOverIcon(MouseEvent e) {
		if (!editor.hasEditableValue()) {
			return false;
		}
		
		Icon icon = iconLabel.getIcon();
		if (icon == null) {
			return false;
		}

		// The icon is taken to sit at the label's top-left inset corner, so the hit box is that
		// corner plus the icon's width and height.
		int left = iconLabel.getInsets().left;
		int top = iconLabel.getInsets().top;

		Point point = e.getPoint();
		if (!MathUtil2.inRange(left, point.x, left + icon.getIconWidth())) {
			return false;
		}
		if (!MathUtil2.inRange(top, point.y, top + icon.getIconHeight())) {
			return false;
		}
		return true;
	}
}
