/*
 * Forwards cursor changes to a shared WaitCursorManager and identifies itself as the caller; reset
 * sends a null cursor.
 */
package norterex;

import java.awt.Cursor;

final class CursorDelegate implements CursorControl {
    private final WaitCursorManager owner;

    CursorDelegate(WaitCursorManager owner) {
        this.owner = owner;
    }

    @Override
    public void setCursor(Cursor cursor) {
        this.owner.updateCursor(this, cursor);
    }

    @Override
    public void resetCursor() {
        this.owner.updateCursor(this, null);
    }
}
