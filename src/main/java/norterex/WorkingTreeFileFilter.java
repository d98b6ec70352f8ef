/*
 * Accepts a directory chosen as a working tree only if it holds a Git config and is not already
 * among the selected trees. Otherwise it shows an explanatory dialog and returns false.
 */
package norterex;

import java.io.File;
import java.util.List;

class WorkingTreeFileFilter implements FileAcceptor {
   final ParentWindow dialogParent;
   final List selectedTrees;
   final SelectWorkingTreeAction controller;

   WorkingTreeFileFilter(SelectWorkingTreeAction controller, ParentWindow dialogParent, List selectedTrees) {
      this.controller = controller;
      this.dialogParent = dialogParent;
      this.selectedTrees = selectedTrees;
   }

   public boolean accept(File directory) {
      if (!GitRepositories.hasGitConfig(directory)) {
         // The hint names the open-working-tree action by the label that the controller's
         // selection state formats for it.
         Dialogs.showDebugDialog("Select Working Tree", "The selected directory is no valid Git working tree root.", "To initialize not-yet Git controlled directories, please use " + this.controller.selectionState.format(ActionIds.PROJECT_OPEN_WORKING_TREE) + '.', this.dialogParent);
         return false;
      } else if (this.selectedTrees.contains(directory)) {
         Dialogs.showDebugDialog("Select Working Tree", "You can't add the same directory multiple times.", "Please select a different working tree root.", this.dialogParent);
         return false;
      } else {
         return true;
      }
   }

}
