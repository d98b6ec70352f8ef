/*
 * Callback that receives a MissingKeyException to handle.
 */
package norterex;

public interface Handler2 {

    void handle(MissingKeyException exc);

}
