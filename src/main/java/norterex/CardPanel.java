package norterex;

import java.awt.CardLayout;
import java.awt.Component;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.swing.JPanel;

/**
 * Panel that shows one of its components at a time, sized to the largest of them. The first
 * component added is shown until show picks another one.
 */
final class CardPanel extends JPanel {

  /**
   * Card name of each added component; the layout addresses its cards by name only.
   */
  private final Map names = new IdentityHashMap();
  private int nextName;

  public CardPanel() {
    super(new CardLayout());
  }

  @Override
  protected void addImpl(final Component comp, final Object constraints, final int index) {
    String name = (String) names.get(comp);
    if (name == null) {
      name = "card" + nextName++;
      names.put(comp, name);
    }
    super.addImpl(comp, name, index);
  }

  /**
   * A component that is not one of the cards leaves the shown card unchanged.
   */
  public void show(final Component component) {
    final String name = (String) names.get(component);
    if (name != null && component.getParent() == this) {
      ((CardLayout) getLayout()).show(this, name);
    }
  }

  /**
   * Returns the card that is visible now, or null if the panel has no cards.
   */
  public Component getShownComponent() {
    for (int i = 0; i < getComponentCount(); i++) {
      final Component component = getComponent(i);
      if (component.isVisible()) {
        return component;
      }
    }
    return null;
  }
}
