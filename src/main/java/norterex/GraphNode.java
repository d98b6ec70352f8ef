/*
 * Node of a laid-out graph. It holds row, span and offset values and mirrored successor and
 * predecessor sets. Its left and right bounds come from the layout on every call.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

class GraphNode {

    private final ProjectTreeNode graph;
    private final EditHistory layout;
    private final Set successors;
    private final Set predecessors;
    /**
     * row starts at -1 and span at 1 until the setters change them.
     */
    private int row;
    private int span;
    private int offset;

    public GraphNode(ProjectTreeNode graph, EditHistory layout) {
        row = -1;
        span = 1;
        this.graph = graph;
        this.layout = layout;
        successors = new HashSet();
        predecessors = new HashSet();
    }

    public int getRow() {
        return row;
    }

    public void setRow(int row) {
        this.row = row;
    }

    public int getSpan() {
        return span;
    }

    public void setSpan(int span) {
        this.span = span;
    }

    /**
     * Left and right are not stored. Each call looks this node up in the layout, so the layout
     * must already hold an entry for it.
     */
    public int getLeft() {
        return layout.lookup(this).getStartIndex();
    }

    public int getRight() {
        return layout.lookup(this).getEndIndex();
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getOffset() {
        return offset;
    }

    public ProjectTreeNode getGraph() {
        return graph;
    }

    /**
     * Read-only views over the live sets; they reflect later additions and removals.
     */
    public Set getSuccessors() {
        return Collections.unmodifiableSet(successors);
    }

    public Set getPredecessors() {
        return Collections.unmodifiableSet(predecessors);
    }

    /**
     * Links both ways: the successor is added here and this node is added to the successor's
     * predecessors, keeping the sets mirrored. Because they are sets, linking the same pair twice
     * has no further effect.
     */
    public void addSuccessor(GraphNode successor) {
        Checks.notNull(successor);
        successors.add(successor);
        successor.predecessors.add(this);
    }

    /**
     * Removes both directions of the link, mirroring addSuccessor.
     */
    public void removeSuccessor(GraphNode successor) {
        Checks.notNull(successor);
        successors.remove(successor);
        successor.predecessors.remove(this);
    }

    /**
     * Produces text such as "id (left-right,span,offset) [succ (l-r,s,o), ...]". Successors appear
     * in HashSet iteration order, which is not stable.
     */
    public String describe() {
        StringBuilder sb = new StringBuilder();
        appendNode(sb, this);
        sb.append(" [");
        for (Iterator successorIterator = getSuccessors().iterator(); successorIterator.hasNext();) {
            GraphNode successor = (GraphNode) successorIterator.next();
            appendNode(sb, successor);
            if (successorIterator.hasNext())
                sb.append(", ");
        }

        sb.append("]");
        return sb.toString();
    }

    private static void appendNode(StringBuilder sb, GraphNode node) {
        sb.append(HashCodes.identity(node));
        sb.append(" (");
        sb.append(node.getLeft());
        sb.append("-");
        sb.append(node.getRight());
        sb.append(",");
        sb.append(node.getSpan());
        sb.append(",");
        sb.append(node.getOffset());
        sb.append(")");
    }

}
