/*
 * Status listener that asks the owning WelcomePage to refresh its selection whenever any panel
 * reports a change.
 */
package norterex;

class RefreshListener3 implements StatusListener2 {
    final WelcomePage owner;

    RefreshListener3(WelcomePage owner) {
        this.owner = owner;
    }

    public void changed(ConfigurablePanel panel) {
        owner.refreshSelection();
    }
}
