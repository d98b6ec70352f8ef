/*
 * Mutable int counter that starts at a given value and rises by one on each increment.
 */
package norterex;

public final class Counter {
  public Counter(int count) {
    this.count = count;
  }

  public int getCount() {
    return count;
  }

  public void increment() {
    this.count += 1;
  }
  
  private int count;
}
