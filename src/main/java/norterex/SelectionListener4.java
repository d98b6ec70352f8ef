package norterex;

import java.util.List;

/**
 * Listeners registered for nodes.
 *
 */
public interface SelectionListener4 {
    /**
     * Invoked if the given node has been selected.
     *
     * @param node  the selected node
     * @param depth the selection depth
     */
    void onSelect(UnixPath node, Depth depth);

    /**
     * Invoked if the given list of items has been selected.
     *
     * @param nodes the selected nodes
     * @param depth the selection depth
     */
    void onSelectItems(List nodes, Depth depth);


}
