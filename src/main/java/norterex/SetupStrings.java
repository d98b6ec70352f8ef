/*
 * Fixed English strings for the Git setup screen.
 */
package norterex;

final class SetupStrings {
   public static String getGitExecutableLabel() {
      return "Git Executable";
   }

   public static String getGitRequirementMessage() {
      return "NorteRex requires a compatible Git installation on your system. Please specify the path to your Git executable.";
   }

   public static String getSetupTitle() {
      return "Setup NorteRex";
   }

   public static String getStartButtonText() {
      return "Start!";
   }
}
