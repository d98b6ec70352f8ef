/*
 * A directory in a tree of refs that keeps child directories and files in lists, sorted lazily
 * with ItemComparator2 when read. Every access to those lists locks on the node itself. A
 * directory reports itself read-only, serves as its own repository store, and shares its parent's
 * repository.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

class DirectoryNode extends TreeRef implements RefNode {

	private final Entry repository;

	/**
	 * The child is added under the parent's lock and marked unsorted, so the next getDirectories
	 * call sorts it in.
	 */
	public static DirectoryNode createChild( DirectoryNode parent, UnixPath directoryPath, String name){
		DirectoryNode result= new DirectoryNode( parent, directoryPath, parent.repository, name);
		synchronized( parent) {
			parent.directories.add( result);
			parent.directoriesSorted= false;
		}
		return result;
	}
	
	private final List files= new ArrayList();
	private final List directories= new ArrayList();
	private RefKey style;
	private boolean directoriesSorted;
	private boolean filesSorted;

	protected DirectoryNode( DirectoryNode parent, UnixPath directoryPath, Entry repository, String name) {
		super( parent, directoryPath, name);
		this.repository= repository;
		// A new directory starts with tracked status, NONE for both kinds and its path's name,
		// until setStyle replaces the key.
		this.style= new RefKey( FileStatus3.tracked, NodeKind.NONE, NodeKind.NONE, directoryPath.getName());
	}

	@Override
	public synchronized RefKey getValue() {
		return this.style;
	}

	public boolean isBare() {
		return false;
	}

	public boolean isReadOnly() {
		return true;
	}

	public Context5 getSettings() {
		// A directory has no settings; callers must not ask for them, as this always throws
		// AssertionError.
		throw new AssertionError();
	}

	public RefNode getRepositoryStore() {
		return this;
	}

	public Entry getHistory() {
		return this.repository;
	}

	@Override
	public String toString() {
		return "Directory "+getRemoteInfo();
	}

	public synchronized void setStyle( RefKey style) {
		Checks.notNull(style);
		this.style= style;
	}

	public synchronized List getDirectories() {
		if( !directoriesSorted) {
			Collections.sort( directories, ItemComparator2.INSTANCE);
			directoriesSorted= true;
		}
		// The returned view is backed by the live list, so entries added later show in it unsorted
		// until the next call sorts again.
		return Collections.unmodifiableList( directories);
	}

	public synchronized Collection getFiles() {
		if( !filesSorted) {
			Collections.sort( files, ItemComparator2.INSTANCE);
			filesSorted= true;
		}
		return Collections.unmodifiableList( files);
	}

	public synchronized FileNode findFile( String name) {
		for( Iterator it= files.iterator();it.hasNext();){
			FileNode next= ( FileNode) it.next();
			if( next.getRemoteInfo().getName().equals( name)){
				return next;
			}
		}
		return null;
	}

	public synchronized void removeDirectory( DirectoryNode dir) {
		directories.remove( dir);
	}
	
	public synchronized void removeFile( FileNode file) {
		files.remove(file);
	}

	synchronized void addFile( FileNode file) {
		filesSorted= false;
		files.add(file);
	}
}
