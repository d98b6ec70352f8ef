package norterex;

import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JTextField;

/**
 * The text field frame around a search field's buttons and text: it takes its size from the
 * components laid out inside it rather than from its own (unused) text.
 */
final class AutoSizeTextField extends JTextField {
	final SearchField owner;

	AutoSizeTextField(SearchField owner) {
		this.owner = owner;
	}

	@Override
	public Dimension getPreferredSize() {
		LayoutManager layout = getLayout();
		return isPreferredSizeSet() || layout == null ? super.getPreferredSize() : layout.preferredLayoutSize(this);
	}

	@Override
	public Dimension getMinimumSize() {
		LayoutManager layout = getLayout();
		return isMinimumSizeSet() || layout == null ? super.getMinimumSize() : layout.minimumLayoutSize(this);
	}
}
