package norterex;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Lists directory entries together with their paths relative to the root entry.
 */
public final class RelativeDirectoryTree extends CompareOperation implements ListProvider3 {

	private final ObjectFilter repository;
	
	/**
	 * ListProvider2 -> String
	 */
	private final Map pathByNode = StrategyHashMap.newStrategyMap();
	
	/**
	 * Creates a tree without a repository.
	 * 
	 * @return the new instance
	 */
	public static RelativeDirectoryTree create() {
		return new RelativeDirectoryTree(null);
	}
	
	private RelativeDirectoryTree(ObjectFilter repository) {
		super("Relative Directory");
		
		this.repository = repository;
	}

	/**
	 * Gets the relative path recorded for the entry's file.
	 * 
	 * @return the path
	 */
	public String getPath(ExtendedContext entry) {
		// Returns null when the entry's file was not recorded by the last buildTree.
		return (String) pathByNode.get(entry.getValue());
	}

	/**
	 * Builds the tree and records the relative path of each entry.
	 */
	public List buildTree(ListProvider2 rootEntry, boolean isSelected) {
		
		// build the path mapping
		this.pathByNode.clear();
		// The mapping is rebuilt on every call and stays empty for a null root.
		if( rootEntry != null )
			mapPaths(rootEntry, "", isSelected);
		
		return TreeCollector.collectTree(rootEntry, repository, isSelected, new ChildListProvider(), new ListAdapter3() );
	}

	protected String getDisplayPath(ExtendedContext entry) {
		return getPath(entry);
	}

	/**
	 * The root maps to "", and each child maps to its parent's path joined with "/" and its name.
	 * Children are visited only when onlySelected is set; otherwise just the entry itself is
	 * recorded.
	 */
	private void mapPaths(ListProvider2 entry, String parentPath, boolean onlySelected) {
	
		pathByNode.put(entry, parentPath);
		
		if( onlySelected ) {
			for (Iterator iter = entry.getSelectedItems().iterator(); iter.hasNext();) {
				ListProvider2 child = (ListProvider2) iter.next();
				
				String path = parentPath;
				path = StringUtils.join(path, "/", child.getLabel());
				mapPaths(child, path, true);
			}
		}
	}

	@Override
	protected String toText(Object object) {
		ExtendedContext entry = (ExtendedContext) object;
		return getDisplayPath(entry);
	}

	public List listItems(Object object, boolean selectedOnly) {
		ListProvider2 rootEntry = (ListProvider2) object;
		return buildTree(rootEntry, selectedOnly);
	}
}
