/*
 * Context binding that answers onMenu by adding default items to the menu passed in, not to the
 * stored one.
 */
package norterex;

class CloseListener extends ContextBinding {
    final Menu menu;

    CloseListener(Menu menu) {
        super();
        this.menu = menu;
    }

    @Override
    public void onMenu(Menu other) {
        other.addDefaultItems();
    }
}
