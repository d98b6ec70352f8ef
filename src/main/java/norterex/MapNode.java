/*
 * Entry in a singly linked bucket chain. It holds the cached hash, the key in the form the map
 * stores it, a mutable value and the next entry.
 */
package norterex;

import java.util.Map;

class MapNode implements Map.Entry {
   final int hash;
   final Object key;
   Object value;
   MapNode next;

   MapNode(int hash, Object key, Object value, MapNode next) {
      this.hash = hash;
      this.key = key;
      this.value = value;
      this.next = next;
   }

   @Override
   public Object getKey() {
      // The stored key passes through StrategyHashMap.unmaskNull before it is handed out, and
      // toString uses the same unmasked key.
      return StrategyHashMap.unmaskNull(this.key);
   }

   @Override
   public Object getValue() {
      return this.value;
   }

   @Override
   public Object setValue(Object value) {
      Object oldValue = this.value;
      this.value = value;
      return oldValue;
   }

   @Override
   public String toString() {
      return this.getKey() + "=" + this.value;
   }
}
