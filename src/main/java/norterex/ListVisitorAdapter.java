package norterex;

import java.util.List;

/**
 * Callback that adds the given rows through the owner.
 *
 */
class ListVisitorAdapter implements ResultListener2 {
    /**
     * The rows to add.
     */
    final List result;

    /**
     * The owner.
     */
    final TreeTablePanel owner;

    /**
     * Create a new visitor.
     *
     * @param owner the owner
     * @param list  the rows to add
     */
    ListVisitorAdapter(final TreeTablePanel owner, final List list) {
        this.owner = owner;
        this.result = list;
    }

    public void onResult(final MenuBuilder2 context) {
        // The owner adds the held rows into whichever context visits. The list is kept by
        // reference.
        this.owner.addRowsTo(context, this.result);
    }
}
