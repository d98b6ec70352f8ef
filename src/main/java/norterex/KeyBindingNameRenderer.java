/*
 * Renders a key binding as text by formatting its keystroke with KeyStrokes, for use where
 * CompareOperation asks for a value's text.
 */
package norterex;

class KeyBindingNameRenderer extends CompareOperation {
    final Owner2 owner;

    KeyBindingNameRenderer(Owner2 owner, String description) {
        super(description);
        this.owner = owner;
    }

    protected String formatName(KeyBinding binding) {
        return KeyStrokes.format(binding.getStroke());
    }

    @Override // norterex.CompareOperation
    protected String toText(Object value) {
        return formatName((KeyBinding) value);
    }
}
