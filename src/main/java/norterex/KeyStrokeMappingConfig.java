/*
 * Records only the key bindings in which a custom map differs from the internal one, and rebuilds
 * a custom map from the internal map plus those differences. The constructor computes the
 * differences. The SettingsStore visit writes them sorted under "id-keystroke-mapping", and the
 * SettingsReader visit reads them back from that key. applyTo then lays them over the internal
 * bindings.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.KeyStroke;

/** List of key bindings that have been changed by the user.

 */
public final class KeyStrokeMappingConfig implements PanelSettings {

    /**
     * Ties the element name "Accelerators" to this class and "Accelerator" to KeyStrokeBinding,
     * each with its own factory.
     */
    public static void register(final ClassRegistry targetRegistry) {
        targetRegistry.registerWithClass("Accelerators", KeyStrokeMappingConfig.class, new EntryModelFactory());
        targetRegistry.registerWithClass("Accelerator", KeyStrokeBinding.class, new NodeModelFactory());
    }
    private final List mappings = new ArrayList();

    /**
     * Starts with no mappings; readCollection in visit(SettingsReader) is what fills the list.
     */
    KeyStrokeMappingConfig() {
    }

    public KeyStrokeMappingConfig(final KeyBindingMap customMap,
            final ActionContext internalMap) {
        final Map internalMappings = internalMap.strokes;

        final Map customMappings = customMap.getMap();
        // Only ids present in the custom map are compared, and an id whose stroke equals the
        // internal one is skipped.
        for (final Iterator i = customMappings.keySet().iterator(); i.hasNext();) {
            final ActionId id = (ActionId) i.next();

            final KeyStroke keyStroke = (KeyStroke) customMappings.get(id);
            final KeyStroke oldKeyStroke = (KeyStroke) internalMappings.get(id);
            if (CompareUtils.areEqual(keyStroke, oldKeyStroke)) {
                continue;
            }

            mappings.add(new KeyStrokeBinding(id, keyStroke));
        }
    }

    public void applyTo(final ActionContext internalMap,
            final KeyBindingMap customMap) {
        final Map customMappings = customMap.getMap();
        // Clearing first means the result holds the internal bindings with the stored ones
        // overriding them, whatever the custom map held before.
        customMappings.clear();

        final Map internalMappings = internalMap.strokes;
        for (final Iterator i = internalMappings.keySet().iterator(); i.hasNext();) {
            final ActionId id = (ActionId) i.next();
            customMappings.put(id, internalMappings.get(id));
        }

        for (final Iterator i = mappings.iterator(); i.hasNext();) {
            final KeyStrokeBinding mapping = (KeyStrokeBinding) i.next();
            customMappings.put(mapping.getAction(), mapping.getKeyStroke());
        }
    }

    public void visit(final SettingsStore store) throws ToolException {
        // Sorting before writing gives the stored list a fixed order. It also reorders the
        // mappings field itself.
        Collections.sort(mappings, new EntryComparator(this));
        store.addList("id-keystroke-mapping", mappings);
    }

    public void visit(final SettingsReader store) throws ToolException {
        store.readCollection("id-keystroke-mapping", mappings);
    }
}
