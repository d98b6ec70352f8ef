package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps track of many {@link TreeNode2} and their dependencies.
 */
public final class DependencyGraph {


    //---------------------------------------------------
    // Members
    //---------------------------------------------------

    /**
     * The nodes the graph was created with.
     */
    private final List nodes;

    /**
     * The owner of the graph.
     */
    private final UnixPath owner;

    /**
     * The {@link TreeNode2}s of the graph by their key.
     */
    private final Map nodesByKey;

    /**
     * The nodes that are parents of other nodes.
     */
    private final Set completed;

    /**
     * The added nodes that are not parents of other nodes.
     */
    private final Set ready;

    /**
     * All nodes in the order of their creation.
     */
    private final List nodeList;

    /**
     * The nodes that have been created but not yet been added with parents.
     */
    private final Set pending;

    /**
     * The dependency for all nodes of this graph.
     */
    private final MultiValueMap dependencies;

    /**
     * The scheduler used to find scheduling the nodes of this graph.
     */
    private final Scorer scheduler;

    /**
     * The result of {@link Scorer#sortNodes} for each generation.
     */
    private final Map resultByGeneration;

    /**
     * The scheduling generation.
     */
    private int generation;


    //---------------------------------------------------
    // Constructor
    //---------------------------------------------------

    /**
     * Creates a new instance.
     *
     * @param owner the owner of the graph
     * @param nodes the nodes the graph is created with
     * @param scheduler the scheduler used to find scheduling the nodes of this graph
     */
    public DependencyGraph(UnixPath owner, List nodes, Scorer scheduler) {
        super();

        this.nodesByKey = new HashMap();
        this.completed = new HashSet();
        this.ready = new HashSet();
        this.nodeList = new ArrayList();
        this.pending = new HashSet();
        this.dependencies = new MultiValueMap();
        this.resultByGeneration = new HashMap();

        this.owner = owner;
        this.scheduler = scheduler;
        this.nodes = new ArrayList(nodes);

        // Maps each node key to its dependency keys; these become node children in addBatch().
        for (Iterator iter = nodes.iterator(); iter.hasNext();) {
            Node node = (Node)iter.next();
            this.dependencies.addValue(node.getNodeModel(), node.getSelectionModel());
        }

        // -1 means nothing has been added; the first batch is generation 0.
        this.generation = -1;
    }


    //---------------------------------------------------
    // Getter and Setter
    //---------------------------------------------------

    /**
     * Returns the owner of the graph.
     *
     * @return the owner of the graph
     */
    public UnixPath getOwner() {
        return this.owner;
    }

    /**
     * Returns the ready nodes.
     *
     * @return an unmodifiable view of the ready nodes
     */
    public Set getReady() {
        // The view is not synchronized; callers see concurrent changes.
        return Collections.unmodifiableSet(this.ready);
    }

    /**
     * Returns a copy of all {@link TreeNode2}s of the entire graph.
     *
     * @return all {@link TreeNode2}s of the entire graph
     */
    public synchronized List getAllNodes() {
        return new ArrayList(this.nodeList);
    }

    /**
     * Returns the nodes the graph was created with.
     *
     * @return an unmodifiable view of the nodes the graph was created with
     */
    public synchronized List getNodes() {
        return Collections.unmodifiableList(this.nodes);
    }

    /**
     * Returns the current generation.
     *
     * @return the current generation
     */
    public synchronized int getGeneration() {
        return this.generation;
    }

    /**
     * Returns the minimum result of scheduling the nodes from generation {@code start} on.
     *
     * @param start the lowest generation
     * @return the minimum result of scheduling or {@code -1} if there is none
     */
    public synchronized int minResultFrom(int start) {
        int result = -1;
        // Negative starts are clamped to 0; every generation from 0 to the current one has a
        // stored result.
        for (int ii = Math.max(0, start); ii <= this.generation; ++ii) {
            Integer stored = (Integer)this.resultByGeneration.get(new Integer(ii));
            if (result == -1) {
                // Unboxes the stored value; the first generation seeds the minimum.
                result = stored;
            }
            else {
                result = Math.min(result, stored);
            }
        }
        return result;
    }

