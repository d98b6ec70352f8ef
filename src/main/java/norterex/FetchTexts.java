/*
 * Supplies the fixed English labels, titles and messages for fetch, merge and submodule-update
 * actions.
 */
package norterex;

public final class FetchTexts {
   /**
    * The menu label is the fetch label passed through UiMessages.appendEllipsis, while
    * getFetchTitle returns the plain label.
    */
   public static String getFetchMenuLabel() {
      return UiMessages.appendEllipsis(getFetchLabel());
   }

   public static String getFetchTitle() {
      return getFetchLabel();
   }

   public static String getFetchDescription() {
      return "Fetch commits from a remote repository.";
   }

   public static String getNoRemoteMessage() {
      return "No remote repository has been found.";
   }

   public static String getRemoteConfigHint() {
      return "The remote repository can be configured in .git/config.";
   }

   public static String getFetchLabel() {
      return "Fetch";
   }

   public static String getRemoteRepositoryTitle() {
      return "Remote Repository";
   }

   /**
    * getFetchLabel, getFetchButtonText and getFetchActionLabel each return "Fetch" but are
    * separate, so changing one does not change the others.
    */
   public static String getFetchButtonText() {
      return "Fetch";
   }

   public static String getFetchMergeCommitLabel() {
      return "Fetch, merge and commit";
   }

   public static String getFetchMergeLabel() {
      return "Fetch and merge";
   }

   public static String getFetchActionLabel() {
      return "Fetch";
   }

   public static String getMergeFetchedLabel() {
      return "Merge fetched remote changes";
   }

   public static String getCommitMergedLabel() {
      return "Commit merged remote changes";
   }

   public static String getUpdateSubmodulesTitle() {
      return "Update Submodules";
   }
}
