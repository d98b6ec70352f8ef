/*
 * Immutable key that is equal, hashed and ordered by a single int value.
 */
package norterex;

public class IntKey implements Comparable {
   private final int value;

   public IntKey(int value) {
      this.value = value;
   }

   public int compareValue(IntKey other) {
      return CompareUtils.compareLongs(this.value, other.value);
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public boolean equals(Object other) {
      if (other != null && other instanceof IntKey) {
         return this.value == ((IntKey)other).value;
      } else {
         return false;
      }
   }

   @Override
   public int compareTo(Object other) {
      // A non-IntKey argument throws ClassCastException, and null fails as soon as its value is
      // read.
      return this.compareValue((IntKey)other);
   }
}
