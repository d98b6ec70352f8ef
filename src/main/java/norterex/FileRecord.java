package norterex;

import java.io.File;
import java.util.List;

import org.eclipse.jgit.dircache.DirCacheEntry;
import org.eclipse.jgit.lib.TreeEntry;

/**
 * What the status scan learned about one work-tree file or directory: its path, index and HEAD
 * entries, its flags, and for directories the files and subdirectories found below it.
 */
final class FileRecord {

	private UnixPath path;
	private DirCacheEntry indexEntry;
	private TreeEntry treeEntry;
	private boolean added;
	private boolean removed;
	private boolean conflicting;
	/**
	 * The index stage of an entry that differs from HEAD; null while it does not.
	 */
	private Integer diffCount;
	/**
	 * The repository root the file belongs to: itself for a submodule directory, otherwise cached
	 * from the parents once looked up.
	 */
	private File repositoryRoot;
	private List ignoredEntries;
	private List untrackedEntries;

	public UnixPath getPath() {
		return path;
	}

	public void setPath(UnixPath path) {
		this.path = path;
	}

	/**
	 * The path as the repository spells it, null when the file is not in HEAD or the index.
	 */
	public UnixPath getAttributePath() {
		return path;
	}

	public DirCacheEntry getIndexEntry() {
		return indexEntry;
	}

	public void setIndexEntry(DirCacheEntry indexEntry) {
		this.indexEntry = indexEntry;
	}

	public TreeEntry getTreeEntry() {
		return treeEntry;
	}

	public void setTreeEntry(TreeEntry treeEntry) {
		this.treeEntry = treeEntry;
	}

	public boolean isAdded() {
		return added;
	}

	public void setAdded(boolean added) {
		this.added = added;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void setMissing(boolean missing) {
		this.removed = missing;
	}

	/**
	 * True when the file was met under two differently spelled paths.
	 */
	public boolean isDirty() {
		return conflicting;
	}

	public void setConflicting(boolean conflicting) {
		this.conflicting = conflicting;
	}

	public Integer getDiffCount() {
		return diffCount;
	}

	public void setChangedStage(Integer stage) {
		this.diffCount = stage;
	}

	public File getRepositoryRoot() {
		return repositoryRoot;
	}

	public void setRepositoryRoot(File repositoryRoot) {
		this.repositoryRoot = repositoryRoot;
	}

	public void setSubmoduleDirectory(File directory) {
		this.repositoryRoot = directory;
	}

	public List getIgnoredEntries() {
		return ignoredEntries;
	}

	public void setIgnoredEntries(List ignoredEntries) {
		this.ignoredEntries = ignoredEntries;
	}

	public List getUntrackedEntries() {
		return untrackedEntries;
	}

	public void setUntrackedEntries(List untrackedEntries) {
		this.untrackedEntries = untrackedEntries;
	}
}
