/*
 * A named command action that, when performed, sets the owning form's result to the index given at
 * construction.
 */
package norterex;

public class DeferredCall extends CommandAction {
    private final int index;
    final Form owner;

    public DeferredCall(Form owner, String name, int index) {
        this.owner = owner;
        this.setName(name);
        this.index = index;
    }

    @Override
    public void perform() {
        this.owner.setResult(this.index);
    }
}
