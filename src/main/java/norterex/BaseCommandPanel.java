/*
 * Abstract context action whose constructor only passes the selection tracker on to its
 * superclass.
 */
package norterex;

public abstract class BaseCommandPanel extends ContextAction {
   protected BaseCommandPanel(TreeSelectionTracker tracker) {
      super(tracker);
   }
}
