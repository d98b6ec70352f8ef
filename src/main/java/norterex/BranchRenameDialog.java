/*
 * Shows a one-field form prefilled with a branch's current name and returns the new name only when
 * the user confirms. Each edit of the field calls back into changed, which recomputes the dialog's
 * message through validatedName and the StringResolver. The Rename button starts disabled in the
 * constructor. The static promptNewName is the entry point: it builds the dialog, waits on
 * Dialogs.isConfirmed, then reads the field.
 */
package norterex;

import javax.swing.JComponent;

/**
 * Dialog for renaming branches.
 */
final class BranchRenameDialog
extends LabeledFieldPanel
implements StatusListener2 {

    /**
     * Read by validatedName on every edit and by promptNewName after confirmation.
     */
    private final EditableTextCell nameField;
    private final String originalName;
    private final StringResolver existingNames;

    // factory

    /**
     * @return new branch name, if confirmed;
     *         <b><code>null</code></b> otherwise
     */
    public static String promptNewName(
        String originalName,
        StringResolver existingNames,
        ParentWindow context) {
        BranchRenameDialog dialog = new BranchRenameDialog(originalName, existingNames);
        if (!Dialogs.isConfirmed(dialog, context)) {
            return null;
        }
        return dialog.nameField.getTextOrNull();
    }

    // constructor

    private BranchRenameDialog(
        String originalName,
        StringResolver existingNames) {
        super("Change the name of an existing branch", defaultMessage());
        this.originalName = originalName;
        this.existingNames = existingNames;
        this.nameField = new EditableTextCell("Name");
        nameField.setColumnCount(20);
        nameField.setText(originalName);
        // Both calls are needed so that each edit reaches changed; without them the message would
        // never be recomputed as the user types.
        nameField.installDocumentListener();
        nameField.addListener(this);
        setTitle(Platform.getRenameBranchTitle());

        getPrimaryLoader().setName("Rename");
        getPrimaryLoader().setEnabled(false);
    }

    // events

    public void changed(ConfigurablePanel panel) {
        if (panel == nameField) {
            setValue(validatedName(), true);
        }
    }

    // LabeledFieldPanel

    @Override
    protected JComponent createInputComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        nameField.addTo(mnemonics);
        mnemonics.flush();

        FormBuilder builder = new FormBuilder();
        builder.addLabelColumn();
        builder.addGapColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addField(nameField, 0, 0);

        return builder.build();
    }

    // private helpers

    private String validatedName() {
        String name = nameField.getTextOrNull();
        // An empty field or the unchanged name resets to the default prompt without asking the
        // resolver; for example, leaving "main" as "main" shows the default message again.
        if (name == null || CompareUtils.areEqual((Object)name, (Object)originalName)) {
            return defaultMessage();
        }

        // A non-null description from the resolver is shown as is; format supplies the message
        // only when describe returns null.
        String message = existingNames.describe(name);
        if (message != null) {
            return message;
        }
        return existingNames.format(name);
    }

    private static String defaultMessage() {
        return "Enter the new name for the branch.";
    }

}
