/*
 * Flattens a NamedNode tree into a list of Context5 entries and hides entries by repository status
 * according to the current ViewOptions. While building, it records for each directory the relative
 * label under which it was reached. buildList clears and refills that label map, so
 * getDisplayName, formatName and toText only know directories visited by the latest build.
 * getChildren serves tree views and drops untracked or ignored children of ordered nodes when the
 * filter hides them. The class acts as its own tree model and converter.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class RelativeDirectoryModel extends CompareOperation
		implements ListProvider3, ValueConverter {
	
	/**
	 * Maps a directory's resolved file to the label string built for it; entries live only until
	 * the next buildList.
	 */
	private final Map displayNames = StrategyHashMap.newDefaultMap();

	/**
	 * Never null: setFilter replaces a null argument with a default ViewOptions.
	 */
	private ViewOptions filter = new ViewOptions();
	
	public RelativeDirectoryModel() {
		super("Relative Directory");
	}
	
	public ListProvider3 getTreeModel() {
		return this;
	}

	public String getDisplayName(Context5 child) {
		// Looks up the child's parent directory, resolved through its history. The result is null
		// when that directory was not visited in the last build.
		return (String)displayNames.get(child.getHistory().resolveFile(child.getLocalInfo().getParentPath()));
	}

	public List buildList(NamedNode root, boolean forceFlat) {

		// Cleared before the null check, so a null root also drops every label.
		displayNames.clear();		
		
		if (root == null) {
			return Collections.emptyList();
		}
		
		ArrayList items = new ArrayList(2000);

		// The root is walked with an empty label; deeper levels get labels built during the walk.
		collectNodes(root, "", root, items, forceFlat);
		
		return items;
	}

	protected String formatName(Context5 child) {
        return getDisplayName(child);
	}

	public List getChildren(NamedNode parent) {
		if (parent instanceof OrderedTreeNode) {
            List result = new ArrayList();
            
            java.util.Iterator items = parent.getItems().iterator();
            while (items.hasNext()) {
            	NamedNode item = (NamedNode) items.next();
                RefNode ref = ((OrderedTreeNode)item).getRowInfo();
                
                // Keeps a child only when the filter shows its kind. The cast assumes every item
                // of an OrderedTreeNode is itself an OrderedTreeNode.
                if (isFilteredPath(ref)) {
                	result.add(item);
                }
            }
            
            return result;
		}
		
		// Other node types return a copy of all their items, without filtering.
		return new ArrayList(parent.getItems());
	}

    public ValueConverter getFilter() {
    	return this;
    }
    
    public void setFilter(ViewOptions f) {
    	this.filter = f != null ? f : new ViewOptions();
    }

	private boolean isVisible(NamedNode root, Context5 context) {

		IndexWorkTreeStatus status = context.getRepository();
		
		// Entries without repository status are always hidden.
		if (status == null) {
			return false;
		}
		
		ChangeStatus indexChange = status.getIndexChange();
		FileStatus2 workTreeChange = status.getWorkTreeChange();

		// Each flag hides its own status: clean unchanged entries, untracked ones, ignored ones.
		if (!filter.getViewUnchangedFiles()) {
			
			// Example: with unchanged files hidden, a clean work-tree entry with an UNCHANGED
			// index is dropped. An entry with a staged change but a clean work tree stays.
			if (FileStatus2.isClean(workTreeChange) &&
					indexChange == ChangeStatus.UNCHANGED) {
				return false;
			}
		}

		if (!filter.getViewUnversionedFiles()) {
			if (workTreeChange == FileStatus2.UNTRACKED) {
				return false;
			}
		}

		if (!filter.getViewIgnoredFiles()) {
			if (workTreeChange == FileStatus2.IGNORED) {
				return false;
			}
		}
		
		return true;
	}

	private boolean isFilteredPath(RefNode ref) {
		
		// A null ref fails here instead of later.
		Checks.notNull(ref);
		
		RefKey key = ref.getValue();
		
		if (key.getKind() == FileStatus3.untracked) {
			return filter.getViewUnversionedFiles();
		}

		if (key.getKind() == FileStatus3.ignored) {
			return filter.getViewIgnoredFiles();
		}
		
		// Kinds other than untracked and ignored are always shown.
		return true;
	}

	private void collectNodes(NamedNode node, String dir, NamedNode root,
                              Collection collectPad, boolean forceFlat) {
		
		UnixPath path = node.getRoot();
		
		if (path != null) {
			// Children are labelled with the directory string passed down by the caller. The key is
			// the directory's file, as every working tree of a project has its own root path "/".
			displayNames.put(DirectoryNode2.findRoot((OrderedTreeNode)node).getRepository().resolveFile(path), dir);
		}
		
		java.util.Iterator children = node.getChildren().iterator();
		
		while (children.hasNext()) {
			// Only the node's direct children become list entries; items are descended into only
			// in flat mode.
			Context5 child = (Context5)children.next();
			
			if (!isVisible(root, child)) {
				continue;
			}
			
			collectPad.add(child);
		}

		// Without flat mode, entries under nested items are not collected.
		if (forceFlat) {
			java.util.Iterator items = node.getItems().iterator();

			while (items.hasNext()) {
				NamedNode item = (NamedNode)items.next();

	            String name;               
                                                
                if (path != null) {
                    // Items under a node with a root path get the parent label joined to their own
                    // root name with a slash, so "src" and "main" give "src/main".
                    name = StringUtils.join(dir, "/", item.getRoot().getName());
                } else if (item instanceof OrderedTreeNode) {
                    // Under a node without a root path, an ordered item with row info and a root
                    // is labelled with its git directory's name in square brackets; every other
                    // case gets an empty label.
                    RefNode itemRef = ((OrderedTreeNode)item).getCurrentRowInfo();

                    if (itemRef != null) {
                        if (item.getRoot() != null) {
                            name = '[' + itemRef.getHistory().
                                    getGitDirectory().getName() + ']';
                        } else {
                            name = "";
                        }
                    } else {
                        name = "";
                    }
                } else { 
                    name = "";
                }
				
				// Recursion always continues in flat mode.
				collectNodes(item, name, root, collectPad, true);
			}
		}
	}

	protected String toText(Object child) {
		return formatName((Context5)child);
	} 

	public List listItems(Object root, boolean forceFlat) {
		return buildList((NamedNode)root, forceFlat);
	}

	public List convert(Object parent) {
		return getChildren((NamedNode)parent);
	}
}
