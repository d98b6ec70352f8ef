/*
 * Context action labelled "Switch To" that switches the repository to the selected ref. It is
 * enabled when a ref entry is selected, unless that ref is a HeadState reporting isForced. For an
 * ItemDescriptor ref, a dialog first asks for a local branch name and whether to create it. A
 * merge-options dialog follows, and cancelling either dialog aborts the action. The resulting
 * SwitchBranchCommand is handed to the options panel under the label "Switch Branch".
 */
package norterex;

final class SwitchBranchAction2 extends ContextAction {
   private final Entry repository;
   private final OptionsPanel actionHandler;
   private final ParentWindow identity;
   private final StringResolver branchOptions;

   public SwitchBranchAction2(Entry repository, OptionsPanel actionHandler, StringResolver branchOptions, Context2 context, ParentWindow identity) {
      super(context);
      this.repository = repository;
      this.actionHandler = actionHandler;
      this.branchOptions = branchOptions;
      this.identity = identity;
      this.setName(UiMessages.localize("Switch To"));
      context.addAndFire(this);
   }

   protected boolean isEnabledFor(Context2 context) {
      // A selection that is not a RefEntry throws ClassCastException here; a null selection
      // disables the action.
      RefEntry entry = (RefEntry)context.getSelectedItem();
      if (entry == null) {
         return false;
      } else {
         Node ref = entry.getRef();
         return ref instanceof HeadState ? !((HeadState)ref).isForced() : true;
      }
   }

   protected void runSwitch(Context2 context) {
      // Relies on isEnabledFor having reported a non-null RefEntry selection.
      Node ref = ((RefEntry)context.getSelectedItem()).getRef();
      String branchName = ref.getSelectionModel().getName();
      String trackedBranch = null;
      String targetBranch = branchName;
      boolean createBranch = false;
      // Only ItemDescriptor refs get the extra branch dialog; other refs switch to their own name
      // with no tracked branch.
      if (ref instanceof ItemDescriptor) {
         NewBranchPanel branchPanel = SwitchBranchAction3.createRemoteBranchSwitch(branchName, this.branchOptions, this.identity);
         if (!Dialogs.isConfirmed(branchPanel, this.identity)) {
            return;
         }

         String localName = branchPanel.getBranchName();
         createBranch = branchPanel.isBranchCreated();
         // A non-null local name becomes the target, and the selected name becomes the tracked
         // branch. For example, choosing "origin/main" and entering "main" gives target "main" and
         // tracked "origin/main". A null local name keeps the selected name as the target.
         if (localName != null) {
            targetBranch = localName;
            trackedBranch = branchName;
         }
      }

      MergeOptionsPanel mergeOptions = new MergeOptionsPanel();
      if (!Dialogs.isConfirmed(mergeOptions, this.identity)) {
         return;
      } else {
         SwitchBranchCommand command = new SwitchBranchCommand(
                 this.repository.getRefStore(), targetBranch, trackedBranch, mergeOptions.isMergeSelected(), mergeOptions.isDiscardSelected(), createBranch
         );
         this.actionHandler.addOption(command, "Switch Branch");
      }
   }

   @Override
   protected void perform(Target target) {
      this.runSwitch((Context2)target);
   }

   @Override
   protected boolean isApplicable(Target target) {
      return this.isEnabledFor((Context2)target);
   }
}
