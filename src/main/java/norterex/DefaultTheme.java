/*
 * Fixed color scheme: black background, white border that also serves as the selection color,
 * border width 8, DiffPainter.noteColor for disabled elements, a null foreground and the NoGutter
 * painter, with the icon set taken from the wrapped delegate.
 */
package norterex;

import java.awt.Color;

class DefaultTheme implements ColorScheme5 {
    private final ProcessEnv delegate;

    public DefaultTheme(ProcessEnv delegate) {
        this.delegate=delegate;
    }

    public ValueSource getIconSet() {
        return delegate;
    }

    public Color getBackground() {
        return Color.BLACK;
    }

    public Color getForeground() {
        return null;
    }

    public Color getBorderColor() {
        return Color.WHITE;
    }

    public Color getSelectionColor() {
        return getBorderColor();
    }

    public Color getDisabledColor() {
        return DiffPainter.noteColor;
    }

    public int getBorderWidth() {
        return 8;
    }

    public CellRenderer getPainter() {
        return NoGutter.INSTANCE;
    }
}
