/*
 * Links option controls to a list of Activatable targets. Subclasses decide through isEnabled
 * whether the targets should be active, and update pushes that value to every target. Static
 * factories wrap panels and components as Activatables and build bindings that listen to
 * DateOptions or RadioOption sources. The constructor applies the initial state and listens for
 * property changes on each control, which rerun update without the visibility step. The
 * status-listener callback changed runs update with that step.
 */
package norterex;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;

public abstract class VisibilityBinding implements PropertyChangeListener, StatusListener2 {
    private final List components;
    private final List targets;

    protected abstract boolean isEnabled();

    /**
     * @param component The panel whose visibility should depend.
     * @return the activatable
     */
    public static Activatable bindTo(AbstractPanel component) {
        // bindTo is bindToPanel with dec set to true; both pass false as the third
        // PanelActivatable argument.
        return bindToPanel(component, true);
    }

    /**
     * @param component The panel whose visibility should depend.
     * @return the activatable
     */
    public static Activatable bindToPanel(AbstractPanel component, boolean dec) {
        return new PanelActivatable(component, dec, false);
    }

    /**
     * @param component The component whose visibility should depend.
     * @return the activatable
     */
    public static Activatable bindToComponent(JComponent component) {
        return new ComponentEnabler(component);
    }

    /**
     * @return the binding
     */
    public static VisibilityBinding bindToOptions(DateOptions radioOption, Activatable... targets) {
        // The binding watches only the option's single component and is added as the option's
        // listener after construction.
        DateOptionsBinding binding =
                new DateOptionsBinding(Collections.singletonList(radioOption.getComponent()), targets,
                        radioOption);
        radioOption.addListener(binding);
        return binding;
    }

    /**
     * @return the binding
     */
    public static VisibilityBinding bindToOption(RadioOption radioOption, Activatable... targets) {
        return bindAll(Collections.singletonList(radioOption), targets);
    }

    /**
     * @return the binding
     */
    public static VisibilityBinding bindAll(List radioOptions, Activatable... targets) {
        // Each option contributes its toolbar as the watched component. The binding is built
        // before any option listener is attached, so its first update comes from the constructor.
        List buttons = new ArrayList();
        for (Iterator i = radioOptions.iterator(); i.hasNext();) {
            RadioOption option = (RadioOption) i.next();
            buttons.add(option.getToolbar());
        }
        RadioOptionsBinding binding = new RadioOptionsBinding(buttons, targets, radioOptions);
        for (Iterator i = radioOptions.iterator(); i.hasNext();) {
            RadioOption option = (RadioOption) i.next();
            option.addListener(binding);
        }
        return binding;
    }

    /**
     * components must hold only JComponent instances, or the cast in the loop throws. targets is
     * an Arrays.asList view of the varargs array, so it has a fixed size.
     */
    VisibilityBinding(List components, Activatable... targets) {
        this.components = components;
        this.targets = Arrays.asList(targets);
        // isEnabled is called here, before any subclass constructor body runs, so it may rely only
        // on state that exists at that point.
        update(false);
        for (Iterator i = components.iterator(); i.hasNext();) {
            JComponent component = (JComponent) i.next();
            component.addPropertyChangeListener(this);
        }
    }

    @Override
    public final void changed(ConfigurablePanel state) {
        update(true);
    }

    @Override
    public final void propertyChange(PropertyChangeEvent evt) {
        update(false);
    }

    /**
     * Sets every target's active flag to the current isEnabled result. The component-visibility
     * scan that follows runs only when checkVisibility is true.
     */
    public void update(boolean checkVisibility) {
        boolean enabled = isEnabled();
        for (Iterator i = targets.iterator(); i.hasNext();) {
            Activatable action = (Activatable) i.next();
            action.setActive(enabled);
        }

        if (!checkVisibility) {
            return;
        }

        boolean shown = false;
        for (Iterator i = components.iterator(); i.hasNext();) {
            JComponent component = (JComponent) i.next();
            shown |= component.isVisible();
        }

        if (shown) {
            for (Iterator i = targets.iterator(); i.hasNext();) {
                Activatable action = (Activatable) i.next();
                if (action.isActive()) {
                    return;
                }
            }
        }
    }
}
