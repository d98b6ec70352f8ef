/*
 * Panel settings holding a single flag, deleteLocalFiles, which defaults to true and is stored
 * under that key.
 */
package norterex;

public final class DeleteOptions implements PanelSettings {

	private boolean deleteLocalFiles = true;

	public boolean getDeleteLocalFiles() {
		return deleteLocalFiles;
	}

	public void setDeleteLocalFiles(boolean deleteLocalFiles) {
		this.deleteLocalFiles = deleteLocalFiles;
	}

	public void visit(SettingsStore config) {
		config.setBoolean("deleteLocalFiles", deleteLocalFiles);
	}

	public void visit(SettingsReader config) throws ToolException {
		// The current value is passed as the default argument of the read.
		deleteLocalFiles = config.getBoolean("deleteLocalFiles", deleteLocalFiles);
	}
}
