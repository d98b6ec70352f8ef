/*
 * Cell renderer base that renders null as an empty string and formats every other value through
 * formatValue, which subclasses may override.
 */
package norterex;

public abstract class FormattedCellRenderer extends CellRendererBase
{

    public FormattedCellRenderer(Alignment alignment)
    {
        super(alignment);
    }

    protected final String textFor(Object obj, int i)
    {
        if(obj == null)
            return "";
        else
            return formatValue(obj);
    }

    protected String formatValue(Object obj)
    {
        return UiUtils.asText(obj);
    }

}
