package norterex;

import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Dialog content with a header of title and hint on top, the input component below it and the
 * button bar at the bottom. setValue shows a message in the header in place of the hint.
 */
public abstract class LabeledFieldPanel extends ButtonPanel {

	private final NoticePanel content;

	protected abstract JComponent createInputComponent();

	protected LabeledFieldPanel(String labelText, String defaultValue) {
		content = new NoticePanel(labelText, defaultValue);
	}

	@Override
	protected JComponent createPanel(ButtonBarBuilder provider, Metrics layout) {
		Insets insets = layout.getDialogInsets();
		JComponent component = provider.buildPanel();

		FormLayout builder = new FormLayout();

		// The inset columns and rows surround the content; the gap row separates the input from
		// the component.
		builder.getBottomGap(insets.left);
		builder.getHeightGap();
		builder.getBottomGap(insets.right);
		builder.getLeftGap();
		builder.getCenterGap(insets.top);
		builder.getRightGap();
		builder.getCenterGap(layout.getGroupGap());
		builder.getLeftGap();
		builder.getCenterGap(insets.bottom);
		
		// Arguments are row then column here: the header spans columns 0 to 2 of row 0, the input
		// sits at row 2 and the button bar at row 4.
		builder.add(content.buildPanel(), 0, 0, 1, 3);
		builder.add(createInputComponent(), 2, 1);
		builder.add(component, 4, 1);

		return builder.getComponent();
	}

	protected final NoticePanel getMessageArea() {
		return content;
	}

	protected final JLabel getTitleLabel() {
		return content.getTitleLabel();
	}

	protected void setValue(String value, boolean enable) {
		content.setMessage(value, enable);
		// The component is enabled only when the value is null, whatever the enable flag says.
		getPrimaryLoader().setEnabled(value == null);
	}

}
