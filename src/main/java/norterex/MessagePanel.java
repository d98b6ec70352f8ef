/*
 * Base for dialog panels that show a kind icon, a message, optional details and a button bar. Each
 * of the four shared kinds has an icon, and its third argument is that same icon for warning and
 * error and null for info and question. buildContent places the icon, the message block and the
 * buttons in a form grid, and adds the button bar differently on the Apple look and feel.
 * createMessagePanel stacks details under the message only when details exist, which also changes
 * the message font and width.
 */
package norterex;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class MessagePanel extends ContentPanel
{
	public static final SettingKind INFO = new SettingKind("info", Icons.getInfoIcon(), null);
	public static final SettingKind WARNING = new SettingKind("warning", Icons.getWarningIcon(), Icons.getWarningIcon());
	public static final SettingKind ERROR = new SettingKind("error", Icons.getErrorIcon(), Icons.getErrorIcon());
	public static final SettingKind QUESTION = new SettingKind("question", Icons.getQuestionIcon(), null);

	public static JLabel createIconLabel(SettingKind kind)
	{
		JLabel result = new JLabel(kind.getIcon());
		result.setVerticalAlignment(SwingConstants.TOP);
		return result;
	}


	private final SettingKind kind;
	private final String message;
	private final String details;

	/**
	 * Title and message must be non-null while details may be null; the title is not set on macOS,
	 * and the border is hidden when HashCodes.isPlain() is true.
	 */
	protected MessagePanel(SettingKind kind, String title, String message, String details)
	{
		Checks.notNull((Object) title);
		this.kind = Checks.notNull(kind);
		this.message = (String) Checks.notNull((Object) message);
		this.details = details;
		if (!Platform2.isMacOs())
			setTitle(title);
		this.setBorderVisible(!HashCodes.isPlain());
	}

	@Override
	protected JComponent buildContent(ButtonBarBuilder buttons, Metrics metrics)
	{
		final JLabel icon = createIconLabel(kind);
		final Insets insets = metrics.getInsets();
		// Both branches build the same rows and columns and place the icon and message
		// identically; they differ only in the arguments used to add the button bar.
		if (Platform2.isAppleLookAndFeel())
		{
			FormLayout fb = new FormLayout();
			fb.addHeightGap(insets.left);
			fb.addHeightGap();
			fb.addPadding();
			fb.addBottomGap();
			fb.addHeightGap(insets.right);
			fb.addLeftGap(insets.top);
			fb.addRightGap();
			fb.addLeftGap(metrics.getGap());
			fb.addLeftGap();
			fb.addLeftGap(insets.bottom);
			fb.addConstrained(icon, 1, 1, 1, 1, true, true, false, true);
			fb.add(createMessagePanel(), 1, 3);
			fb.add(buttons.buildPanel(), 3, 3);
			return fb.getComponent();
		}
		else
		{
			FormLayout fb = new FormLayout();
			fb.addHeightGap(insets.left);
			fb.addHeightGap();
			fb.addPadding();
			fb.addBottomGap();
			fb.addHeightGap(insets.right);
			fb.addLeftGap(insets.top);
			fb.addRightGap();
			fb.addLeftGap(metrics.getGap());
			fb.addLeftGap();
			fb.addLeftGap(insets.bottom);
			fb.addConstrained(icon, 1, 1, 1, 1, true, true, false, true);
			fb.add(createMessagePanel(), 1, 3);
			fb.add(buttons.buildPanel(), 3, 1, 1, 3);
			return fb.getComponent();
		}
	}

	protected JComponent createMessagePanel()
	{
		JComponent main = createMessageLabel(message);
		// Without details the message text area is returned directly, with no extra grid around
		// it.
		if (details == null)
			return main;
		JComponent extended = createLabel(details);
		FormLayout fb = new FormLayout();
		fb.addBottomGap();
		fb.addLeftGap();
		fb.addWidthGap2();
		fb.addRightGap();
		fb.add(main, 0, 0);
		fb.add(extended, 2, 0);
		return fb.getComponent();
	}

	protected JComponent createLabel(String details)
	{
		// Details are shown in a text area in the title font with a wrap width of 300.
		return Field2.createTextArea(details, UiFonts.getTitleFont(), 300);
	}

	protected JComponent createMessageLabel(String message)
	{
		// Default font on the Apple look and feel or when details exist, otherwise the small font.
		Font font = (Platform2.isAppleLookAndFeel() || details != null) ? UiFonts.getDefaultFont() : UiFonts.getSmallFont();
		// Width is 500 only for a detail-less message longer than 80 characters: 120 characters
		// with no details wrap at 500, but at 300 when details are present.
		int width = ((details == null) && (message.length() > 80)) ? 500 : 300;
		return Field2.createTextArea(message, font, width);
	}
}
