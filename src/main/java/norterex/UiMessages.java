/*
 * Supplies the user-interface strings for dialogs, file choosers, table editors and wizards. Most
 * come from the "Bundle" message bundle located with this class. Fixed labels are read once into
 * static fields, others are looked up on every call, and some have arguments filled in. A few
 * depend on the platform: macOS gets a single ellipsis character, and the Apple look and feel gets
 * plain "Go Back" and "Continue" without arrows. Some texts are fixed English and are never looked
 * up.
 */
package norterex;

import java.io.File;
import java.util.MissingResourceException;

/** Messages that have to be displayed in the user interface, also
    within dialogs.
 */
public final class UiMessages {

    /**
     * Declared first because the field initialisers below read from it, and static fields are
     * initialised in declaration order.
     */
    private static final MessageBundle bundle = new MessageBundle(UiMessages.class,
            "Bundle");
    /**
     * Read once at class initialisation, so these values stay fixed, while the getters that call
     * bundle.getString read the bundle on each call.
     */
    private static final String OK = bundle.getString("dlg.ok");
    private static final String CANCEL = bundle.getString("dlg.cancel");
    private static final String APPLY = bundle.getString("dlg.apply");
    private static final String CLOSE = bundle.getString("dlg.close");
    private static final String YES = bundle.getString("dlg.yes");
    private static final String ALL = bundle.getString("dlg.all");
    private static final String NO = bundle.getString("dlg.no");
    private static final String NONE = bundle.getString("dlg.none");
    private static final String SELECT = bundle.getString("dlg.select");
    private static final String FINISH = bundle.getString("dlg.finish");
    private static final String BACK = bundle.getString("dlg.back");
    private static final String NEXT = bundle.getString("dlg.next");
    private static final String FORWARD = bundle.getString("dlg.forward");
    private static final String COMPUTER = bundle.getString("dlg.computer");
    /**
     * On macOS this is the single Unicode ellipsis character; elsewhere it is three full stops.
     */
    public static final String ELLIPSIS = Platform2.isMacOs() ? "\u2026" : "...";
    /**
     * The same choice with a leading space, used by appendSpaceEllipsis.
     */
    private static final String SPACE_ELLIPSIS = Platform2.isMacOs() ? " \u2026" : " ...";

    public static String getOk() {
        return OK;
    }

    public static String getCancel() {
        return CANCEL;
    }

    public static String getClose() {
        return CLOSE;
    }

    public static String getSelect() {
        return SELECT;
    }

    /**
     * Fixed English text that is not read from the bundle, like the executables title below.
     */
    public static String getBrowse() {
        return "Browse";
    }

    public static String getExecutablesTitle() {
        return "Select Executable";
    }

    public static String getBack() {
        // Under the Apple look and feel, the fixed text "Go Back" replaces the bundle value.
        return Platform2.isAppleLookAndFeel() ? "Go Back" : BACK;
    }

    public static String getPreviousLabel() {
        // Other look and feels get an arrow prefix, that is "< " followed by the bundle's back
        // text. The Apple look and feel gets the bare "Go Back".
        return Platform2.isAppleLookAndFeel() ? getBack() : "< " + getBack();
    }

    public static String getNext() {
        return Platform2.isAppleLookAndFeel() ? "Continue" : NEXT;
    }

    public static String getNextLabel() {
        // Mirrors getPreviousLabel: the bundle's next text followed by " >", or plain "Continue"
        // under the Apple look and feel.
        return Platform2.isAppleLookAndFeel() ? getNext() : getNext() + " >";
    }

    public static String getFinish() {
        return FINISH;
    }

    public static String getComputer() {
        return COMPUTER;
    }

    public static String getInputValidationTitle() {
        // This and the following titles are looked up on each call rather than cached in fields.
        return bundle.getString("dlg.inputValidation");
    }

    public static String getDirectoryChooserTitle() {
        return bundle.getString("dlg.directoryChooser.title");
    }

    public static String getDirectoryChooserRefresh() {
        return bundle.getString("dlg.directoryChooser.refresh");
    }

    public static String getDirectoryChooserHome() {
        return bundle.getString("dlg.directoryChooser.home");
    }

    public static String getCreateDirectoryLabel() {
        return appendEllipsis(bundle.getString("dlg.directoryChooser.createDir"));
    }

