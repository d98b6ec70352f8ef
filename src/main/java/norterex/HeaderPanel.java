package norterex;

import java.awt.BorderLayout;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Dialog content with an optional header component and title line on top of the content that
 * subclasses give in createPanel(), and a single Close button below.
 */
abstract class HeaderPanel extends ButtonPanelForm {

	private JComponent header;
	private boolean titleVisible = true;

	protected HeaderPanel() {
	}

	/**
	 * Call before the dialog is shown; the header is placed when the content is built.
	 */
	protected final void setHeader(JComponent header) {
		this.header = header;
	}

	/**
	 * Whether the dialog title is repeated as a title line above the content.
	 */
	protected final void setTitleVisible(boolean titleVisible) {
		this.titleVisible = titleVisible;
	}

	@Override
	protected JButton createButton(ButtonBarBuilder builder) {
		// Closing is the only choice; it ends the dialog with the cancelled result 0.
		return builder.createButton(new DeferredCall(this, UiMessages.getClose(), 0), DialogOption.CANCEL);
	}

	@Override
	protected JComponent createPanel(ButtonBarBuilder builder, Metrics metrics) {
		JComponent body = super.createPanel(builder, metrics);
		boolean showTitle = titleVisible && getTitle() != null;
		if (header == null && !showTitle) {
			return body;
		}

		JPanel top = new JPanel();
		top.setLayout(new BoxLayout(top, BoxLayout.Y_AXIS));
		top.setOpaque(false);
		if (header != null) {
			top.add(header);
		}
		if (showTitle) {
			top.add(Field2.createTitleLabel(getTitle(), UiFonts.getTitleFont()));
		}

		JPanel panel = new JPanel(new BorderLayout());
		panel.add(top, BorderLayout.NORTH);
		panel.add(body, BorderLayout.CENTER);
		return panel;
	}
}
