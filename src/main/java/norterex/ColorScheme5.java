package norterex;

import java.awt.Color;

/**
 * Supplies the colors, border width, icon source and cell painter used to draw a component.
 */
public interface ColorScheme5 {
    ValueSource getIconSet();

    Color getBackground();

    Color getForeground();

    Color getBorderColor();

    Color getSelectionColor();

    Color getDisabledColor();

    int getBorderWidth();

    CellRenderer getPainter();
}
