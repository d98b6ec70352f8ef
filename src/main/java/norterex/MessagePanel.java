/*
 * Base for message dialogs that show a kind icon, a message, optional details and a button bar
 * that subclasses fill in. Subclasses supply the buttons through buildButtons, which createButton
 * calls with a fresh mnemonic assigner that it flushes afterwards. They must call initialize at
 * the end of their own constructor. createPanel places the icon, the text built by
 * createMessagePanel and the button bar, and the text's font and width depend on whether details
 * are present. The title is applied only when not running on macOS.
 */
package norterex;

import java.awt.Font;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

public abstract class MessagePanel extends ButtonPanelForm
{
	/**
	 * INFO and QUESTION pass null as the third argument, while WARNING and ERROR pass the same
	 * icon a second time.
	 */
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

	protected MessagePanel(SettingKind kind, String title, String message, String details)
	{
		// The title must be non-null even on macOS, where it is never applied.
		Checks.notNull((Object) title);
		this.kind = Checks.notNull(kind);
		this.message = (String) Checks.notNull((Object) message);
		this.details = details;
		if (!Platform2.isMacOs())
			setTitle(title);
	}

	/**
	 * Adds the buttons to the bar and returns the default one. Buttons added with a mnemonic
	 * assigner get their mnemonics once all buttons are added.
	 */
	protected abstract JButton buildButtons(ButtonBarBuilder builder, MnemonicAssigner mnemonics);

	/**
	 * Builds the panel; subclasses call it at the end of their constructor, once their fields are set.
	 */
	protected final void initialize()
	{
		installEscapeKey();
	}

	@Override
	protected final JButton createButton(ButtonBarBuilder builder)
	{
		// Each call gets its own assigner, and flush runs only after buildButtons returns, so
		// every button added through it is known before mnemonics are handed out.
		MnemonicAssigner mnemonics = MnemonicAssigner.create();
		JButton button = buildButtons(builder, mnemonics);
		mnemonics.flush();
		return button;
	}

	/**
	 * Adds a button that closes the panel with the given result. A null assigner gives the button
	 * no mnemonic.
	 */
	protected final JButton addButton(String label, int result, DialogOption option, ButtonBarBuilder builder, MnemonicAssigner mnemonics)
	{
		// The button's action is a DeferredCall built from this panel, the label and the result
		// code, and the option goes to the builder unchanged.
		JButton button = builder.createButton(new DeferredCall(this, label, result), option);
		if (mnemonics != null)
			mnemonics.addButton(button);
		return button;
	}

	@Override
	protected JComponent createPanel(ButtonBarBuilder buttons, Metrics metrics)
	{
		final JLabel icon = createIconLabel(kind);
		final Insets insets = metrics.getDialogInsets();
		// Both branches build the same grid and differ only in the button bar: here it is added at
		// 3,3, and in the other branch at 3,1 with the extra arguments 1,3.
		if (Platform2.isAppleLookAndFeel())
		{
			FormLayout fb = new FormLayout();
			fb.getHeightGap(insets.left);
			fb.getHeightGap();
			fb.getPadding();
			fb.getBottomGap();
			fb.getHeightGap(insets.right);
			fb.getLeftGap(insets.top);
			fb.getRightGap();
			fb.getLeftGap(metrics.getGroupGap());
			fb.getLeftGap();
			fb.getLeftGap(insets.bottom);
			fb.add(icon, 1, 1, 1, 1, true, true, false, true);
			fb.add(createMessagePanel(), 1, 3);
			fb.add(buttons.buildPanel(), 3, 3);
			return fb.getComponent();
		}
		else
		{
			FormLayout fb = new FormLayout();
			fb.getHeightGap(insets.left);
			fb.getHeightGap();
			fb.getPadding();
			fb.getBottomGap();
			fb.getHeightGap(insets.right);
			fb.getLeftGap(insets.top);
			fb.getRightGap();
			fb.getLeftGap(metrics.getGroupGap());
			fb.getLeftGap();
			fb.getLeftGap(insets.bottom);
			fb.add(icon, 1, 1, 1, 1, true, true, false, true);
			fb.add(createMessagePanel(), 1, 3);
			fb.add(buttons.buildPanel(), 3, 1, 1, 3);
			return fb.getComponent();
		}
	}

	protected JComponent createMessagePanel()
	{
		JComponent main = createMessageLabel(message);
		// Without details the message component is returned directly; with details, message and
		// details are stacked in a small grid at 0,0 and 2,0.
		if (details == null)
			return main;
		JComponent extended = createLabel(details);
		FormLayout fb = new FormLayout();
		fb.getBottomGap();
		fb.getLeftGap();
		fb.getWidthGap();
		fb.getRightGap();
		fb.add(main, 0, 0);
		fb.add(extended, 2, 0);
		return fb.getComponent();
	}

	protected JComponent createLabel(String details)
	{
		return Field2.createTextArea(details, UiFonts.getEmphasizedFont(), 300);
	}

	protected JComponent createMessageLabel(String message)
	{
		// The small font is used only on a non-Apple look and feel with no details, and every
		// other case uses the system font.
		Font font = (Platform2.isAppleLookAndFeel() || details != null) ? UiFonts.getSystemFont() : UiFonts.getSmallFont();
		// The width is 500 only when there are no details and the message is longer than 80
		// characters; for example, a 120-character message alone gets 500, but the same message
		// with details, or an 80-character one, gets 300.
		int width = ((details == null) && (message.length() > 80)) ? 500 : 300;
		return Field2.createTextArea(message, font, width);
	}
}
