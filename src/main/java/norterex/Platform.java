/*
 * Supplies the fixed English titles, labels, descriptions and menu labels for branch and tag
 * actions.
 */
package norterex;

public final class Platform {
   public static String getBranchManagerTitle() {
      return "Branch Manager";
   }

   public static String getBranchManagerDescription() {
      return "Show the Branch Browser which allows to rename or delete branches and tags.";
   }

   public static String getAddBranchMenuLabel() {
      // Menu labels are derived from titles through UiMessages.appendEllipsis, so changing a title
      // also changes its menu label.
      return UiMessages.appendEllipsis(getAddBranchTitle());
   }

   public static String getBranchGroupName() {
      return "Branch";
   }

   public static String getAddBranchDescription() {
      return "Add a new branch for the current commit.";
   }

   /**
    * The tag and switch menu labels follow the same title-plus-ellipsis pattern, so each changes
    * with getAddTagTitle or getSwitchLabel.
    */
   public static String getAddTagMenuLabel() {
      return UiMessages.appendEllipsis(getAddTagTitle());
   }

   public static String getAddTagDescription() {
      return "Add a new tag for the current commit.";
   }

   public static String getSwitchMenuLabel() {
      return UiMessages.appendEllipsis(getSwitchLabel());
   }

   /**
    * Used both as a label and as the base of getSwitchMenuLabel.
    */
   public static String getSwitchLabel() {
      return "Switch";
   }

   public static String getSwitchDescription() {
      return "Switch to a local (or remote) branch.";
   }

   public static String getNameLabel() {
      return "Name";
   }

   public static String getBranchBrowserTitle() {
      return "Branch Browser";
   }

   /**
    * Same text as BranchDialogTexts.getAddBranchTitle, but the two are independent and must be
    * changed separately.
    */
   public static String getAddBranchTitle() {
      return "Add Branch";
   }

   public static String getRenameBranchTitle() {
      return "Rename Branch";
   }

   public static String getAddTagTitle() {
      return "Add Tag";
   }

   public static String getSwitchBranchTitle() {
      return "Switch Branch";
   }

   public static String getTrackingBranchLabel() {
      return "Tracking Branch";
   }

   public static String getTagIdLabel() {
      return "Tag ID";
   }
}
