/*
 * Fixed user-facing titles and descriptions for the actions that select committable files and the
 * deepest common directory.
 */
package norterex;

public final class SelectDialogTexts {
   public static String getCommittableFilesTitle() {
      return "Select Committable Files";
   }

   public static String getCommittableFilesDescription() {
      return "Select all visible, committable files.";
   }

   public static String getSelectDirectoryTitle() {
      return "Select Directory";
   }

   public static String getDeepestCommonDirDescription() {
      return "Select the deepest common directory for the selected files.";
   }
}
