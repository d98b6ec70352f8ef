/*
 * Holds a panel's title, its content wrapped by OpaquePanel, its ComponentGroup and its toolbar
 * context. Listeners receive "title" property changes.
 */
package norterex;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JComponent;

public final class TitledPanelModel {
  private final JComponent wrappedComponent;
  private final ComponentGroup model;
  private final ToolBarBuilder2 context;
  private final PropertyChangeSupport changeSupport;
  private String title;

  public TitledPanelModel(String title, JComponent component, ComponentGroup model, ToolBarBuilder2 context) {
    this.title = title;
    // getContentComponent returns this wrapper, not the component that was passed in.
    this.wrappedComponent = OpaquePanel.wrap(component);
    this.model = model;
    this.context = context;
    this.changeSupport = new PropertyChangeSupport(this);
  }

  public String getTitle() {
    return this.title;
  }

  public void setTitle(String title) {
    String oldTitle = this.title;
    this.title = title;
    // An event is fired only when the title actually changes.
    if (!CompareUtils.areEqual((Object) title, (Object) oldTitle)) {
      this.changeSupport.firePropertyChange("title", oldTitle, title);
    }
  }

  public JComponent getContentComponent() {
    return this.wrappedComponent;
  }

  public ComponentGroup getModel() {
    return this.model;
  }

  public ToolBarBuilder2 getContext() {
    return this.context;
  }

  public void addChangeListener(PropertyChangeListener propertyChangeListener) {
    this.changeSupport.addPropertyChangeListener(propertyChangeListener);
  }
}
