/*
 * Lays out action buttons one per row in a FormBuilder and registers each button with the
 * MnemonicAssigner host. build then adds a scroll pane and returns the finished component. A
 * requestSeparator call makes the gap before the next row a large row gap.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

final class ButtonPanelBuilder {
	private final MnemonicAssigner host;
	private final FormLayout layout;
	private final int padding;
	private final int gap;
	private boolean needsSeparator;

	ButtonPanelBuilder(MnemonicAssigner host) {
		this.host = host;
		this.layout = new FormBuilder();
		this.padding = this.layout.getBottomGap();
		this.layout.getMinWidth();
		this.gap = this.layout.getHeightGap();
	}

	public void add(CommandAction action) {
		// A null action adds no row and does not use up a pending separator request.
		if (action != null) {
			this.startRow();
			JButton button = ActionButtonFactory.createButton(action);
			this.layout.add(button, this.layout.getLeftGap(), this.gap);
			this.host.addButton(button);
		}
	}

	public void requestSeparator() {
		this.needsSeparator = true;
	}

	public JComponent build(JScrollPane scrollPane) {
		this.layout.getRightGap();
		// The scroll pane spans all rows.
		this.layout.add(scrollPane, 0, this.padding, this.layout.getLastRow() + 1, 1);
		return this.layout.getComponent();
	}

	private void startRow() {
		// No gap before the first row.
		if (this.layout.getLastRow() >= 0) {
			// A separator requested before the first button stays pending, because the first row
			// skips this branch, and takes effect before the second row.
			if (this.needsSeparator) {
				this.layout.getLargeRowGap();
				this.needsSeparator = false;
			} else {
				this.layout.getWidthGap();
			}

		}
	}
}
