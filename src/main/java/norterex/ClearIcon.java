/*
 * Paints the clear symbol of a search field: a filled square in a colour blended from the text
 * field's inactive foreground and background, then two crossing diagonal strokes.
 */
package norterex;

import java.awt.Color;

import javax.swing.UIManager;

class ClearIcon implements ChangeHandler {

    final SearchField owner;

    ClearIcon(final SearchField searchField) {
        this.owner = searchField;
    }

    public void handle(CanvasSink canvas) {
        final Color color = ColorUtil.blend(UIManager.getColor("TextField.inactiveForeground"), UIManager
                .getColor("TextField.background"), 0.43);
        canvas.setPaint(color);
        canvas.fillRect(0.5, 0.5, 14.3, 14.3);

        // paint the 'X' symbol
        canvas.setStroke(1.2, 2, 2);
        canvas.endPath();
        // Both strokes use coordinates between 4.9 and 10.3, inside the filled square, which spans
        // 0.5 to 14.8 on each axis.
        canvas.drawShape(4.9, 10.3, 10.3, 4.9);
        canvas.drawShape(4.9, 4.9, 10.3, 10.3);
    }
}
