/*
 * Abstract binding whose menu hook lets the given menu contribute to this binding.
 */
package norterex;

public abstract class VisitableNode extends ContextBinding {
  protected VisitableNode() {
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void onMenu(Menu menu) {
    menu.contributeTo(this);
  }
}
