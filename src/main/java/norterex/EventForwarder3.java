/*
 * Relays every status change from any ConfigurablePanel to the merge tool panel, which then
 * updates its enabled state.
 */
package norterex;

class EventForwarder3 implements StatusListener2 {

    final MergeToolPanel panel;
    
    EventForwarder3(MergeToolPanel mergetoolpanel) {
        panel = mergetoolpanel;
    }

    @Override
    public void changed(ConfigurablePanel configurablepanel) {
        panel.updateEnabledState();
    }
    
}
