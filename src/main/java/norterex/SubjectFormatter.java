/*
 * Presents key bindings in a table row matcher by their names.
 */
package norterex;

class SubjectFormatter extends TableRowMatcher {
    final Owner2 owner;

    SubjectFormatter(Owner2 context,AutoscrollTable target) {
        super(target);
        this.owner=context;
    }

    protected String formatTransaction(KeyBinding item) {
        return item.getName();
    }

    /**
     * Every item must be a KeyBinding; any other type fails the cast.
     */
    protected String toText(Object item) {
        KeyBinding transaction=(KeyBinding)item;
        return formatTransaction(transaction);
    }
}
