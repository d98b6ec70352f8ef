/*
 * A delayed action that holds the most recent snapshot of rows, indexes and the versions of three
 * fields. When it runs, it builds side-by-side diff rows into the sink and then runs onDone, but
 * only if all three fields still have the captured versions. Each setSnapshot call overwrites the
 * previous snapshot and schedules another run.
 */
package norterex;

import java.util.List;
import java.util.Map;

final class RefreshJob extends DelayedAction {
  private final FieldGroup dataSource;
  private final Dismissible sink;
  private List pendingNodes;
  private List pendingEdges;
  private List pendingLabels;
  private List pendingStyles;
  private Map nodeIndex;
  private Map edgeIndex;
  private final Runnable onDone;
  private long versionA;
  private long versionB;
  private long versionC;

  public RefreshJob(FieldGroup dataSource, Dismissible sink, Runnable onDone) {
    super(200, true);
    Checks.notNull(dataSource);
    Checks.notNull(sink);
    Checks.notNull(onDone);
    this.dataSource = dataSource;
    this.sink = sink;
    this.onDone = onDone;
  }

  @Override
  protected void doAction() {
    // A stale snapshot is dropped without building rows and without running onDone.
    if (!this.isUpToDate()) {
      return;
    }

    SideBySideDiffBuilder writer = new SideBySideDiffBuilder(this.dataSource.getFirstField(), this.dataSource.getFirstHandler(), this.dataSource.getSecondField(), this.dataSource.getSecondHandler(), this.dataSource.getThirdField(), this.dataSource.getThirdHandler(), this.sink);

    writer.buildRows(this.pendingNodes, this.pendingEdges, this.nodeIndex, this.edgeIndex, this.pendingLabels, this.pendingStyles);
    this.onDone.run();
  }

  public void setSnapshot(List nodes, List edges, List labels, List styles, Map nodeIndex, Map edgeIndex, long versionA, long versionB, long versionC) {
    this.versionA = versionA;
    this.versionB = versionB;
    this.versionC = versionC;
    this.pendingNodes = nodes;
    this.pendingEdges = edges;
    this.pendingLabels = labels;
    this.pendingStyles = styles;
    this.nodeIndex = nodeIndex;
    this.edgeIndex = edgeIndex;

    // A null nodeIndex schedules the run through trigger(); otherwise triggerNow() is used.
    if (nodeIndex == null) {
      this.trigger();
    } else {
      this.triggerNow();
    }
  }

  /**
   * Example: versions captured as 5, 3 and 7; if the second field has since moved to 4, this
   * returns false and the build is skipped.
   */
  private boolean isUpToDate() {
    boolean a = (this.dataSource.getFirstField().getVersion() == this.versionA);
    boolean b = (this.dataSource.getSecondField().getVersion() == this.versionB);
    boolean c = (this.dataSource.getThirdField().getVersion() == this.versionC);

    return a && b && c;
  }
}
