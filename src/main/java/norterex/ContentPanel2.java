/*
 * The contract for panels that expose a model, a controller, refresh and reload.
 */
package norterex;

public interface ContentPanel2 {

    Request getModel();

    Refreshable5 getController();
    
    void refresh();
    
    void reloadData();
}
