/*
 * Chooses colors for rows of a commit graph table from the look-and-feel's table colors and three
 * pale tints. When the table is not selected, line and text colors are always the inactive text
 * color. Nodes whose underlying node has no status are drawn light gray. Otherwise the selection
 * flag picks between selection colors and either the node's own color or the table colors.
 */
package norterex;

import java.awt.Color;

import javax.swing.UIManager;

final class ColorScheme7 implements ColorScheme4 {
    public ColorScheme7() {
    }

    /**
     * The checks run in order: table not selected gives the inactive color, a null node takes its
     * color from parentNode, a node without status gives light gray, then selection decides. For
     * example, tableSelected true, node null and selected false returns parentNode.getColor().
     */
    public Color getLineColor( CommitGraphIcon node, CommitGraphIcon parentNode,
                               boolean selected, boolean tableSelected )
    {
        if (!tableSelected)
        {
            return inactiveForeground;
        }
        // parentNode is dereferenced here, so it must be non-null whenever node is null.
        if ( node == null )
        {
            return selected ? selectedForeground: parentNode.getColor();
        }
        if ( !node.getNode().hasStatus() )
        {
            return Color.LIGHT_GRAY;
        }

        return selected ? selectedForeground: node.getColor();
    }

    public Color getTextColor( CommitGraphIcon node, boolean selected, boolean tableSelected )
    {
        if (!tableSelected)
        {
            return inactiveForeground;
        }
        // node must be non-null here, unlike in getLineColor.
        if ( !node.getNode().hasStatus() )
            return Color.lightGray;

        return selected ? highlightForeground: foreground;
    }

    public Color getBackgroundColor( CommitGraphIcon node, boolean selected, boolean tableSelected )
    {
        // The selection background needs both flags, so a selected row in an unselected table
        // keeps the default background; node is not used.
        return  selected && tableSelected ? selectedBackground: defaultBackground;
    }

    /**
     * Unselected refs blend into the table background, while selected ones get a tint by ref type.
     * Any ref that is neither tag nor branch must be remote, or Checks.check fails.
     */
    public Color getStyleColor( CommitGraphIcon node, GitRef value, boolean selected )
    {
        if ( !selected )
        {
            return tableBackground;
        }

        if ( value.isTag() )
            return orangeTint;
        else if ( value.isBranch() )
            return  greenTint;
        else
        {
            Checks.check( value.isRemote() );
            return yellowTint;
        }
    }

    public Color getDefaultColor( CommitGraphIcon node, boolean selected ) {
        return selected ? labelForeground: inactiveForeground;
    }

    /**
     * These colors are read once, when the class loads, so a later look-and-feel change does not
     * reach them.
     */
    private static final Color tableBackground = UIManager.getColor( "Table.background" );
    private static final Color inactiveForeground = UIManager.getColor( "textInactiveText" );
    private static final Color selectedForeground = UIManager.getColor( "Table.selectionForeground" );
    private static final Color defaultBackground = UIManager.getColor( "Table.background" );
    private static final Color selectedBackground = UIManager.getColor( "Table.selectionBackground" );
    private static final Color foreground = UIManager.getColor( "Table.foreground" );
    private static final Color highlightForeground = selectedForeground;
    private static final Color labelForeground = UIManager.getColor( "Table.foreground" );
    /**
     * Each tint mixes a base color with white by the factor 0.75 through ColorUtil.blend.
     */
    private static final Color orangeTint = ColorUtil.blend( Color.ORANGE, Color.WHITE, 0.75 );
    private static final Color greenTint = ColorUtil.blend( Color.GREEN, Color.WHITE, 0.75 );
    private static final Color yellowTint = ColorUtil.blend( Color.YELLOW, Color.WHITE, 0.75 );
}
