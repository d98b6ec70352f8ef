package norterex;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Undo command with the platform's Z shortcut that forwards to a required, non-null target.
 */
final class KeyedAction extends CommandAction {
  private final Status target;

  public KeyedAction(Status target) {
    this.target = Checks.notNull(target);

    setName(EditorStrings.undoLabel());
    setDescription(EditorStrings.undoTooltip());
    setAccelerator(KeyStroke.getKeyStroke(KeyEvent.VK_Z, ShortcutModifiers.modifierMask));
  }

  @Override
  public void perform() {
    target.undo();
  }

}
