package norterex;

/**
 * Select action for a file chooser dialog; it registers itself with the tracker and is enabled
 * while the dialog has a selected file.
 */
final class SelectionAction2 extends ContextAction {
   private final FileAcceptor condition;

   final FileChooserDialog2 owner;

   SelectionAction2(FileChooserDialog2 owner, FileAcceptor condition, TreeSelectionTracker tracker) {
      super(tracker);
      this.owner = owner;
      this.condition = condition;
      this.setName(UiMessages.getSelect());
      tracker.addAction(this);
   }

   protected boolean canEnable(TreeSelectionTracker tracker) {
      return owner.getSelectedFile() != null;
   }

   protected void performAction(TreeSelectionTracker tracker) {
      // A null condition accepts every file; a rejected file leaves the dialog open.
      if (this.condition != null && !this.condition.accept(owner.getSelectedFile())) {
         return;
      }

      owner.setResult(2);
   }

   /**
    * The generic Target is cast to TreeSelectionTracker, so it must be one.
    */
   @Override
   protected void perform(Target lp) {
      this.performAction((TreeSelectionTracker)lp);
   }

   @Override
   protected boolean isApplicable(Target lp) {
      return this.canEnable((TreeSelectionTracker)lp);
   }
}
