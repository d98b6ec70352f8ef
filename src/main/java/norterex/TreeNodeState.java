/*
 * Holds the state of one tree node: its path, its JGit index and tree entries, expansion, filter
 * and lock flags, sort index, child and ignored-path lists, and working file. Each field has a
 * plain getter and setter with no checks, so any object field may be null until set.
 */
package norterex;

import java.io.File;
import java.util.List;

import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.TreeEntry;

class TreeNodeState {

	private UnixPath node;
	private DirCacheEntry indexEntry;
	private TreeEntry treeEntry;
	private boolean expanded;
	private boolean filtered;
	/**
	 * Boxed, so it stays null until a sort index is set.
	 */
	private Integer sortIndex;
	private List children;
	private List ignoredPaths;
	private File workingFile;
	private boolean locked;

	public DirCacheEntry getIndexEntry() {
		return indexEntry;
	}
	public void setIndexEntry(DirCacheEntry indexEntry) {
		this.indexEntry = indexEntry;
	}
	public TreeEntry getTreeEntry() {
		return this.treeEntry;
	}
	public void setTreeEntry(TreeEntry treeEntry) {
		this.treeEntry = treeEntry;
	}
	public UnixPath getNode() {
		return this.node;
	}
	public void setNode(UnixPath node) {
		this.node = node;
	}
	public boolean isExpanded() {
		return this.expanded;
	}
	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}
	public boolean isFiltered() {
		return this.filtered;
	}
	public void setFiltered(boolean filtered) {
		this.filtered = filtered;
	}
	public Integer getSortIndex() {
		return sortIndex;
	}
	public void setSortIndex( Integer sortIndex) {
		this.sortIndex = sortIndex;
	}
	public List getChildren() {
		return children;
	}
	/**
	 * The list passed in is stored itself, not copied, so later changes by the caller are seen
	 * here; the same holds for setIgnoredPaths.
	 */
	public void setChildren( List children) {
		this.children = children;
	}
	
	public List getIgnoredPaths() {
		return this.ignoredPaths;
	}
	
	public void setIgnoredPaths( List ignoredPaths) {
		this.ignoredPaths = ignoredPaths;
	}
	
	public File getWorkingFile() {
		return this.workingFile;
	}
	
	public void setWorkingFile( File workingFile) {
		this.workingFile = workingFile;
	}
	
	public boolean isLocked() {
		return this.locked;
	}
	
	public void setLocked( boolean locked) {
		this.locked = locked;
	}
	
}