    /**
     * Returns the {@link TreeNode2} instance for the given key.
     *
     * @param key the key of the requested node
     * @return the {@link TreeNode2} instance for the given key
     */
    public synchronized TreeNode2 getNode(ObjectIdKey key) {
        return (TreeNode2)this.nodesByKey.get(key);
    }

    /**
     * Returns the nodes reachable from the given start nodes.
     * If the target is {@code null}, all of them are returned,
     * otherwise only those from the target on.
     *
     * @param ready  the start nodes
     * @param target optional node marking the start of the result
     * @return the reachable nodes
     */
    public synchronized List collectUpTo(Set ready, TreeNode2 target) {

        Set active = new HashSet(ready);
        List result = new ArrayList();

        boolean usingAll = target == null;
        // Walks nodes in creation order; a node counts as reachable only if it was reached from an
        // earlier one or is in the start set.
        for (Iterator iter = this.nodeList.iterator(); iter.hasNext();) {

            TreeNode2 nd = (TreeNode2)iter.next();
            // Nodes before the target still add their children, but only the target and later
            // nodes go into the result.
            if (nd == target) {
                usingAll = true;
            }

            if (!active.contains(nd)) {
                continue;
            }

            active.addAll(nd.getChildren());

            if (usingAll) {
                result.add(nd);
            }
        }

        return result;
    }


    //---------------------------------------------------
    // Implementation
    //---------------------------------------------------

    /**
     * Adds all given entries as a new generation.
     * Entries with the same key share one node.
     *
     * @param entries the CommitDetails to add
     */
    public synchronized void addBatch(Collection entries) {

        // Each batch opens a new generation with its own scheduling result.
        this.generation++;

        Set newNodes = new HashSet();
        for (Iterator iter = entries.iterator(); iter.hasNext();) {

            CommitDetails entry = (CommitDetails)iter.next();
            TreeNode2 node = getOrCreateNode(entry.getCommit());
            node.setStatus(entry);
            newNodes.add(node);

            ObjectIdKey key = node.getEntry();
            // Children come from the construction dependencies, sorted so that their order is
            // stable.
            List children = new ArrayList(this.dependencies.getValues(key));
            Collections.sort(children, NodeNameComparator.INSTANCE);
            for (Iterator refs = children.iterator(); refs.hasNext();) {
                node.addRef((GitRef) refs.next());
            }

            // A node that an earlier entry already named as a parent is never ready.
            if (!this.completed.contains(node)) {
                // Only nodes that are not yet the parent of another node are ready.
                this.ready.add(node);
            }

            for (Iterator iter2 = entry.getParentIds().iterator(); iter2.hasNext();) {

                ObjectIdKey parentKey = (ObjectIdKey)iter2.next();
                TreeNode2 parent = getOrCreateNode(parentKey);
                this.completed.add(parent);
                // A node becomes non-ready once a child names it as a parent.
                this.ready.remove(parent);
                // Only a node with at least one parent leaves pending; parentless entries stay
                // pending.
                this.pending.remove(node);

                // In the graph the newer commit is the parent: the sorter, the reachability and the
                // line layout all read a node's parents as the rows above it.
                parent.addParent(node);
            }
        }

        // The scheduler sees all nodes, this batch and the nodes still pending.
        int result = this.scheduler.sortNodes(this.nodeList, newNodes, this.pending);
        this.resultByGeneration.put(new Integer(this.generation), new Integer(result));
    }

    /**
     * Returns the number of nodes in this graph.
     *
     * @return the number of nodes in this graph
     */
    public int size() {
        // Not synchronized, unlike the other accessors.
        return this.nodesByKey.size();
    }

    /**
     * Retrieves the node with the given key from the local node store.
     * If it doesn't exist a new one is created and returned.
     *
     * @param key the key of the node to get.
     * @return the node with the given key.
     */
    private TreeNode2 getOrCreateNode(ObjectIdKey key) {

        TreeNode2 result = (TreeNode2)this.nodesByKey.get(key);
        if (result == null) {
            result = new TreeNode2(key);
            this.nodesByKey.put(key, result);
            // New nodes, including parents that are only referenced, start as pending and are
            // appended in creation order.
            this.pending.add(result);
            this.nodeList.add(result);
        }

        return result;
    }
}
