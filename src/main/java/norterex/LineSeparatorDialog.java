/*
 * A dialog for choosing Unix, Mac or Windows line separators. The choice is preselected from the
 * platform's line.separator property. choose asks the given providers for existing content first
 * and shows the dialog only when none supplies any. The selected separator is then wrapped in a
 * LineSeparatorWriter.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

/*
 * Line separator dialog.
 */
public class LineSeparatorDialog extends CheckedTask {
	private final String label;
	private final RadioOption unixButton;
	private final RadioOption macButton;
	private final RadioOption windowsButton;

	/**
	 * Providers are tried in order. Null providers and null content are skipped, and the first
	 * content found is returned without showing the dialog. If the dialog is cancelled, the result
	 * is null.
	 */
	public static WritableContent choose(String label, ParentWindow parent,
			ContextProvider... providers) {
		ContextProvider[] candidates = providers;
		int count = providers.length;

		for (int i = 0; i < count; ++i) {
			ContextProvider provider = candidates[i];
			if (provider != null) {
				WritableContent content = provider.getContext();
				if (content != null) {
					return content;
				}
			}
		}

		LineSeparatorDialog dialog = new LineSeparatorDialog(label, parent);
		if (!Dialogs.isConfirmed(dialog, parent)) {
			return null;
		} else {
			return new LineSeparatorWriter(dialog.getSeparator());
		}
	}

	public LineSeparatorDialog(String label, ParentWindow parent) {
		super(new ErrorDisplayHandler(parent));
		this.label = label;
		// The shared ButtonGroup lets only one of the three options be selected at a time.
		ButtonGroup group = new ButtonGroup();
		this.unixButton = new RadioOption("Unix (LF)", group);
		this.macButton = new RadioOption("Mac (CR)", group);
		this.windowsButton = new RadioOption("Windows (CR+LF)", group);
		// A missing property defaults to "\n". Any value other than "\r\n" or "\r" selects Unix.
		String separator = System.getProperty("line.separator", "\n");

		if (separator.equals("\r\n")) {
			this.windowsButton.select();
		} else if (separator.equals("\r")) {
			this.macButton.select();
		} else {
			this.unixButton.select();
		}

		this.setTitle("Line Separator");
		this.installEscapeKey();
	}

	@Override
	protected void execute() throws FormException {
		// Rejects the form when no option is selected, and points the error at the Windows option.
		if (!this.windowsButton.isSelected() && !this.macButton.isSelected()
				&& !this.unixButton.isSelected()) {
			throw new FormException(this.windowsButton,
					"Please select a line separator.");
		}
	}

	@Override
	protected JComponent createPanel() {
		// All three options are added to the assigner before flush is called.
		MnemonicAssigner assigner = MnemonicAssigner.create();
		this.unixButton.addTo(assigner);
		this.macButton.addTo(assigner);
		this.windowsButton.addTo(assigner);
		assigner.flush();
		String text;
		// With a null label, the prompt names no file type. With the label "patch", it reads "…for
		// writing the patch file."
		if (this.label != null) {
			text = "Please select the line separator to use for writing the "
					+ this.label + " file.";
		} else {
			text = "Please select the line separator to use for writing the file.";
		}

		FormLayout form = new FormLayout();
		form.getHeightGap();
		form.getLeftGap();
		form.getWidthGap();
		form.getLeftGap();
		form.getWidthGap();
		form.getLeftGap();
		form.getWidthGap();
		form.getLeftGap();
		form.add(Field2.create(text, UiFonts.getTextFont(), 400), 0, 0);
		form.add(this.unixButton.getToolbar(), 2, 0, 1, 1, true,
				true, true, false);
		form.add(this.macButton.getToolbar(), 4, 0, 1, 1, true, true,
				true, false);
		form.add(this.windowsButton.getToolbar(), 6, 0, 1, 1, true,
				true, true, false);
		return form.getComponent();
	}

	public String getSeparator() {
		// Windows is checked first, then Mac. The remaining case asserts that Unix is selected.
		if (this.windowsButton.isSelected()) {
			return "\r\n";
		} else if (this.macButton.isSelected()) {
			return "\r";
		} else {
			Checks.check(this.unixButton.isSelected());
			return "\n";
		}
	}
}
