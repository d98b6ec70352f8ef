/*
 * Holds the edge shape, rank and one or two commit icons for a row of a commit graph, and paints
 * the edge in a color the scheme derives from both icons and the selected and head flags.
 */
package norterex;

/**
 * Info for a row.
 */
public final class RowPainter {
    private final int rank;
    private final CommitGraphIcon secondary;
    private final EdgeShape renderer;
    private final CommitGraphIcon primary;

    public RowPainter(int rank, EdgeShape renderer, CommitGraphIcon primary, CommitGraphIcon secondary) {
        // At least one icon must be present; either one alone may be null.
        Checks.check(primary!=null || secondary!=null);
        this.rank=rank;
        this.secondary =secondary;
        this.primary=primary;
        this.renderer=Checks.notNull(renderer);
    }

    public int getRank() {
        return rank;
    }

    public EdgeShape getRenderer() {
        return renderer;
    }

    public CommitGraphIcon getPrimary() {
        return primary;
    }

    public CommitGraphIcon getSecondary() {
        return secondary;
    }

    public void paint(RestorableGraphics2D g, int x, int y, int width, ColorScheme4 scheme,
                      boolean isSelected, boolean isHead) {
        g.setColor(scheme.getLineColor(primary, secondary, isSelected, isHead));
        renderer.draw(g, x, y, width);
    }
}
