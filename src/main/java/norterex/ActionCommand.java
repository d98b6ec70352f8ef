/*
 * Holds one action id, hands it to a context binding, and writes or reads it under the settings
 * key "action".
 */
package norterex;

final class ActionCommand implements MenuContributor {

    /**
     * Set by the one-argument constructor or by visit(SettingsReader); the no-argument constructor
     * leaves it unset.
     */
    private ActionId action;

    public ActionCommand() {
    }

    public ActionCommand(ActionId action) {
        this.action = action;
    }

    // MenuContributor interface
    @Override
    public void contributeTo(ContextBinding binding) {
        binding.onActionId(this.action);
    }

    // Object interface
    @Override
    public String toString() {
        return "action " + this.action.toString();
    }

    // PanelSettings interface
    @Override
    public void visit(SettingsStore dest) {
        this.action.save("action", dest);
    }

    @Override
    public void visit(SettingsReader source)
            throws ToolException {
        this.action = ActionId.read("action", source);
    }

}