    public static String getCreateDirectoryTitle() {
        return bundle.getString("dlg.directoryChooser.createDir.title");
    }

    public static String getCreateDirectoryName() {
        return bundle.getString("dlg.directoryChooser.createDir.dirName");
    }

    public static String getShowHiddenDirectories() {
        return bundle.getString("dlg.directoryChooser.showHiddenDirectories");
    }

    public static String getOpenFileTitle() {
        return bundle.getString("dlg.fileChooser.openFile.title");
    }

    public static String getSaveFileTitle() {
        return bundle.getString("dlg.fileChooser.saveFile.title");
    }

    public static String getSelectFileTitle() {
        return bundle.getString("dlg.fileChooser.selectFile.title");
    }

    public static String getFilterLabel() {
        return bundle.getString("dlg.fileChooser.filter");
    }

    public static String getFilenameLabel() {
        return bundle.getString("dlg.fileChooser.filename");
    }

    public static String getCustomFilesFilter(final String extensionLabel) {
        // extensionLabel is passed to the bundle as the argument of the custom-files filter
        // message.
        return bundle.getString("dlg.fileChooser.filter.customFiles", extensionLabel);
    }

    public static String getAllFilesFilter() {
        return bundle.getString("dlg.fileChooser.filter.allFiles");
    }

    public static String getTableNameTitle() {
        return bundle.getString("dlg.fileChooser.table.name");
    }

    public static String getTableSizeTitle() {
        return bundle.getString("dlg.fileChooser.table.size");
    }

    public static String getTableModifiedTitle() {
        return bundle.getString("dlg.fileChooser.table.modified");
    }

    public static String getFileNotReadableMessage(final File file) {
        // Names the file through displayName, so a long path shows only the file name.
        return bundle.getString("dlg.fileChooser.msgOpen.fileNotReadable", displayName(file));
    }

    public static String getDirectorySpecifiedOpenMessage() {
        return bundle.getString("dlg.fileChooser.msgOpen.directorySpecified");
    }

    public static String getFileDoesNotExistMessage(final File file) {
        return bundle.getString("dlg.fileChooser.msgOpen.fileDoesNotExist", displayName(file));
    }

    public static String getDirectorySpecifiedSaveMessage() {
        return bundle.getString("dlg.fileChooser.msgSave.directorySpecified");
    }

    public static String getDirectorySpecifiedSaveInfo() {
        return bundle.getString("dlg.fileChooser.msgSave.directorySpecified.info");
    }

    public static String getCreateDirectoryMessage(final File directory) {
        return bundle.getString("dlg.fileChooser.msgSave.createDirectory", displayName(directory));
    }

    public static String getCreateDirectoryInfo() {
        return bundle.getString("dlg.fileChooser.msgSave.createDirectory.info");
    }

    public static String getCreateButtonLabel() {
        return bundle.getString("dlg.fileChooser.msgSave.btnCreate");
    }

    public static String getCouldNotCreateDirectoryMessage(final File directory) {
        return bundle.getString("dlg.fileChooser.msgSave.couldNotCreateDirectory", displayName(directory));
    }

    public static String getCouldNotCreateDirectoryInfo() {
        return bundle.getString("dlg.fileChooser.msgSave.couldNotCreateDirectory.info");
    }

    public static String getOverwriteMessage(final File file) {
        // Uses the bare file name and never the full path, unlike the messages built with
        // displayName.
        return bundle.getString("dlg.fileChooser.msgSave.fileExistsOverwriteIt", file.getName());
    }

    public static String getOverwriteInfo() {
        return bundle.getString("dlg.fileChooser.msgSave.fileExistsOverwriteIt.info");
    }

    public static String getOverwriteButtonLabel() {
        return bundle.getString("dlg.fileChooser.msgSave.btnOverwrite");
    }

    public static String getDirectoryLabel() {
        // The bundle text goes through Formatter.capitalize before it is returned.
        return Formatter.capitalize(bundle.getString("dlg.fileChooser.directory"));
    }

    public static String getValueOutOfRangeMessage(final String label, final String min, final String max) {
        // label, min and max are passed to the bundle as message arguments, in that order.
        return bundle.getString("editor.msg.valueOutOfRangeWithBounds", label, min, max);
    }

