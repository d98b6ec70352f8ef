/*
 * Dialog panel that offers a choice between creating a local branch, named in a text field, and
 * working read-only. Every radio or text change runs validateBranchName and passes the result to
 * setValue. When the panel is started, a non-null result from branchSource.format for the chosen
 * name asks the user to confirm overwriting before the start goes ahead.
 */
package norterex;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;

public final class NewBranchPanel extends LabeledFieldPanel implements StatusListener2
{
	private final StringResolver branchSource;
	private final ParentWindow dialogDisplayer;

	private final RadioOption createLocalRadio;
	private final RadioOption readOnlyRadio;

	private final EditableTextCell branchNameField;

	private final VisibilityBinding enabledBinding;

	private boolean branchCreated;

	public NewBranchPanel(String baseBranch, String title, String hint,
			StringResolver branchSource, ParentWindow dialogDisplayer)
	{
		super(title, hint);
		this.branchSource = branchSource;
		this.dialogDisplayer = dialogDisplayer;

		ButtonGroup buttonGroup = new ButtonGroup();
		createLocalRadio = new RadioOption(Formatter.format("Create local branch"), buttonGroup);
		readOnlyRadio = new RadioOption("Don't create local branch (just work read-only)", buttonGroup);

		branchNameField = new EditableTextCell(null);
		branchNameField.setColumnCount(20);
		branchNameField.installDocumentListener();
		// The field is pre-filled from branchSource.resolve when a base branch is given; otherwise
		// it starts empty.
		branchNameField.setText(baseBranch != null ? branchSource.resolve(baseBranch) : null);

		setTitle(Platform.getSwitchLabel());
		getPrimaryLoader().setName("Switch");

		// This ties the name field's enabled state to createLocalRadio. validateBranchName relies
		// on that state to skip checks when read-only is chosen.
		enabledBinding = VisibilityBinding.bindToOption(createLocalRadio,
				VisibilityBinding.bindTo(branchNameField));

		createLocalRadio.select();
		createLocalRadio.addListener(this);
		readOnlyRadio.addListener(this);
		// The panel listens to all three controls, so switching radios or typing reruns validation
		// through changed.
		branchNameField.addListener(this);
	}

	public void changed(ConfigurablePanel component)
	{
		// The value passed is a message, or null when the name passes every check.
		setValue(validateBranchName(), true);
	}

	@Override
	protected JComponent createInputComponent()
	{
		MnemonicAssigner ma = MnemonicAssigner.create();
		createLocalRadio.addTo(ma);
		readOnlyRadio.addTo(ma);
		ma.flush();

		FormBuilder fb = new FormBuilder();
		fb.getBottomGap();
		fb.getMinHeight();
		fb.getHeightGap();
		fb.getCenterGap();
		fb.getWidthGap();
		fb.getCenterGap();

		fb.add(createLocalRadio.getToolbar(), 0, 0);
		fb.add(branchNameField.getComponent(), 0, 2);
		fb.add(readOnlyRadio.getToolbar(), 2, 0, 1, 3);

		return fb.getComponent();
	}

	@Override
	protected void onShow()
	{
		super.onShow();
		// Refreshing the binding on show makes the field's enabled state match whichever radio is
		// selected when the panel appears.
		enabledBinding.update(true);
	}

	@Override
	protected void markStarted()
	{
		// The flag is reset on each attempt. If the user declines, the method returns before
		// super.markStarted, so the start is abandoned and the flag stays false.
		branchCreated = false;

		String name = getBranchName();
		if (name != null)
		{
			// A non-null result counts as a warning that needs confirmation. A null name or a null
			// warning goes straight to super.markStarted with the flag false.
			String warning = branchSource.format(name);
			if (warning != null)
			{
				if (!Dialogs.confirm(getTitle(),
						BranchDialogTexts.getOverwriteMessage(name),
						BranchDialogTexts.getChooseDifferentNameMessage(),
						BranchDialogTexts.getOverwriteButtonText(), true, dialogDisplayer))
				{
					return;
				}
				branchCreated = true;
			}
		}
		super.markStarted();
	}

	public String getBranchName()
	{
		if (createLocalRadio.isSelected())
			return branchNameField.getTextOrNull();
		else
			return null;
	}

	public boolean isBranchCreated()
	{
		return branchCreated;
	}

	/**
	 * Checks run in order: a disabled field yields null, a missing name yields the prompt, and
	 * otherwise the result of describe is returned.
	 */
	private String validateBranchName()
	{
		if (!branchNameField.isEnabled())
			return null;

		String branchName = getBranchName();
		if (branchName == null)
			return "Enter the name for the local branch.";

		String err = branchSource.describe(branchName);
		if (err != null)
			return err;

		return null;
	}
}
