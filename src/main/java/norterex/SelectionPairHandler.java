/*
 * Defines an action that is applicable only when the row selection has exactly two filtered items.
 * Performing it submits a task to the work queue that compares those two locations using the
 * stored compare settings. The constructor registers the action with its context through
 * addAndFire.
 */
package norterex;

import java.util.Iterator;

public final class SelectionPairHandler extends Action2 {
   private final CompareSettings2 comparator;

   public SelectionPairHandler(ActionContext3 context, CompareSettings2 comparator) {
      super(context);
      this.comparator = comparator;
      context.addAndFire(this);
   }

   protected boolean isPairSelection(ActionContext3 context) {
      return context.getRowSelection().getFilteredItems().size() == 2;
   }

   protected void addDiffSelection(ActionContext3 context) {
      Iterator iterator = context.getRowSelection().getFilteredItems().iterator();
      // Takes the first two items in iteration order without hasNext checks, relying on the
      // exactly-two test in isApplicable; both items must be RepositoryLocation instances.
      RepositoryLocation first = (RepositoryLocation)iterator.next();
      RepositoryLocation second = (RepositoryLocation)iterator.next();
      context.getWorkQueue().submit(new CompareWorkingTreeTask(first, second, this.comparator));
   }

   protected void perform(Target target) {
      this.addDiffSelection((ActionContext3)target);
   }

   protected boolean isApplicable(Target target) {
      return this.isPairSelection((ActionContext3)target);
   }
}
