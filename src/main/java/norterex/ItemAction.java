/*
 * Selectable action seeded from the listener's enabled flag; performing it writes the current
 * selection back to that flag.
 */
package norterex;

public final class ItemAction extends CommandAction {
  public ItemAction(ScrollSyncListener command) {
    this.command = Checks.notNull(command);
    setSelectable(true);
    setSelected(command.isEnabled());
  }

  @Override
  public void perform() {
    command.setEnabled(isSelected());
  }

  private final ScrollSyncListener command;
}
