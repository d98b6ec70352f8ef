/*
 * Text field whose chooser button opens a ref selection dialog and, on confirmation, fills in the
 * selected ref's name.
 */
package norterex;

final class RefChooserField
	extends ValidatedTextField
{
	private final RefSelector		options;
	private final ParentWindow		handler;

	private SelectionPanel	dialog;

	public RefChooserField(String optionName, RefSelector options, ParentWindow handler) {
		super(optionName);
		this.options = options;
		this.handler = handler;

		setColumnCount(20);
		installDocumentListener();
		getDecorator().setPresentation(Icons.getEditorChooserIcon(), UiMessages.getSelect());
	}

	@Override
	protected void resetState() {
		// The dialog is built once and reused on later openings, so it keeps its state between
		// them.
		if (this.dialog == null)
			this.dialog = new SelectionPanel(describeOptions(this.options), this.options);

		// Cancelling leaves the text as it was.
		if (! Dialogs.isConfirmed(this.dialog, this.handler))
			return;

		setText(this.options.getSelectedRef().getSelectionModel().getName());
		activate(false);
	}

	private static String describeOptions(RefSelector options) {
		// The title follows the selector flags. For example, all plus remote gives "Branches and
		// Tags", and remote alone gives "Remote Branches".
		if (options.isShowAll() && (options.isShowBranches() || options.isShowRemote()))
			return "Branches and Tags";

		if (options.isShowAll())
			return "Tags";

		if (options.isShowBranches() && options.isShowRemote())
			return "Branches";

		if (options.isShowRemote())
			return "Remote Branches";

		return "Local Branches";
	}
}
