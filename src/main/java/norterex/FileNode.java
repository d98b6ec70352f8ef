/*
 * Leaf node for a file in a directory tree. It holds a working-tree and index status and serves as
 * its own settings context. New nodes come only from create, which registers each one with its
 * parent directory. getValue and getRepository both return the status stored by setInfo, and
 * history is delegated to the parent.
 */
package norterex;

final class FileNode extends TreeRef
    implements Context5
{

    public static FileNode create(DirectoryNode tree, UnixPath unixpath, String s)
    {
        FileNode filenode = new FileNode(tree, unixpath, s);
        tree.addFile(filenode);
        return filenode;
    }

    private FileNode(DirectoryNode tree, UnixPath unixpath, String s)
    {
        super(tree, unixpath, s);
    }

    public IndexWorkTreeStatus getValue()
    {
        return stats;
    }

    public IndexWorkTreeStatus getRepository()
    {
        return stats;
    }

    public boolean isBare()
    {
        return true;
    }

    public boolean isReadOnly()
    {
        return false;
    }

    public Context5 getSettings()
    {
        return this;
    }

    /**
     * Throws AssertionError on every call, so a file node can never provide a repository store.
     */
    public RefNode getRepositoryStore()
    {
        throw new AssertionError();
    }

    public Entry getHistory()
    {
        return getParent().getHistory();
    }

    public String toString()
    {
        return "File " + getRemoteInfo();
    }

    public void setInfo(IndexWorkTreeStatus indexworktreestatus)
    {
        stats = indexworktreestatus;
    }

    /**
     * Null until setInfo is called, so both getters return null before then.
     */
    private IndexWorkTreeStatus stats;
}
