/*
 * Compares two ints; either check may throw DefaultContainer.
 */
package norterex;

public interface IntPairChecker {
    public boolean isLess(int a, int b) throws DefaultContainer;

    public boolean isGreater(int a, int b) throws DefaultContainer;
}