    public static String getTextEmptyMessage(final String label) {
        return bundle.getString("editor.textEditor.msg.textEmpty", label);
    }

    public static String getInvalidValueMessage(final String value) {
        return bundle.getString("editor.textEditor.msg.invalidValue", value);
    }

    public static String getAddLabel() {
        // Add and edit labels get an ellipsis through appendEllipsis; the delete and move labels
        // do not.
        return appendEllipsis(bundle.getString("tableInputManager.add"));
    }

    public static String getAddTitle() {
        return bundle.getString("tableInputManager.add.title");
    }

    public static String getDeleteLabel() {
        return bundle.getString("tableInputManager.delete");
    }

    public static String getMoveUpLabel() {
        return bundle.getString("tableInputManager.moveUp");
    }

    public static String getMoveDownLabel() {
        return bundle.getString("tableInputManager.moveDown");
    }

    public static String getEditLabel() {
        return appendEllipsis(bundle.getString("tableInputManager.edit"));
    }

    public static String getEditTitle() {
        return bundle.getString("tableInputManager.edit.title");
    }

    public static String getPleaseWaitLabel() {
        // Uses the spaced ellipsis, so a space separates the wait text from the ellipsis.
        return appendSpaceEllipsis(bundle.getString("dlg.progressRunnable.pleaseWait"));
    }

    public static String getStopLabel() {
        return bundle.getString("dlg.progressRunnable.stop");
    }

    public static String getWizardSteps() {
        return bundle.getString("wizard.steps");
    }

    public static String appendEllipsis(final String text) {
        // Whitespace is trimmed first so the ellipsis sits directly after the text: " Add "
        // becomes "Add..." outside macOS.
        return text.trim() + ELLIPSIS;
    }

    public static String appendSpaceEllipsis(final String text) {
        return text.trim() + SPACE_ELLIPSIS;
    }

    /**
     * The English text is its own key: returns the bundle's translation of it, or the text itself
     * when the bundle has none.
     */
    public static String localize(final String text) {
        // A missing key shows up as MissingResourceException, which turns into the fallback below.
        try {
            return bundle.getString(text);
        } catch (MissingResourceException ex) {
            return text;
        }
    }

    public static String clearDescription() {
        // "Clear" is its own key, so without a translation the English word is returned.
        return localize("Clear");
    }

    public static String getColumnSelectionTitle() {
        return bundle.getString("tableColumnSelection.title");
    }

    public static String getAvailableLabel() {
        return bundle.getString("tableColumnSelection.available");
    }

    public static String getSelectedLabel() {
        return bundle.getString("tableColumnSelection.selected");
    }

    public static String getAddColumnLabel() {
        return bundle.getString("tableColumnSelection.add");
    }

    public static String getRemoveColumnLabel() {
        return bundle.getString("tableColumnSelection.remove");
    }

    public static String getSetAsDefaultLabel() {
        return bundle.getString("tableColumnSelection.setAsDefault");
    }

    public static String getShowAllToolTip() {
        return bundle.getString("findObject.showAll.toolTip");
    }

    public static String getSavePatternLabel() {
        return bundle.getString("findObject.savePattern");
    }

    public static String getSavePatternToolTip() {
        return bundle.getString("findObject.savePattern.toolTip");
    }

    public static String getRemovePatternLabel() {
        return bundle.getString("findObject.removePattern");
    }

    public static String getRemovePatternToolTip() {
        return bundle.getString("findObject.removePattern.toolTip");
    }

    public static String displayName(final File file) {
        // "/home/u/docs/report.txt" has 23 characters, so "report.txt" is returned. "/tmp/a.txt"
        // has 10, so the full path is returned. An empty name, as for a file-system root, also
        // keeps the full path.
        final String path = file.getAbsolutePath();
        final String fileName = file.getName();
        if ((fileName.length() > 0) && (path.length() > 20)) {
            return fileName;
        }
        return path;
    }

    public static String getChooseLabel() {
        // "Choose" is not looked up in the bundle; only the ellipsis varies by platform.
        return appendEllipsis("Choose");
    }

    /**
     * The private constructor blocks instantiation, since every member is static.
     */
    private UiMessages() {
    }
}
