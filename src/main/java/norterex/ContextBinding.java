package norterex;

/**
 * Visitor over the items of a menu structure. Each item, handed to attach, calls back the one
 * hook that matches its kind; a subclass overrides the hooks for the kinds it handles, and the
 * others let that kind pass.
 */
public abstract class ContextBinding {

  protected ContextBinding() {
  }

  /**
   * Lets the item report itself to this binding.
   */
  public final void attach(final MenuContributor contributor) {
    contributor.contributeTo(this);
  }

  /**
   * A separator item.
   */
  public void onAttach() {
  }

  /**
   * An action item.
   */
  public void onActionId(final ActionId actionId) {
  }

  /**
   * A custom item: a named section that the target fills on its own.
   */
  public void onName(final String name) {
  }

  /**
   * A submenu item.
   */
  public void onMenu(final Menu menu) {
  }
}
