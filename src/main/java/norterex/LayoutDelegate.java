/*
 * Wraps the standard menu layout so the owning popup UI stays consistent. Adding or removing a
 * component first resets the owner's state. Every size query and layout pass first equalizes icon
 * widths, so each size is computed after that step.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;

import javax.swing.plaf.basic.DefaultMenuLayout;

class LayoutDelegate extends DefaultMenuLayout {
  final AlignedPopupMenuUI owner;

  LayoutDelegate(AlignedPopupMenuUI layoutOwner, Container container, int i) {
    super(container, i);
    owner = layoutOwner;
  }

  @Override
  public void addLayoutComponent(Component component, Object object) {
    // The reset runs before the superclass adds the component.
    owner.resetState();
    super.addLayoutComponent(component, object);
  }

  @Override
  public void removeLayoutComponent(Component component) {
    owner.resetState();
    super.removeLayoutComponent(component);
  }

  @Override
  public Dimension preferredLayoutSize(Container container) {
    owner.equalizeIconWidths();
    return super.preferredLayoutSize(container);
  }

  @Override
  public void layoutContainer(Container container) {
    owner.equalizeIconWidths();
    super.layoutContainer(container);
  }

  @Override
  public Dimension maximumLayoutSize(Container container) {
    owner.equalizeIconWidths();
    return super.maximumLayoutSize(container);
  }

  @Override
  public Dimension minimumLayoutSize(Container container) {
    owner.equalizeIconWidths();
    return super.minimumLayoutSize(container);
  }

}
