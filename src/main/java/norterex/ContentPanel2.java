/*
 * Contract for a panel offering a request, a progress model and two refresh hooks.
 */
package norterex;

public interface ContentPanel2 {

    Request getRequest();

    Refreshable5 getProgressModel();
    
    void refresh();
    
    void reloadData();
}
