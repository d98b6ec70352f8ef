/*
 * Two boolean flags, repack after a command (default true) and clean up after a command (default
 * false), persisted under keys named after the fields.
 */
package norterex;

public final class RepackSettings
  implements PanelSettings
{
  private boolean repackAfterCommand = true;
  private boolean cleanUpAfterCommand;

  public boolean isRepackAfterCommand()
  {
    return this.repackAfterCommand;
  }

  public void setRepackAfterCommand(boolean repackAfterCommand)
  {
    this.repackAfterCommand = repackAfterCommand;
  }

  public boolean isCleanUpAfterCommand()
  {
    return this.cleanUpAfterCommand;
  }

  public void setCleanUpAfterCommand(boolean cleanUpAfterCommand)
  {
    this.cleanUpAfterCommand = cleanUpAfterCommand;
  }

  public void visit(SettingsStore store)
  {
    store.setBoolean("repackAfterCommand", this.repackAfterCommand);
    store.setBoolean("cleanUpAfterCommand", this.cleanUpAfterCommand);
  }

  public void visit(SettingsReader reader)
    throws ToolException
  {
    // The current values serve as defaults, so a missing key keeps whatever the field already
    // held.
    this.repackAfterCommand = reader.getBoolean("repackAfterCommand", this.repackAfterCommand);
    this.cleanUpAfterCommand = reader.getBoolean("cleanUpAfterCommand", this.cleanUpAfterCommand);
  }
}
