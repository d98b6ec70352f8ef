/*
 * Collects a branch name and a date option in a labeled-field panel, and asks for confirmation
 * before starting when the name is already known to the editor's model. The constructor builds the
 * editor and the options and registers the panel as the editor's listener. changed() turns each
 * edit into a status value, createInputComponent lays both parts out, and markStarted either
 * proceeds through the superclass or stops when the user declines. Callers then read the entered
 * name, the option and whether an existing name was accepted.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class BranchNamePanel extends LabeledFieldPanel implements StatusListener2 {
    private final BranchEditor editor;
    private final DateOptions options;
    private final StringResolver model;

    private final ParentWindow context;

    /**
     * Set only when the name already existed and the user confirmed; it is never reset, so it
     * stays true for the life of the panel.
     */
    private boolean accepted;

    public BranchNamePanel(List startPoints, RepositoryLocation repositoryLocation,
                           ModelStatePair startPointModel,
                           TablePanel panel, ParentWindow context) {
        super(BranchStrings.getTitle(), BranchStrings.getDescription());
        this.context = context;

        this.editor = BranchEditor.create(
                BranchStrings.getEditorLabel(),
                startPoints,
                false,
                startPointModel,
                panel,
                context);
        this.editor.setLocation(repositoryLocation);
        this.model = editor.getModel();

        this.options = new DateOptions(
                BranchStrings.getOptionsLabel());

        // buttons
        setTitle(Platform.getTitle());
        getActionComponent().setText(BranchStrings.getHint());
        getActionComponent().setEnabled(false);

        // Registered last, after model and options exist, because changed() reads model and the
        // editor's text.
        this.editor.addListener(this);
    }

    public void changed(ConfigurablePanel source) {
        // Only changes coming from the editor's own panel are handled; events from any other
        // source are ignored.
        if (source == this.editor.getPanel()) {
            setValue(DirectoryChooserPanel.resolveLabel(model, editor.getText()), true);
        }
    }

    @Override
    protected JComponent createInputComponent() {
        MnemonicAssigner processor = MnemonicAssigner.create();
        // Editor and options go through one MnemonicAssigner before flush(), so their mnemonics
        // are assigned together.
        editor.applyTheme(processor);
        options.applyTheme(processor);
        processor.flush();

        final FormBuilder builder = new FormBuilder();
        {
            builder.beginRows();
            builder.addRowGap();
            builder.addColumnGap();
            builder.endRow();

            builder.addFillRow();
            builder.endRow();

            // body
            builder.add(editor.getPanel(), 0, 0); // col 0
            builder.add(options.getComponent(), 2, 0, 1, 3, true, true, true, false); // col 2
        }
        return builder.build();
    }

    @Override
    protected void markStarted() {
        String branchName = this.editor.getText();
        // An unknown name skips the dialog and starts directly, leaving accepted unchanged.
        if (model.isKnown(branchName)) {
            boolean overwrite = Dialogs.confirm(
                    getTitle(),
                    BranchStrings.describeExisting(branchName),
                    BranchStrings.getConfirmLabel(),
                    BranchStrings.getCancelLabel(),
                    true,
                    context);
            if (!overwrite) {
                // Declining returns before super.markStarted(), so the start step is not run.
                return;
            }
            this.accepted = true;
        }

        super.markStarted();
    }

    public String getEnteredName() {
        return this.editor.getText();
    }

    public boolean isOptionSelected() {
        return this.options.isSelected();
    }

    public boolean isAccepted() {
        return this.accepted;
    }
}
