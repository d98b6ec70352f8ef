/*
 * Holds the editor settings: a file handler registry, a lazily created directory opener and a
 * limit on files opened at once. The two visit methods write and read these under the same three
 * keys, so a key renamed in one must be renamed in the other.
 */
package norterex;

public final class EditorSettings implements PanelSettings {

	/**
	 * Returns settings with an empty handler registry, unlike createDefault, which adds the
	 * default handlers.
	 */
	public static PanelSettings create() {
		return new EditorSettings();
	}

	public static EditorSettings createDefault() {
		EditorSettings settings = new EditorSettings();
		settings.editorList.addDefaultHandlers();
		return settings;
	}

	private EditorSettings() {
	}

	public FileHandlerRegistry getEditorList() {
		return editorList;
	}

	public DirectoryOpener getDirectoryCommand() {
		// Created on first access, so the getter never returns null.
		if (directoryCommand == null)
			directoryCommand = new DirectoryOpener();
		return directoryCommand;
	}

	public FileType2 findEditor(String mimeType) {
		return editorList.findHandler(mimeType);
	}

	public int getMaxOpenFiles() {
		return maxOpenFiles;
	}

	public void setMaxOpenFiles(int maximumNumberOfFileToOpenAtOnce) {
		// Passes the value through MathUtil2.clamp with bounds 1 and 100; values read back in
		// visit go through here too.
		this.maxOpenFiles = MathUtil2.clamp(1, maximumNumberOfFileToOpenAtOnce,
				100);
	}

	public void visit(SettingsStore settings) throws ToolException {
		settings.addList("editorList", editorList.getHandlers());
		settings.setValue("directoryCommand", getDirectoryCommand());
		settings.setInteger("maximumNumberOfFilesToOpenAtOnce", maxOpenFiles);
	}

	public void visit(SettingsReader settings) throws ToolException {
		settings.readCollection("editorList", editorList.getHandlers());
		// The stored value falls back to the current opener, which getDirectoryCommand creates
		// first if needed.
		directoryCommand = (DirectoryOpener) settings.getValue(
				"directoryCommand", getDirectoryCommand());
		setMaxOpenFiles(settings.getInt("maximumNumberOfFilesToOpenAtOnce", maxOpenFiles));
	}

	private final FileHandlerRegistry editorList = new FileHandlerRegistry();
	private DirectoryOpener directoryCommand;
	private int maxOpenFiles = 10;
}
