/*
 * Produces the text for a key binding: the binding's default stroke, taken from its properties,
 * shown only when it differs from the current stroke.
 */
package norterex;

import javax.swing.KeyStroke;

class KeyStrokeLabel extends CompareOperation {
  final Owner2 owner;

  KeyStrokeLabel(Owner2 owner, String label) {
    super(label);
    this.owner = owner;
  }

  protected String formatKeyStroke(KeyBinding binding) {
    KeyStroke keyStroke = binding.getStroke();
    KeyStroke defaultKeyStroke = (KeyStroke) binding.getProperties().get(
        binding.getActionId());
    if (CompareUtils.areEqual(keyStroke, defaultKeyStroke)) {
      return null;
    }
    if (defaultKeyStroke == null) {
      return "<none>";
    }
    return KeyStrokes.format(defaultKeyStroke);
  }

  @Override
  protected String toText(Object value) {
    return formatKeyStroke((KeyBinding) value);
  }
}
