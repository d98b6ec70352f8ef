/*
 * Collects a tag name and an optional message for tagging the current HEAD commit. The tag chooser
 * reports edits back through changed, which refreshes the help text from the chooser's config.
 * When the user confirms, markStarted asks before overwriting an existing tag and records the
 * answer. Callers then read getTagName, isOverwrite and getMessage. The primary button is named
 * "Add Tag" and starts disabled.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class AddTagDialog extends LabeledFieldPanel implements StatusListener2 {

	private final RefChooser tagForm;
	private final ResourceStrings existingTagChecker;
	private final TextAreaField messageField;
	private final ParentWindow context;
	/**
	 * Only ever set to true, and only in markStarted after the user agrees to overwrite, so it
	 * stays false for a new tag name.
	 */
	private boolean overwriteConfirmed;

	public AddTagDialog(List existingTags, RepositoryLocation repo,
	                           ModelStatePair remoteRepo, TablePanel table, ParentWindow context) {
		super("Add tag at current HEAD commit", defaultHelpText());

		this.tagForm = RefChooser.create("Tag", existingTags, remoteRepo, table, context);
		this.tagForm.addFilter(repo);
		// Registering this dialog as the listener is what drives changed, and so the help text,
		// while the user edits the name.
		this.tagForm.setListener(this);

		this.messageField = new TextAreaField("Message");
		this.messageField.readFilteredText();

		// The chooser's config answers two questions: hasKey for the overwrite prompt and describe
		// for the help text.
		this.existingTagChecker = this.tagForm.getConfig();

		this.context = context;

		setTitle(Platform.getAddTagTitle());
		getPrimaryLoader().setName("Add Tag");
		getPrimaryLoader().setEnabled(false);
	}

	// -----------------------------------------------------------
	// StatusListener2 implementation
	// -----------------------------------------------------------

	public void changed(ConfigurablePanel model) {
		// Changes from any other model are ignored; only the tag chooser's model updates the help
		// text.
		if (model == this.tagForm.getModel()) {
			// The help text is recomputed from the name as it stands now, so it follows each edit.
			setValue(getHelpText(), true);
		}
	}

	// -----------------------------------------------------------
	// protected
	// -----------------------------------------------------------

	@Override
	protected JComponent createInputComponent() {
		MnemonicAssigner va = MnemonicAssigner.create();
		this.tagForm.registerWidget(va);
		this.messageField.addTo(va);
		// Both widgets are registered before flush, so mnemonics are handed out across the tag
		// field and the message field together.
		va.flush();

		FormBuilder formBuilder = new FormBuilder();
		formBuilder.addLabelColumn();
		formBuilder.addFillColumn();
		formBuilder.addRow();
		formBuilder.addRelatedGapRow();
		formBuilder.getRightGap();
		formBuilder.addRelatedGapRow();

		formBuilder.getHeightGap(50);

		formBuilder.addEditorAt(this.tagForm.getModel(), 0, 0);
		formBuilder.addEditor(this.messageField, 2, 0, 2, 1);

		return formBuilder.build();
	}

	/**
	 * The name is read again here, at confirm time, so the existence check sees the final text
	 * rather than a value cached while typing.
	 */
	@Override
	protected void markStarted() {
		String tagName = this.tagForm.getTitle();

		// The existing-tag question is asked on confirm, not while typing. Cancelling returns
		// before super.markStarted, so the user can choose another name.
		if (this.existingTagChecker.hasKey(tagName)) {
			if (!Dialogs.confirm(getTitle(), "The tag '" + tagName
			          + "' already exists. Do you want to overwrite it?",
			          "Click '" + UiMessages.getCancel() + "' to choose a different tag name.",
			          "Overwrite", true, this.context)) {
				// Returning skips super.markStarted, leaves overwriteConfirmed unchanged and keeps
				// the dialog open.
				return;
			}

			// tag for overwriting confirmed
			this.overwriteConfirmed = true;
		}

		super.markStarted();
	}

	// -----------------------------------------------------------
	// public
	// -----------------------------------------------------------

	public String getTagName() {
		// Reads the chooser's current title on each call; nothing is cached.
		return this.tagForm.getTitle();
	}

	public boolean isOverwrite() {
		return this.overwriteConfirmed;
	}

	public String getMessage() {
		return this.messageField.getTextOrNull();
	}

	// -----------------------------------------------------------
	// instance helper methods
	// -----------------------------------------------------------

	private String getHelpText() {
		String tagName = this.tagForm.getTitle();

		// With no name entered yet, the generic prompt is shown instead of asking the config to
		// describe null.
		if (tagName == null) {
			return defaultHelpText();
		}

		return this.existingTagChecker.describe(tagName);
	}

	// -----------------------------------------------------------
	// static helper methods
	// -----------------------------------------------------------

	private static String defaultHelpText() {
		return "Enter the name of the tag to be created and an optional message.";
	}

}
