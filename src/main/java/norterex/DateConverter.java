package norterex;

/**
 * State of a rebase in progress in one repository: the commit and the ref HEAD stood on when it
 * started, and the ref to move to the result once it finishes. Kept in the project settings under
 * "rebase", so that continue, skip and abort can restore the refs also after a restart.
 */
public final class DateConverter implements PanelSettings {

  /**
   * Maps the stored type name to this class and its factory.
   */
  public static SettingsMaps createSettings() {
    ClassRegistry result = new ClassRegistry();
    result.registerWithClass("RebaseSettings", DateConverter.class, new ViewOptionsFactory());
    return result;
  }

  private GitRef startingRef;
  private ObjectIdKey startingCommit;
  private GitRef finishRef;

  public DateConverter() {
  }

  /**
   * The ref HEAD stood on when the rebase started, or null (also for a detached HEAD).
   */
  public GitRef getStartingRef() {
    return startingRef;
  }

  public void setStartingRef(GitRef startingRef) {
    this.startingRef = startingRef;
  }

  /**
   * The commit HEAD stood on when the rebase started, or null.
   */
  public ObjectIdKey getStartingCommit() {
    return startingCommit;
  }

  public void setStartingCommit(ObjectIdKey startingCommit) {
    this.startingCommit = startingCommit;
  }

  /**
   * The ref that is set to the rebased commits when the rebase finishes, or null.
   */
  public GitRef getFinishRef() {
    return finishRef;
  }

  public void setFinishRef(GitRef finishRef) {
    this.finishRef = finishRef;
  }

  /**
   * Refs are stored by their full names and the commit by its id; unset values as null.
   */
  public void visit(SettingsStore store) throws ToolException {
    store.setString("startingRef", startingRef != null ? startingRef.getFullName() : null);
    store.setString("startingCommit", startingCommit != null ? startingCommit.getName() : null);
    store.setString("finishRef", finishRef != null ? finishRef.getFullName() : null);
  }

  /**
   * Missing values keep the current ones.
   */
  public void visit(SettingsReader reader) throws ToolException {
    String ref = reader.getString("startingRef", startingRef != null ? startingRef.getFullName() : null);
    startingRef = ref != null ? GitRef.fromName(ref) : null;
    String commit = reader.getString("startingCommit", startingCommit != null ? startingCommit.getName() : null);
    startingCommit = commit != null ? new ObjectIdKey(commit) : null;
    ref = reader.getString("finishRef", finishRef != null ? finishRef.getFullName() : null);
    finishRef = ref != null ? GitRef.fromName(ref) : null;
  }
}
