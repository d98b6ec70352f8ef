/*
 * Walks a StrategyHashMap's entries through TableIterator, yielding each entry's key.
 */
package norterex;

class KeyIterator extends TableIterator {

    final StrategyHashMap owner;

    KeyIterator(StrategyHashMap owner) {
        super(owner);
        this.owner = owner;
    }

	public Object next() {
        return nextEntry().getKey();
    }

}
