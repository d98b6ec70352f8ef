package norterex;

/**
 * A view that shows its current element compared in one of the compare modes, and tells its
 * listeners when its state changes.
 */
interface ContentHolder {

    Target getChangeSupport();

    /**
     * Returns the element shown, or null when none is.
     */
    Object getCurrent();

    /**
     * Drops what the view shows for its current element.
     */
    void reset();

    CompareMode getMode();

    void setMode(CompareMode mode);
}
