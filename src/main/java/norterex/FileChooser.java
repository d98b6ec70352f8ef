/*
 * Shows a Swing file chooser for a single file, in open or save mode, and returns the chosen file.
 * create yields an open dialog and createWithOption a save dialog.
 */
package norterex;

import java.io.File;

import javax.swing.JFileChooser;

final class FileChooser
implements FileResolver {

    final FileFilterRule fileFilter;
    private final boolean saveDialog;
    private final String dialogTitle;

    // factory

    public static FileResolver create(
        String title,
        FileFilterRule filter,
        FileAcceptor acceptor) {
        return new FileChooser(filter, acceptor, null, false, title);
    }

    public static FileResolver createWithOption(
        String title,
        FileFilterRule filter,
        FileAcceptor acceptor,
        StringConverter option) {
        return new FileChooser(filter, acceptor, option, true, title);
    }

    // private

    private FileChooser(
        FileFilterRule fileFilter,
        FileAcceptor acceptor,
        StringConverter option,
        boolean saveDialog,
        String title) {
        this.fileFilter = fileFilter;
        this.saveDialog = saveDialog;
        this.dialogTitle = title;
    }

    // FileResolver

    public File resolveFile(
        ParentWindow context,
        File initialDirectory) {
        JFileChooser chooser = new JFileChooser();
        chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        chooser.setDialogType(saveDialog ? JFileChooser.SAVE_DIALOG : JFileChooser.OPEN_DIALOG);
        chooser.setMultiSelectionEnabled(false);
        if (initialDirectory != null) {
            // The given file goes to setSelectedFile, so the chooser starts at its location;
            // skipped when null.
            chooser.setSelectedFile(initialDirectory);
        }
        if (fileFilter != null) {
            // The filter is wrapped with a reference to this chooser object rather than to the
            // rule itself.
            chooser.setFileFilter(new ChooserFileFilter(this));
        }
        if (!Dialogs.confirmChooser(
            chooser, dialogTitle != null ? dialogTitle : chooser.getUI().getDialogTitle(chooser), context)) {
            // Returns null when the dialog is not confirmed.
            return null;
        }
        return chooser.getSelectedFile();
    }

}
