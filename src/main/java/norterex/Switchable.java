package norterex;

/**
 * Simple condition.
 */
public interface Switchable {

    /**
     * Returns true, if the condition is true.
     * 
     * @return true, if the condition is true.
     */
    public boolean isActive();
    
    /**
     * Shared condition used when no other condition is given.
     */
    public static final Switchable DEFAULT = new AlwaysTrueCondition ();
    
}
