/*
 * Condition whose check always reports false.
 */
package norterex;

final class NullCondition
    implements Condition4
{

    public boolean check()
    {
        return false;
    }
}
