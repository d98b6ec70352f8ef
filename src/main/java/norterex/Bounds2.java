/*
 * Mutable rectangle held as start and end coordinates on two axes, with a fixed-aspect flag
 * checked once when it is built. Only shift changes it, and it moves both ends of an axis by the
 * same amount, so each axis keeps its constructed extent.
 */
package norterex;

public final class Bounds2 implements LineColumnRange {

    private int startX, endX;

    private int startY, endY;

    private final boolean fixedAspect;

    public Bounds2(int startX, int endX, int startY, int endY, boolean fixedAspect) {
        // Bounds are accepted when at least one axis is ordered with start not above end.
        Checks.check(startX <= endX || startY <= endY);
        // A fixed aspect needs equal extents on both axes, for example X 0..4 with Y 10..14 (both
        // 4).
        Checks.check(!fixedAspect || (endX - startX == endY - startY));

        this.startX = startX;
        this.endX = endX;
        this.startY = startY;
        this.endY = endY;
        this.fixedAspect = fixedAspect;
    }

    public int getStartX() {
        return startX;
    }

    public int getEndX() {
        return endX;
    }

    public int getStartY() {
        return startY;
    }

    public int getEndY() {
        return endY;
    }

    public boolean isFixedAspect() {
        return fixedAspect;
    }

    public void shift(int dx, int dy) {
        startX += dx;
        endX += dx;
        startY += dy;
        endY += dy;
    }
}
