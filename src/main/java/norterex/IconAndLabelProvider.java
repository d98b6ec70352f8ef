/*
 * Supplies icons and text for tree nodes. OrderedTreeNode rows are delegated to a single
 * RefTreeRenderer using their current row info, NodeRegistry nodes get the project group icon, and
 * any other node gets no icon or label.
 */
package norterex;

import javax.swing.Icon;

public final class IconAndLabelProvider implements LabelProvider
{
    private final RefTreeRenderer renderer = new RefTreeRenderer();

    public Icon getIcon()
    {
        return renderer.getIcon();
    }

    public Icon getIcon( Object node, boolean selected, boolean hasFocus )
    {
        if ( node instanceof OrderedTreeNode )
        {
            RefNode refInfo = ( ( OrderedTreeNode ) node ).getCurrentRowInfo();

            return renderer.getIcon( refInfo, selected, hasFocus );
        }
        else if ( node instanceof NodeRegistry )
            return ProjectIcons.getProjectGroupIcon();
        else
            return null;
    }

    public String getText( Object node )
    {
        // Every node is cast to NamedNode, so a node of another type throws ClassCastException.
        return ( ( NamedNode ) node ).getName();
    }

    public String getLabel( Object node )
    {
        if ( node instanceof OrderedTreeNode )
        {
            RefNode info = ( ( OrderedTreeNode ) node ).getCurrentRowInfo();

            return  renderer.getSuffix( info );
        }

        return null;
    }

    /**
     * Always returns null and leaves buf unchanged.
     */
    public String appendText( StringBuilder buf, Object info )
    {
        return null;
    }
}
