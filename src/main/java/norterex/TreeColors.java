/*
 * Shared holder for tree cell colors and flags, read once from the Swing UIManager when the class
 * is initialized, so later look-and-feel changes do not reach it. The choose methods pick a cell's
 * text, foreground or background color from its enabled, focus and selected state. On Windows
 * compactLayout is true, and then a disabled cell is colored just like an enabled one.
 */
package norterex;

import java.awt.Color;

import javax.swing.UIManager;

public final class TreeColors {

    public static final TreeColors instance = new TreeColors();

    private final boolean drawsFocusBorderAroundIcon;

    private final boolean compactLayout;

    private final boolean opaqueCells;

    private final Color selectionForeground = UIManager.getColor("Tree.selectionForeground");
    private final Color textForeground = UIManager.getColor("Tree.textForeground");
    private final Color nofocusForeground;

    private final Color selectionBackground = UIManager.getColor("Tree.selectionBackground");
    private final Color textBackground = UIManager.getColor("Tree.textBackground");
    private final Color nofocusBackground;
    private final Color selectionBorderColor;

    private final Color inactiveTextColor = UIManager.getColor("textInactiveText");

    private TreeColors() {
        // selection
        {
            final Color color = UIManager.getColor("Tree.selectionNofocusBackground");
            // When a look and feel has no no-focus key, the focused selection color is used
            // instead; the same holds for the foreground below.
            nofocusBackground = color != null ? color : selectionBackground;
        }
        {
            final Color color = UIManager.getColor("Tree.selectionNofocusForeground");
            nofocusForeground = color != null ? color : selectionForeground;
        }
        {
            // May be null; there is no fallback for the border color.
            selectionBorderColor = UIManager.getColor("Tree.selectionBorderColor");
        }

        {
            final Boolean val = (Boolean) UIManager.get("Tree.drawsFocusBorderAroundIcon");
            // A missing key counts as false.
            drawsFocusBorderAroundIcon = val != null && val;
        }

        compactLayout = Platform2.isWindows();
        // Cells are opaque unless the look and feel sets the transparent key to TRUE; a missing
        // key or FALSE both mean opaque.
        opaqueCells = !Boolean.TRUE.equals(UIManager.get("Tree.transparentCellRenderer"));
    }

    public boolean getDrawsFocusBorderAroundIcon() {
        return drawsFocusBorderAroundIcon;
    }

    public Color getTextForeground() {
        return textForeground;
    }

    public Color getSelectionBorder() {
        return selectionBorderColor;
    }

    public boolean getOpaqueCells() {
        return opaqueCells;
    }

    public Color chooseTextColor(boolean enabled, boolean containsFocus, boolean selected, Color defaultColor) {
        // Example: a disabled cell off Windows gets the inactive color, while on Windows the same
        // cell goes on to the selection checks.
        if (!(enabled | compactLayout)) {
            return inactiveTextColor;
        }
        if (!selected) {
            return defaultColor;
        }
        return containsFocus ? selectionForeground : nofocusForeground;
    }

    public Color chooseBackground(boolean enabled, boolean containsFocus, boolean selected, Color colorBackground) {
        // Transparent cells get null in every state.
        if (!opaqueCells) {
            return null;
        }
        final boolean active = enabled | compactLayout;
        if (selected) {
            // The focused selection background needs both an active and a focused cell; any other
            // selected cell gets the no-focus background, which may be the same color.
            return active && containsFocus ? selectionBackground : nofocusBackground;
        }
        // Unselected cells prefer the look-and-feel text background and use the caller's color
        // only when that is null.
        return textBackground != null ? textBackground : colorBackground;
    }

    public Color chooseForeground(boolean enabled, boolean selected, boolean containsFocus) {
        if (!(enabled | compactLayout)) {
            return inactiveTextColor;
        }
        if (!selected) {
            return inactiveTextColor;
        }
        // For an active, selected cell, focus picks the selection foreground and no focus picks
        // the no-focus one.
        return containsFocus ? selectionForeground : nofocusForeground;
    }
}
