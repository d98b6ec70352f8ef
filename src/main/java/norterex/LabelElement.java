package norterex;

/**
 * Menu contributor for a custom item: a named section that the menu target fills on its own.
 */
final class LabelElement implements MenuContributor {

    private String name;

    /**
     * Needed for reading the settings; the name stays null until it has been read.
     */
    public LabelElement() {
    }

    public LabelElement(String name) {
        this.name = name;
    }

    // MenuContributor interface
    public void contributeTo(ContextBinding binding) {
        binding.onName(this.name);
    }

    // Object interface
    @Override
    public String toString() {
        return "custom " + this.name;
    }

    // PanelSettings interface
    public void visit(SettingsStore store) {
        store.setString("name", this.name);
    }

    /**
     * A stored item without a name is rejected with a FatalError.
     */
    public void visit(SettingsReader reader) throws ToolException {
        this.name = reader.getString("name", (String) null);
        if (this.name == null)
            throw new FatalError("name expected");
    }
}
