/*
 * Shows the diff of the file selected in a tree table, in one of three compare modes that is held
 * in a field and persisted through the CompareTypePreference. Selection changes arrive through a
 * listener registered in the constructor, and refreshSelection turns the table's lead item into
 * the current element. Navigation by offset walks the table rows for the next file that resolves a
 * working-tree-versus-index change, and selects it. Changing the mode stores it, refreshes the
 * diff view, then shows the current file again in the new mode.
 */
package norterex;

import java.util.List;

public final class ChangesDiffPanel extends NavigableDiffPanel implements ContentHolder {
   private final CompareTypePreference factory;
   private final TreeController view;
   private CompareMode mode;

   public ChangesDiffPanel(
      CompareSettings3 context,
      TextSettings senderFetcher,
      CompareTypePreference factory,
      ResultFactory lastRevision,
      TreeController view,
      CompositeListener refresher,
      ParentWindow contentContext,
      CompareContext autoSelectFirstFile
   ) {
      super(context, senderFetcher, contentContext, lastRevision, autoSelectFirstFile);
      this.factory = factory;
      // The initial mode is read from the stored preference, so the panel opens in the last chosen
      // mode.
      this.mode = factory.getCompareType();
      this.view = view;
      view.getTree().getTable().getSelectionModel().addListSelectionListener(new SelectionHandler2(this, view));
      RefreshOnHeadChange.register(this, refresher);
   }

   public Context5 findNextChange(int direction) {
      SelectionTable tree = this.view.getTree().getTable();
      List<Context5> files = TableSelections.allItems(tree);
      int index = files.indexOf(this.getCurrentElement());
      // The current element is not among the table rows, for example when nothing is shown yet, so
      // there is no row to step from.
      if (index < 0) {
         return null;
      } else {
         int last = files.size() - 1;

         // Steps one row at a time while the next index stays within 0..last. With 5 rows, index 3
         // and direction 1, only row 4 is checked; index 5 then falls outside the range and null
         // is returned. Rows for which resolveMode returns null are skipped.
         while (MathUtil2.inRange(0L, (long)(index + direction), (long)last)) {
            index += direction;
            Context5 next = files.get(index);
            if (CheckoutMode.resolveMode(next, CompareMode.workingTreeVsIndex) != null) {
               // The found row is also selected in the table, not just returned.
               TableSelections.selectItem(tree, next);
               return next;
            }
         }

         return null;
      }
   }

   protected String titleFor(Context5 l) {
      return "Changes for " + l.getRemoteInfo().toRelativeString() + " (" + this.mode.getLabel() + ")";
   }

   protected CheckoutSource createDiffRequest(Context5 l) {
      return new CheckoutMode(l, this.mode, this.createRefresher());
   }

   public CompareMode getMode() {
      return this.mode;
   }

   /**
    * An unchanged mode or no current file shows nothing new; otherwise the current file is compared
    * once, in the chosen mode.
    */
   public void setMode(CompareMode newMode) {
      if (this.updateMode(newMode)) {
         return;
      }

      Context5 current = (Context5)this.getCurrentElement();
      if (current == null) {
         return;
      }

      // Unlike createDiffRequest, this request is built without a refresher.
      CheckoutSource request = new CheckoutMode(current, newMode, null);
      this.showRequest((Boolean)null, request);
   }

   @Override
   protected CheckoutSource createRequest(Object element) {
      return this.createDiffRequest((Context5)element);
   }

   @Override
   protected String titleFor(Object element) {
      return this.titleFor((Context5)element);
   }

   public CommandAction createHeadAction() {
      return new SelectableItemAction(this.getDiffView(), CompareMode.indexVsHead, this);
   }

   public CommandAction createWorkingTreeAction() {
      return new SelectableItemAction(this.getDiffView(), CompareMode.workingTreeVsHead, this);
   }

   public CommandAction createIndexAction() {
      return new SelectableItemAction(this.getDiffView(), CompareMode.workingTreeVsIndex, this);
   }

   @Override
   public Object getElementAt(int offset) {
      // The offset is used as a step direction for findNextChange, not as an absolute row index.
      return this.findNextChange(offset);
   }

   /**
    * Returns true when the mode is unchanged and nothing happened; otherwise stores and persists it.
    * Null is rejected.
    */
   final boolean updateMode(CompareMode newMode) {
      Checks.notNull(newMode);
      if (this.mode == newMode) {
         return true;
      } else {
         this.mode = newMode;
         this.factory.setCompareType(newMode);
         this.getDiffView().refresh();
         return false;
      }
   }

   private Callback2 createRefresher() {
      return new DeferredEventHandler(this);
   }

   final void refreshSelection() {
      SelectionTable tree = this.view.getTree().getTable();
      // With an empty selection the current element becomes null; otherwise the lead item is used.
      Context5 selected = TableSelections.selectedItems(tree).size() > 0 ? (Context5)TableSelections.leadItem(tree) : null;
      this.setCurrentElement(selected, true);
   }
}
