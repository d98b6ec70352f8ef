/*
 * Action named Refresh that calls refreshTree(true) on the given ReferenceTree.
 */
package norterex;

public final class RefreshAction6 extends CommandAction {
  public RefreshAction6(ReferenceTree view) {
    this.view = view;
    setName("Refresh");
  }

  @Override
  public void perform() {
    view.refreshTree(true);
  }

  private final ReferenceTree view;
}
