/*
 * Pairs a path's index status and work-tree status with a conflict flag, and compares two such
 * pairs. The change getters report UNTRACKED for a missing status.
 */
package norterex;

public class IndexWorkTreeStatus {
   private final TreeEntry2 indexStatus;
   private final TypeHolder workTreeStatus;
   private final String path;
   private final boolean conflicted;

   /**
    * Null-safe comparison: two nulls are equal and a single null is not. Otherwise the index
    * entry, work-tree entry and path must all match. The conflicted flag is not compared.
    */
   public static boolean sameStatus(IndexWorkTreeStatus status1, IndexWorkTreeStatus status2) {
      if (status1 == null) {
         return status2 == null;
      } else if (status2 == null) {
         return false;
      } else if (!TreeEntry2.equalsEntry(status1.indexStatus, status2.indexStatus)) {
         return false;
      } else if (!TypeHolder.equalTypes(status1.workTreeStatus, status2.workTreeStatus)) {
         return false;
      } else {
         return CompareUtils.areEqual((Object)status1.path, (Object)status2.path);
      }
   }

   public IndexWorkTreeStatus(TreeEntry2 indexStatus, TypeHolder workTreeStatus, String path, boolean conflicted) {
      this.indexStatus = indexStatus;
      this.workTreeStatus = workTreeStatus;
      this.path = path;
      this.conflicted = conflicted;
   }

   @Override
   public String toString() {
      // The form is "index=[...];wt=[...]", with a trailing "!" when conflicted. The path is not
      // included.
      return "index=[" + this.indexStatus + "];wt=[" + this.workTreeStatus + "]" + (this.conflicted ? "!" : "");
   }

   public TreeEntry2 getIndex() {
      return this.indexStatus;
   }

   /**
    * Falls back to UNTRACKED both when there is no index entry and when the entry has no type.
    */
   public ChangeStatus getIndexChange() {
      ChangeStatus type = this.indexStatus != null ? this.indexStatus.getType() : null;
      return type != null ? type : ChangeStatus.UNTRACKED;
   }

   public TypeHolder getWorkTree() {
      return this.workTreeStatus;
   }

   /**
    * Same fallback as getIndexChange, for the work-tree side.
    */
   public FileStatus2 getWorkTreeChange() {
      FileStatus2 type = this.workTreeStatus != null ? this.workTreeStatus.getType() : null;
      return type != null ? type : FileStatus2.UNTRACKED;
   }

   public String getPath() {
      return this.path;
   }

   public boolean isConflicted() {
      return this.conflicted;
   }
}
