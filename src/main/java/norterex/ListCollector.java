/*
 * Selection listener that appends each selected element to a caller-supplied list; the sequence is
 * only stored.
 */
package norterex;

import java.util.List;

class ListCollector implements SelectionListener6 {
    final List items;
    final NodeSequence sequence;

    ListCollector(NodeSequence sequence, List result) {
        this.sequence=sequence;
        this.items=result;
    }

    public void onSelection(BaseElement item) {
        this.items.add(item);
    }
}
