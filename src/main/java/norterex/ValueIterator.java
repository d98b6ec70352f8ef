/*
 * Iterator over a StrategyHashMap that returns each entry's value from the inherited entry
 * traversal.
 */
package norterex;

class ValueIterator extends TableIterator {
    final StrategyHashMap collection;

    ValueIterator(StrategyHashMap map) {
        super(map);
        collection=map;
    }

    public Object next() {
        return nextEntry().value;
    }
}
