/*
 * A dialog page for entering a new branch name, built from a RefChooser editor given the start
 * points and a filter for the repository location, plus one selectable option. Changes in the
 * editor's model come back through changed(), which recomputes the page's message from the filter
 * and the entered name. When the user starts, markStarted checks the name against the filter and
 * asks before overwriting an existing name. Afterwards callers read the result through
 * getEnteredName, isOptionSelected and isAccepted.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class BranchNamePanel extends LabeledFieldPanel implements StatusListener2 {
    private final RefChooser editor;
    private final DateOptions options;
    private final StringResolver model;

    private final ParentWindow context;

    /**
     * Set only in markStarted, after the user confirms overwriting a name the filter already
     * knows; stays false for new names.
     */
    private boolean accepted;

    public BranchNamePanel(List startPoints, RepositoryLocation repositoryLocation,
                           ModelStatePair startPointModel,
                           TablePanel panel, ParentWindow context) {
        super(BranchDialogTexts.getAddBranchHint(), BranchDialogTexts.getAddBranchPrompt());
        this.context = context;

        this.editor = RefChooser.create(
                BranchDialogTexts.getBranchTitle(),
                startPoints,
                false,
                startPointModel,
                panel,
                context);
        this.editor.addFilter(repositoryLocation);
        // The filter that addFilter built from repositoryLocation; markStarted asks it whether the
        // entered name already exists.
        this.model = editor.getFilter();

        this.options = new DateOptions(
                BranchDialogTexts.getSwitchToBranchTitle());

        // buttons
        setTitle(Platform.getAddBranchTitle());
        getPrimaryLoader().setName(BranchDialogTexts.getAddBranchTitle());
        // The primary button starts disabled before any name has been entered.
        getPrimaryLoader().setEnabled(false);

        // Registered last, so any callback reaching changed() finds model and options already
        // assigned.
        this.editor.setListener(this);
    }

    public void changed(ConfigurablePanel source) {
        // Only events from the editor's own model update the message; events from other sources
        // are ignored.
        if (source == this.editor.getModel()) {
            setValue(DirectoryChooserPanel.resolveLabel(model, editor.getTitle()), true);
        }
    }

    @Override
    protected JComponent createInputComponent() {
        // The editor and the option register with one assigner before flush, so their mnemonics
        // are handled together.
        MnemonicAssigner processor = MnemonicAssigner.create();
        editor.registerWidget(processor);
        options.addTo(processor);
        processor.flush();

        final FormBuilder builder = new FormBuilder();
        {
            builder.addLabelColumn();
            builder.addGapColumn();
            builder.addFillColumn();
            builder.addRow();

            builder.addRelatedGapRow();
            builder.getRightGap();

            // body
            builder.addEditorAt(editor.getModel(), 0, 0); // col 0
            builder.add(options.getComponent(), 2, 0, 1, 3, true, true, true, false); // col 2
        }
        return builder.build();
    }

    @Override
    protected void markStarted() {
        String branchName = this.editor.getTitle();
        // For a known name, declining the confirmation returns before super.markStarted, so the
        // base start step is skipped and accepted keeps its old value.
        if (model.isKnown(branchName)) {
            boolean overwrite = Dialogs.confirm(
                    getTitle(),
                    BranchDialogTexts.getOverwriteMessage(branchName),
                    BranchDialogTexts.getChooseDifferentNameMessage(),
                    BranchDialogTexts.getOverwriteButtonText(),
                    true,
                    context);
            if (!overwrite) {
                return;
            }
            this.accepted = true;
        }

        super.markStarted();
    }

    public String getEnteredName() {
        return this.editor.getTitle();
    }

    public boolean isOptionSelected() {
        return this.options.isSelected();
    }

    public boolean isAccepted() {
        return this.accepted;
    }
}
