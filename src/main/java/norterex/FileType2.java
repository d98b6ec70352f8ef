/*
 * Describes how files whose names match a comma-separated pattern are opened. A file is opened
 * either through the desktop's open or edit action, or by running a configured FileStarter command
 * that gets the file path and encoding. setFilePattern keeps the pattern and its matcher in step.
 * matchesFile decides whether this type applies, and createOpener builds the Opener that does the
 * work. The two visit methods write and read the settings; the starter and the run-in-directory
 * flag are written only when the desktop action is off.
 */
package norterex;

import java.io.File;
import java.util.HashMap;

public final class FileType2
		implements PanelSettings {
	/**
	 * Keys under which createOpener stores the file's absolute path and the chosen encoding for
	 * the command.
	 */
	public static final SettingKey filePathProperty = new SettingKey( "filePath", "File Path" );

	public static final SettingKey encodingProperty = new SettingKey( "encoding", "Encoding" );

	private String filePattern;

	private boolean systemOpenOrEdit;

	boolean systemEdit;

	private FileStarter fileStarter;

	private boolean runInFileDirectory;

	/**
	 * Built from filePattern by setFilePattern and not serialized. It stays null until a pattern
	 * is set, and until then matchesFile returns false.
	 */
	private transient StringMatcher patternMatcher;

	public FileType2() {
	}

	public String getFilePattern() {
		return filePattern;
	}

	public void setFilePattern(String pFilePattern) {
		// A null pattern becomes "*". The matcher gets the case-normalized pattern with ',' as
		// separator, so "*.txt,*.md" holds two patterns.
		if( pFilePattern == null ) {
			pFilePattern = "*";
		}

		filePattern = pFilePattern;
		patternMatcher = new SeparatedPatterns( PlatformStrings.normalizeCase(filePattern), ',' );
	}

	public boolean isSystemOpenOrEdit() {
		return systemOpenOrEdit;
	}

	public void setSystemOpenOrEdit(boolean pOpenOrEdit) {
		systemOpenOrEdit = pOpenOrEdit;
	}

	public boolean isSystemEdit() {
		return systemEdit;
	}

	public void setSystemEdit(boolean pEdit) {
		systemEdit = pEdit;
	}

	public FileStarter getFileStarter() {
		// Created lazily, with the file-path placeholder as its starting parameters.
		if( fileStarter == null ) {
			fileStarter = new FileStarter();
			fileStarter.setParameters( filePathProperty.getPlaceholder() );
		}
		return fileStarter;
	}

	public boolean isRunInFileDirectory() {
		return runInFileDirectory;
	}

	public void setRunInFileDirectory(boolean pRunInFileDirectory) {
		runInFileDirectory = pRunInFileDirectory;
	}

	public String getActionName() {
		if( systemOpenOrEdit ) {
			return systemEdit ? "edit" : "open";
		}
		return getFileStarter().getCommand();
	}

	public String getActionCommand() {
		if( systemOpenOrEdit ) {
			return null;
		}
		return getFileStarter().getParameters();
	}

	public Opener createOpener(File pFile, String pEncoding, TaskRunner2 pTaskRunner, ParentWindow pContext) {
		if( systemOpenOrEdit ) {
			return new EditOrOpenFileTask(this, pFile, pContext);
		}

		// A missing encoding falls back to the JVM's file.encoding system property.
		if( pEncoding == null ) {
			pEncoding = System.getProperty("file.encoding");
		}

		File workingDirectory = null;
		// Without runInFileDirectory the working directory stays null.
		if( runInFileDirectory ) {
			workingDirectory = pFile.getParentFile();
		}

		HashMap properties = new HashMap();
		filePathProperty.putInto( pFile.getAbsolutePath(), properties );
		encodingProperty.putInto(pEncoding, properties);

		return new ConflictSolver(fileStarter, properties, "File Type", workingDirectory, pTaskRunner, pContext);
	}

	public boolean matchesFile(String pFilename) {
		// A match needs both a pattern hit and a usable action. In desktop mode the DesktopBridge
		// must exist and support edit or open, as systemEdit selects. In command mode a starter
		// must already have been created or loaded.
		if( (patternMatcher != null) && patternMatcher.matches(pFilename) ) {
			if( systemOpenOrEdit ) {
				DesktopBridge tool = DesktopBridge.getInstance();
				if( tool == null ) {
					return false;
				}
				return systemEdit ? tool.isEditSupported() : tool.isOpenSupported();
			}
			else {
				return fileStarter != null;
			}
		}
		return false;
	}

	public String getCommandFor(String pFilename) {
		if( systemOpenOrEdit ) {
			return null;
		}

		// When the command runs in the file's directory, the hint does not depend on the file
		// name.
		return runInFileDirectory ? CommandHints.getDirectoryHint() : CommandHints.getFileHint(pFilename);
	}

	public void visit(SettingsStore pSettings)
			throws ToolException {
		pSettings.setString( "filePattern", filePattern );
		pSettings.setBoolean( "systemOpenOrEdit", systemOpenOrEdit );
		pSettings.setBoolean( "systemEdit", systemEdit );
		// The starter and the directory flag are written only in command mode.
		if( !systemOpenOrEdit ) {
			pSettings.setValue( "fileStarter", fileStarter );
			pSettings.setBoolean( "runInFileDirectory", runInFileDirectory );
		}
	}

	public void visit(SettingsReader pSettings)
			throws ToolException {
		// Goes through setFilePattern so the matcher is rebuilt. A missing pattern becomes "*".
		setFilePattern( pSettings.getString("filePattern", (String)null) );
		systemOpenOrEdit = pSettings.getBoolean("systemOpenOrEdit", false);
		systemEdit = pSettings.getBoolean("systemEdit", false);
		fileStarter = (FileStarter)pSettings.getValue("fileStarter", (PanelSettings)null);
		// A missing runInFileDirectory entry keeps the current value instead of resetting it to
		// false.
		runInFileDirectory = pSettings.getBoolean( "runInFileDirectory", runInFileDirectory );
	}
}
