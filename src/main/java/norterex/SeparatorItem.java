package norterex;

/**
 * A "null" Menu Contributor that causes its menu target to add a separator item.
 */
final class SeparatorItem implements MenuContributor {
    public SeparatorItem() {
    }

    // implementation of MenuContributor

    public void contributeTo(final ContextBinding binding) {
        // Attaching does nothing more; the target turns this contributor into a separator on its
        // own.
        binding.onAttach();
    }

    // Object implementation

    @Override
    public String toString() {
        return "separator";
    }

    /**
     * Settings events are ignored; a separator has no state to save or load.
     */
    public void visit(SettingsStore node) {
    }

    public void visit(SettingsReader reader) {
    }
}
