/*
 * Base action that pairs its parent's selection tracker with a panel context, checked non-null
 * once at construction and readable only by subclasses.
 */
package norterex;

abstract class AbstractContextStage extends BaseWrapperAction 
{
  public AbstractContextStage(TableSelectionTracker tableselectionhandler, AbstractPanel2 abstractpanel2) 
  {
    super(tableselectionhandler);
    context = Checks.notNull(abstractpanel2);
  }
  
  protected final AbstractPanel2 getContext()
  {
    return context;
  }
  
  private final AbstractPanel2 context;
}
