/*
 * Card panel whose components can be registered under ids. A BiMap holds one component per id, and
 * contains tells whether the component for an id is the one currently shown.
 */
package norterex;

import java.awt.Component;

import javax.swing.JComponent;

public class KeyedComponentPanel {

  public JComponent getPanel() {
    return panel;
  }

  public void add(Component displayed, Object id) {
    panel.add(displayed);

    if(id != null) {
      // Registering a second component under an id already in use fails this check. A null id adds
      // the component without a key.
      Checks.check(items.get(id) == null);
      items.put(id, displayed);
    }
  }

  public void remove(Object id) {
    panel.show((Component)items.get(id));
  }

  public boolean contains(Object id) {
    return items.get(id) == panel.getShownComponent();
  }

  private final BiMap items = new BiMap();
  private final CardPanel panel = new CardPanel();
}
