/*
 * Action that registers itself with its context when created and is applicable only while rows are
 * selected. When performed, it selects the repository tree node that contains the selected rows'
 * items, starting from the tree's current selection. perform and isApplicable cast the Target to
 * ActionContext3, which fails with ClassCastException for other targets.
 */
package norterex;

import java.util.HashSet;

public final class SelectionUpdater
  extends Action2
{
  public static SelectionUpdater create( ActionContext3 actionContext)
  {
    return new SelectionUpdater(actionContext);
  }

  private SelectionUpdater( ActionContext3 actionContext)
  {
    super(actionContext);

    actionContext.register(this);
  }

  protected boolean canRefresh( ActionContext3 actionContext)
  {
    return actionContext.getRowSelection().isNotEmpty();
  }

  protected void doRefresh( ActionContext3 targetSelection)
  {
    TreeTablePanel tree =
      targetSelection.getRepositoryView();

    // The filtered row items are placed in a HashSet, so duplicate items collapse before the node
    // lookup.
    DirectoryTreeSupport.selectNodeContaining(
      (NamedNode)tree.getSelectedValue(),
      new HashSet(
        targetSelection.getRowSelection().filterItems((Matcher2)null)),
      tree,
      ListAdapter.INSTANCE,
      ListAdapter.INSTANCE,
      true);
  }

  @Override
  protected void perform( Target context)
  {
    doRefresh((ActionContext3)context);
  }

  @Override
  protected boolean isApplicable( Target context)
  {
    return canRefresh((ActionContext3)context);
  }
}
