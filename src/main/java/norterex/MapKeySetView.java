/*
 * Presents the keys of a StrategyHashMap as a live Set; size, lookup, removal and clear all act
 * directly on the backing map.
 */
package norterex;

import java.util.AbstractSet;
import java.util.Iterator;

class MapKeySetView extends AbstractSet {

    final StrategyHashMap map;

    MapKeySetView( final StrategyHashMap map )
    {
      this.map = map;
    }

    @Override
    public Iterator iterator() {
        return new KeyIterator( this.map );
    }

    @Override
    public int size() {
        return this.map.size;
    }

    @Override
    public boolean contains( final Object o ) {
        return this.map.containsKey( o );
    }

    @Override
    public boolean remove( final Object o ) {
        return this.map.removeEntryForKey( o ) != null;
    }

    @Override
    public void clear() {
        // Clearing the view empties the whole map, values included.
        this.map.clear();
    }
  }
