/*
 * Label whose preferred size is measured with a fixed ellipsis text, and which takes part in
 * tooltips so that truncated text can be shown in full.
 */
package norterex;

import javax.swing.ToolTipManager;

public class PlaceholderLabel extends TruncatingLabel {

	public PlaceholderLabel() {
		this(null);
	}

	public PlaceholderLabel(String text) {
		super();
		final String fixedText = "...";
		// The size is measured while the text is "...". The real text, set afterwards, is then
		// shown or truncated within that size.
		setText(fixedText);
		UiUtils.fixPreferredSize(this);
		// Registering is needed because the TruncatingLabel tooltip is computed on demand and no
		// tooltip text is ever set.
		ToolTipManager.sharedInstance().registerComponent(this);

		setText(text);
	}

}
