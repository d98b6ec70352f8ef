package norterex;

/**
 * What RepoStateUpdater last saw of one repository: the modification times of HEAD, FETCH_HEAD and
 * the newest ref file, and the commits found to differ from the tracking branch at that time.
 * All times start at 0, so the first check always scans.
 */
final class RepoState {
  private long headTime;
  private long fetchHeadTime;
  private long refsTime;
  private RepoChanges changes;

  RepoState() {
  }

  public synchronized long getHeadTime() {
    return headTime;
  }

  public synchronized void setHeadTime(long headTime) {
    this.headTime = headTime;
  }

  public synchronized long getFetchHeadTime() {
    return fetchHeadTime;
  }

  public synchronized void setFetchHeadTime(long fetchHeadTime) {
    this.fetchHeadTime = fetchHeadTime;
  }

  public synchronized long getRefsTime() {
    return refsTime;
  }

  public synchronized void setRefsTime(long refsTime) {
    this.refsTime = refsTime;
  }

  /**
   * Null until a scan has finished for this repository.
   */
  public synchronized RepoChanges getChanges() {
    return changes;
  }

  public synchronized void setChanges(RepoChanges changes) {
    this.changes = changes;
  }
}
