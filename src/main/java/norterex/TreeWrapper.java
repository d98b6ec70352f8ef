/*
 * Action item for a repository location that also holds a FileStatus3 and is always available.
 */
package norterex;

public final class TreeWrapper extends ActionItem {
   private final FileStatus3 repoTree;

   public TreeWrapper(RepositoryLocation repository, FileStatus3 repoTree) {
      super(repository);
      this.repoTree = repoTree;
   }

   @Override
   public boolean isAvailable() {
      return true;
   }

   public FileStatus3 getTreeState() {
      return this.repoTree;
   }
}
