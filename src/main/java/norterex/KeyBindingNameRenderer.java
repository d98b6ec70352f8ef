/*
 * Formats key bindings for display in a CompareOperation by passing each binding's key name
 * through Texts.format.
 */
package norterex;

class KeyBindingNameRenderer extends CompareOperation {
    final Owner2 owner;

    KeyBindingNameRenderer(Owner2 owner, String description) {
        super(description);
        this.owner = owner;
    }

    protected String formatName(KeyBinding binding) {
        return Texts.format(binding.getKeyName());
    }

    @Override // norterex.CompareOperation
    protected String formatValue(Object value) {
        // Any value that is not a KeyBinding fails here with a ClassCastException.
        return formatName((KeyBinding) value);
    }
}
