/*
 * Menu contributor that contributes nothing and refuses to be stored or loaded: both settings
 * visits throw IllegalAccessError.
 */
package norterex;

final class PlaceholderImpl implements MenuContributor {
    @Override
    public void contributeTo(ContextBinding context) {
        // Do nothing
    }

    @Override
    public void visit(SettingsStore s) {
        throw new IllegalAccessError();
    }

    @Override
    public void visit(SettingsReader s) {
        throw new IllegalAccessError();
    }

    @Override
    public String toString() {
        return "placeholder";
    }
}
