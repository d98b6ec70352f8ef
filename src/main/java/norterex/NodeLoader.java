package norterex;

/**
 * Loads the node of a file path into a path tree: the directories on the way are found or loaded
 * with the mapper's map, the file node itself is made with its map2 and added as an item of its
 * directory.
 */
final class NodeLoader {

	private NodeLoader() {
	}

	public static Object load(TreeNode3 root, UnixPath path, ResultMapper mapper) {
		TreeNode3 directory = TreeNode3.resolve(root, path.getParentPath(), mapper);
		Object node = mapper.map2(directory, path);
		directory.addItem(node);
		return node;
	}
}
