package norterex;

import java.util.Iterator;
import java.util.Set;

/**
 * Fields to enter the path to an executable and its extra text.
 */
public final class ExecutablePathPanel {
    private final FileChooserField2 pathField;
    private final MenuPanel extraField;

    public static FileResolver createExecutableChooserModel() {
        // Stays null off Windows, so no file filter is applied there.
        FilePatternList exeFilter = null;

        if (Platform2.isWindows()) {
            exeFilter = new FilePatternList("Executables (*.exe, *.bat)", "*.exe;*.bat");
        }
        return FileChooserBase.create(exeFilter, null, UiMessages.getExecutablesTitle());
    }

    public ExecutablePathPanel(ParentWindow parentWindow) {
        this(ExecMessages.getPathLabel(), parentWindow);
    }

    private ExecutablePathPanel(String pathCaption, ParentWindow parentWindow) {
        // create Path selection
        this.pathField = new FileChooserField2(pathCaption, createExecutableChooserModel(), parentWindow);
        // Twenty columns sets the preferred width of the path field.
        this.pathField.setColumnCount(20);

        // create Extra text field
        this.extraField = new MenuPanel(ExecMessages.getExtraLabel());
    }

    public FileChooserField2 getPathField() {
        return pathField;
    }

    public MenuPanel getExtraField() {
        return extraField;
    }

    public void setEnabledState(boolean enabled) {
        this.pathField.setEnabled(enabled);
        this.extraField.setEnabled(enabled);
    }

    public void loadSettings(FileStarter settings) {
        this.pathField.setText(settings.getCommand());
        this.extraField.setText(settings.getParameters());
    }

    public void applyTheme(MnemonicAssigner processor) {
        pathField.addTo(processor);
        extraField.addTo(processor);
    }

    /**
     * Validates the path and extra fields.
     *
     * @param extraRequired whether the extra field must be filled
     * @param extensions    settings whose keys must all occur in the extra field
     * @throws FormException if a field is invalid
     */
    public void validate(boolean extraRequired, Set extensions) throws FormException {
        // A missing path fails first, before the extra field is checked.
        if (this.pathField.getTextOrNull() == null) {
            throw new FormException(this.pathField, ExecMessages.getPathRequired());
        }
        // Null is treated as missing when extraRequired is true.
        String extra = this.extraField.getTextOrNull();            // can be empty
        if (extraRequired && extra == null) {
            throw new FormException(this.extraField, ExecMessages.getExtraRequired());
        }

        // Every key of the extensions set must occur as a substring of the extra text; the first
        // missing key fails.
        Iterator<SettingKey> iterator = extensions.iterator();
        while (iterator.hasNext()) {
            SettingKey ext = iterator.next();
            // With an empty extensions set this loop never runs, so a null extra text is only
            // reached when keys exist.
            if (!extra.contains(ext.getKey())) {
                throw new FormException(this.extraField, ExecMessages.getInvalidExtensions(extensions));
            }
        }
    }

    public void saveSettings(FileStarter settings) {
        // Null is stored when a field has no text.
        settings.setCommand(this.pathField.getTextOrNull());
        settings.setParameters(this.extraField.getTextOrNull());
    }
}
