/*
 * Holds two apply options, both true by default, and moves them to and from settings storage
 * through two visit overloads. The store visit writes each flag under its own key and the reader
 * visit reads the same keys back, so the key strings in both methods must stay identical.
 */
package norterex;

public class ApplyOptions
    implements PanelSettings
{

    private boolean dropAfterApplying;
    private boolean restoreIndex;

    public ApplyOptions()
    {
        dropAfterApplying = true;
        restoreIndex = true;
    }

    public boolean getDropAfterApplying()
    {
        return dropAfterApplying;
    }

    public void setDropAfterApplying(boolean dropAfterApplying)
    {
        this.dropAfterApplying = dropAfterApplying;
    }

    public boolean getRestoreIndex()
    {
        return restoreIndex;
    }

    public void setRestoreIndex(boolean restoreIndex)
    {
        this.restoreIndex = restoreIndex;
    }

    public void visit(SettingsStore store)
    {
        store.setBoolean("dropAfterApplying", dropAfterApplying);
        store.setBoolean("restoreIndex", restoreIndex);
    }

    public void visit(SettingsReader reader)
        throws ToolException
    {
        // The current value is passed as the default, so a missing key leaves the field unchanged.
        dropAfterApplying = reader.getBoolean("dropAfterApplying",
            dropAfterApplying);
        restoreIndex = reader.getBoolean("restoreIndex",
            restoreIndex);
    }

}
