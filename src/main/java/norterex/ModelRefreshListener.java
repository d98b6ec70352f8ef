/*
 * Property-change listener that, on any change event, copies the model's current title into the
 * owner's title component and then updates its appearance; the event's contents are not read.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

final class ModelRefreshListener implements PropertyChangeListener {
    final DockedFrameBinder owner;
    final TitledPanelModel model;

    ModelRefreshListener(DockedFrameBinder owner, TitledPanelModel model) {
        this.owner = owner;
        this.model = model;
    }

    public void propertyChange(PropertyChangeEvent propertyChangeEvent) {
        owner.titleComponent.setTitle(model.getTitle());
        owner.titleComponent.updateAppearance();
    }
}
