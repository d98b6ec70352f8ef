/*
 * Collector over a commit tree node that hands each visited holder's project to setNext, and also
 * keeps a SnapshotIterable reference.
 */
package norterex;

class TreeNodeAdapter extends CommitRefCollector {
    final SnapshotIterable target;

    TreeNodeAdapter(SnapshotIterable o, CommitTreeNode node) {
        super(node);
        this.target = o;
    }

    @Override
    protected void visitCommit(ProjectHolder xc) {
        setNext(xc.getProject());
    }
}
