/*
 * Cell appearance for table-like components, shared as one instance created on first use. The
 * colors, font and borders are read from UIManager at that moment, and missing striped or
 * unfocused-selection colors fall back to the plain background and the focused selection colors.
 * apply then sets a component's font, opacity, border, foreground and background from its enabled,
 * selection, focus and stripe state. Look-and-feel changes made after the instance exists are not
 * picked up.
 */
package norterex;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.Border;

public class TableCellStyle implements CellStyler {


    /**
     * Created on the first getInstance call and reused after that.
     */
    private static CellStyler instance;
    public static CellStyler getInstance() {
        if (instance == null)
            instance = new TableCellStyle();
        return instance;
    }

    /**
     * Field initializers run before the constructor body, so background and the selection colors
     * are already set when the constructor falls back to them.
     */
    private final Color foreground = UIManager.getColor("Table.foreground");
    private final Color inactiveForeground = UIManager.getColor("textInactiveText");
    private final Color selectedForeground = UIManager.getColor("Table.selectionForeground");
    private final Color unfocusedForeground;
    private final Color background = UIManager.getColor("Table.background");
    private final Color selectedBackground = UIManager.getColor("Table.selectionBackground");
    private final Color unfocusedBackground;
    private final Color stripedBackground;
    private final Border focusBorder;
    private final Border cellBorder;
    private final boolean appleLookAndFeel;
    private final boolean opaque;
    private final Font font;

    private TableCellStyle() {
        Color stripedBackground = UIManager.getColor("Table.backgroundStriped");
        // Without a striped color, striped rows look the same as plain ones.
        this.stripedBackground = (stripedBackground != null) ? stripedBackground : background;
        Color color1 = UIManager.getColor("Table.selectionBackgroundUnFocused");
        unfocusedBackground = (color1 != null) ? color1 : selectedBackground;
        Color color = UIManager.getColor("Table.selectionForegroundUnFocused");
        unfocusedForeground = (color != null) ? color : selectedForeground;

        focusBorder = UIManager.getBorder("Table.focusCellHighlightBorder");
        // Cells without focus get this border derived from the focus border instead.
        cellBorder = ColorUtils.emptyBorderOf(focusBorder);

        font = UIManager.getFont("Table.font");
        appleLookAndFeel = norterex.Platform2.isAppleLookAndFeel();
        // Components are made non-opaque under the Apple look and feel.
        opaque = !norterex.Platform2.isAppleLookAndFeel();
    }

    @Override
    public void apply(JComponent c, boolean enabled, boolean selected, boolean leadSelection, boolean cellHasFocus, boolean tableHasFocus, boolean striped) {
        c.setFont(font);
        // Next the border is chosen: the focus border only for a cell that has focus and is
        // enabled, otherwise the derived cell border.
        c.setOpaque(opaque);

        // set border

        if (cellHasFocus && enabled)
            c.setBorder(focusBorder);
        else
            c.setBorder(cellBorder);

        // set foreground and background

        if (!enabled && !appleLookAndFeel) {
            // This branch is skipped under the Apple look and feel, so there a disabled cell takes
            // the selected or normal colors below.
            c.setForeground(inactiveForeground);
            c.setBackground(striped ? stripedBackground : background);
        } else if (selected) {
            // A selected cell shows the full selection colors only while the table has focus, and
            // the unfocused selection colors otherwise.
            if (tableHasFocus) {
                c.setForeground(selectedForeground);
                c.setBackground(selectedBackground);
            } else {
                c.setForeground(unfocusedForeground);
                c.setBackground(unfocusedBackground);
            }
        } else {
            c.setForeground(foreground);
            // Only unselected cells, and disabled cells outside the Apple look and feel, use the
            // striped background.
            c.setBackground(striped ? stripedBackground : background);
        }
    }

}
