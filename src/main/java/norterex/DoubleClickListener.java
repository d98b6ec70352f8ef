/*
 * Routes a double left click on the table to one ActionListener, and optionally a key press while
 * the table is focused. The only way to attach it is through the static install methods.
 */
package norterex;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.KeyStroke;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class DoubleClickListener extends MouseAdapter {
  @NotNull
  private final ActionListener listener;
  @NotNull
  private final AutoscrollTable component;

  @NonNls
  public static void install(@NotNull AutoscrollTable component, @NotNull ActionListener listener) {
    // Enter with no modifiers is the default key.
    installWithStroke(component, listener, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
  }

  @NonNls
  public static void installWithStroke(@NotNull AutoscrollTable component, @NotNull ActionListener listener, @Nullable KeyStroke stroke) {
    component.addMouseListener(new DoubleClickListener(component, listener));
    // A null stroke installs only the mouse handling.
    if (stroke != null) {
      component.registerKeyboardAction(listener, stroke, JComponent.WHEN_FOCUSED);
    }
  }

  private DoubleClickListener(@NotNull AutoscrollTable component, @NotNull ActionListener listener) {
    Checks.notNull(listener);
    Checks.notNull(component);
    this.listener = listener;
    this.component = component;
  }

  @Override
  public void mouseClicked(@NotNull MouseEvent e) {
    if (!UiUtils.isDoubleLeftClick(e)) {
      return;
    }
    // The event's source is the table and its command is doubleClicked, carrying the mouse event's
    // modifiers.
    listener.actionPerformed(new ActionEvent(component, ActionEvent.ACTION_PERFORMED, "doubleClicked", e.getModifiers()));
  }
}
