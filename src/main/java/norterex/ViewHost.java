/*
 * Contract for a view wrapper that takes a model, transforms input, refreshes, exposes its
 * controller list and Swing component, and can be closed.
 */
package norterex;

import javax.swing.JComponent;

interface ViewHost {

    public void setModel(Object model);

    public Object transform(Object input) throws FormException;

    public void refresh();

    public ObservableList getController();

    public JComponent getView();

    public void close();
}
