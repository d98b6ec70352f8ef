/*
 * A callback that takes no arguments and returns nothing; each implementer decides what call()
 * does.
 */
package norterex;

public interface Callback3
{
    void call();
}
