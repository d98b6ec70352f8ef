package norterex;

/**
 * Menu contributor that contributes nothing and must never be persisted.
 */
final class PlaceholderImpl implements MenuContributor {
    @Override
    public void contributeTo(ContextBinding context) {
        // Do nothing
    }

    @Override
    public void write(SettingsStore s) {
        // Writing or reading always throws.
        throw new IllegalAccessError();
    }

    @Override
    public void read(SettingsReader s) {
        throw new IllegalAccessError();
    }

    @Override
    public String toString() {
        return "placeholder";
    }
}
