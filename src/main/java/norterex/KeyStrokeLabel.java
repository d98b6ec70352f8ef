/*
 * Formats a KeyBinding's default keystroke for display in a comparison.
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
    KeyStroke keyStroke = binding.getKeyStroke();
    KeyStroke defaultKeyStroke = (KeyStroke) binding.getDefaultStrokes().get(
        binding.getCommandKey());
    if (CompareUtils.areEqual(keyStroke, defaultKeyStroke)) {
      return null;
    }
    if (defaultKeyStroke == null) {
      return "<none>";
    }
    return KeyStrokeFormatter.format(defaultKeyStroke);
  }

  @Override
  protected String formatValue(Object value) {
    return formatKeyStroke((KeyBinding) value);
  }
}
