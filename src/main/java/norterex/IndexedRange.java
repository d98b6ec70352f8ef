/*
 * An int range with first and last bounds and a range test that can throw DefaultContainer.
 */
package norterex;

public interface IndexedRange {
   int getFirst();

   int getLast();

   boolean isInRange(int first, int last) throws DefaultContainer;
}
