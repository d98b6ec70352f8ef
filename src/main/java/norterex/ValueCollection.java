/*
 * Values view of a StrategyHashMap: iteration, size, contains and clear all go straight to the
 * owning map, so the view holds no copy of the values.
 */
package norterex;

import java.util.AbstractCollection;
import java.util.Iterator;

class ValueCollection extends AbstractCollection {
    final StrategyHashMap map;


    ValueCollection(StrategyHashMap owner) {
        super();
        map = owner;
    }

    @Override
    public Iterator iterator() {
        return new ValueIterator(map);
    }

    @Override
    public int size() {
        // Reads the map's size field directly rather than counting entries.
        return map.size;
    }

    @Override
    public boolean contains(Object v) {
        return map.containsValue(v);
    }


    @Override
    public void clear() {
        // Clearing the view empties the whole owning map, keys included.
        map.clear();
    }
}
