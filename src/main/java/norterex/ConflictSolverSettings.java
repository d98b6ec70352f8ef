/*
 * Holds the choice between an external conflict solver and the built-in merge export, and runs a
 * merge according to it. runMerge either packs the file set's paths and the encoding into an
 * argument map under the static setting keys and opens a ConflictSolver, or hands the file set to
 * the exporter. The two visit methods write and read both fields through the settings store, and
 * createSettings registers this class by name with a factory alongside the merge settings.
 */
package norterex;

import java.io.IOException;
import java.util.HashMap;

public final class ConflictSolverSettings implements PanelSettings {
  /**
   * Each key pairs a stored name with a display label; putInto writes a value into the argument
   * map under that key.
   */
  public static final SettingKey leftFileKey = new SettingKey("leftFile", ConflictSolverStrings.getLeftFileLabel());
  public static final SettingKey rightFileKey = new SettingKey("rightFile", ConflictSolverStrings.getRightFileLabel());
  public static final SettingKey mergedFileKey = new SettingKey("mergedFile", ConflictSolverStrings.getMergedFileLabel());
  public static final SettingKey baseFileKey = new SettingKey("baseFile", ConflictSolverStrings.getBaseFileLabel());
  public static final SettingKey encodingKey = new SettingKey("encoding", ConflictSolverStrings.getEncodingLabel());

  private boolean useExternalConflictSolver;
  private FileStarter fileStarter;

  public static SettingsMaps createSettings() {
    ClassRegistry result = new ClassRegistry();
    result.registerAll(MergeSettings.buildSettingsStore());
    result.registerWithClass("ConflictSolverSettings", ConflictSolverSettings.class, new SettingsFactory2());
    return result;
  }

  public static void runMerge(FileSet fileSet, String encodingName, String commitId, ConflictSolverSettings conflictSolverSettings,
                              Exporter exporterMergeTask, TaskRunner2 taskRunner, ParentWindow dialogParent) throws IOException {
    // A null encoding falls back to the JVM's default file.encoding property, so the encoding key
    // is always filled.
    if (encodingName == null) {
      encodingName = System.getProperty("file.encoding");
    }

    if (conflictSolverSettings.useExternalConflictSolver) {
      HashMap arguments = new HashMap();
      leftFileKey.putInto(fileSet.getPrimaryFile().getAbsolutePath(), arguments);
      rightFileKey.putInto(fileSet.getSecondaryFile().getAbsolutePath(), arguments);
      mergedFileKey.putInto(fileSet.getTertiaryFile().getAbsolutePath(), arguments);
      // The base file is optional; without it the map carries only left, right and merged paths.
      if(fileSet.getExtraFile() != null){
        baseFileKey.putInto(fileSet.getExtraFile().getAbsolutePath(), arguments);
      }
      encodingKey.putInto(encodingName, arguments);
      // Goes through getFileStarter rather than the field so the solver gets a starter even when
      // none was restored.
      new ConflictSolver(conflictSolverSettings.getFileStarter(), arguments, commitId, null, taskRunner, dialogParent).open();
    } else {
      exporterMergeTask.export(fileSet, commitId);
    }
  }

  public boolean getUseExternalConflictSolver() {
    return useExternalConflictSolver;
  }

  public void setUseExternalConflictSolver(boolean useExternalConflictSolver) {
    this.useExternalConflictSolver = useExternalConflictSolver;
  }

  public FileStarter getFileStarter() {
    // Lazy creation means callers never see null, including after a read that stored no starter.
    if (fileStarter == null) {
      fileStarter = new FileStarter();
    }
    return fileStarter;
  }

  public void visit(SettingsStore settingsStore) throws ToolException {
    settingsStore.setBoolean("useExternalConflictSolver", useExternalConflictSolver);
    settingsStore.setValue("fileStarter", getFileStarter());
  }

  public void visit(SettingsReader settings) throws ToolException {
    setUseExternalConflictSolver(settings.getBoolean("useExternalConflictSolver", useExternalConflictSolver));
    // The boolean falls back to its current value when absent; the starter may be set to null,
    // which the getter later replaces with a fresh instance.
    fileStarter = (FileStarter) settings.getValue("fileStarter", (PanelSettings) null);
  }
}
