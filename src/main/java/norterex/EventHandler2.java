/*
 * Declares one callback that receives a FormException.
 */
package norterex;

public interface EventHandler2 {
    void handle( FormException arg1 );
}
