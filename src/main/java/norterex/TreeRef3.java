/*
 * Names a tree to read files from: a commit given by a GitRef, a stash commit given by an object
 * id, or the special WORKING and INDEX values. The public factories each set exactly one field and
 * reject null through Checks.notNull. toString and getDisplayName render these cases, checking the
 * id before the ref.
 */
package norterex;

public class TreeRef3 {
   public static TreeRef3 COMMIT = ofCommit(GitRef.HEAD);
   /**
    * WORKING and INDEX have all fields null and are told apart only by identity, so they must be
    * compared with ==.
    */
   public static TreeRef3 WORKING = new TreeRef3(null, null, null);
   public static TreeRef3 INDEX = new TreeRef3(null, null, null);
   private final ObjectIdKey objectRef;
   private final GitRef gitRef;
   private final Placeholder placeholder;

   public static TreeRef3 ofStash(ObjectIdKey commitId) {
      // The stash id is stored in the commit-id field, so getCommit returns it and toString prints
      // it as commitId.
      return new TreeRef3((ObjectIdKey)Checks.notNull(commitId), null, null);
   }

   public static TreeRef3 ofCommit(GitRef ref) {
      return new TreeRef3(null, (GitRef)Checks.notNull(ref), null);
   }

   private TreeRef3(ObjectIdKey objectRef, GitRef gitRef, Placeholder placeholder) {
      this.objectRef = objectRef;
      this.gitRef = gitRef;
      this.placeholder = placeholder;
   }

   @Override
   public String toString() {
      if(this == WORKING) {
         return "WORKING";
      } else if(this == INDEX) {
         return "INDEX";
      } else {
         StringBuilder builder = new StringBuilder();
         builder.append("CgTreeRef[");
         if(this.getCommit() != null) {
            builder.append("commitId=");
            builder.append(this.getCommit().getName());
         } else if(this.getCommitRef() != null) {
            builder.append("commitRef");
            builder.append(this.getCommitRef().getFullName());
         } else if(this.getRefSpec() != null) {
            builder.append("stashId=");
            builder.append(this.getRefSpec());
         }

         builder.append(']');
         return String.valueOf(builder);
      }
   }

   public GitRef getCommitRef() {
      return this.gitRef;
   }

   public Placeholder getRefSpec() {
      return this.placeholder;
   }

   public ObjectIdKey getCommit() {
      return this.objectRef;
   }

   public String getDisplayName() {
      if(this == WORKING) {
         return "WORKING";
      } else if(this == INDEX) {
         return "INDEX";
      } else if(this.getCommit() != null) {
         return this.getCommit().getName();
      } else {
         return this.getCommitRef() != null?this.getCommitRef().getFullName():"unknown";
      }
   }
}
