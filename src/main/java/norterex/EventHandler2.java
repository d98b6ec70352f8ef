/*
 * Callback that receives a FormException to handle, on top of the ViewModel contract.
 */
package norterex;

public interface EventHandler2 extends ViewModel {
    void handle( FormException arg1 );
}
