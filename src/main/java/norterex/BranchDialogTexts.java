/*
 * Supplies the fixed English strings for the add-branch and switch-branch dialogs as static
 * methods.
 */
package norterex;

public class BranchDialogTexts {
   public static String getAddBranchHint() {
      return "Add branch at current HEAD commit";
   }

   public static String getAddBranchPrompt() {
      return "Enter the name of the local branch and choose whether to switch to the branch after creation.";
   }

   public static String getBranchTitle() {
      return "Branch";
   }

   public static String getSwitchToBranchTitle() {
      return "Switch to branch";
   }

   public static String getAddBranchTitle() {
      return "Add Branch";
   }

   public static String getBranchNameHint() {
      return "Enter the name of the local branch.";
   }

   /**
    * The name is inserted between quotes as given. For "main" the result is "The branch 'main'
    * already exists. Do you want to overwrite it?".
    */
   public static String getOverwriteMessage(String branchName) {
      StringBuilder message = new StringBuilder();
      message.append("The branch '");
      message.append(branchName);
      message.append("' already exists. Do you want to overwrite it?");
      return message.toString();
   }

   /**
    * The button name comes from UiMessages.getCancel, so this hint names the same text that the
    * cancel button shows.
    */
   public static String getChooseDifferentNameMessage() {
      StringBuilder message = new StringBuilder();
      message.append("Click '");
      message.append(UiMessages.getCancel());
      message.append("' to choose a different branch name.");
      return message.toString();
   }

   public static String getOverwriteButtonText() {
      return "Overwrite";
   }

   public static String getCreateLocalBranchMessage() {
      return "To perform changes on top of the switched working tree, you need to create a local branch.";
   }
}
