package norterex;

/**
 * Mutable pair of integer coordinates, with package-visible fields, accessors and a setter.
 */
final class IntPoint {
    int x;
    int y;

    final int getX() {
        return x;
    }

    final int getY() {
        return y;
    }

    final void setPosition(int dx, int dy) {
        x = dx;
        y = dy;
    }
}
