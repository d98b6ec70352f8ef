/*
 * Collects the paths that appear in an allowed set. Each status pair or ref change whose path is
 * allowed is added to the shared selected set and recorded, keyed by that path, in the matching
 * map. The sets and maps are held as given, so the caller sees the results directly; check always
 * returns false.
 */
package norterex;

import java.util.Map;
import java.util.Set;

final class ObjectCollector implements ListenerRegistry3 {
    final Set allowed;
    final Set selected;
    final Map selectedNiByKey;
    final Map selectedIoByKey;

    ObjectCollector(Set allowed, Set selected, Map selectedNiByKey, Map selectedIoByKey) {
        this.allowed = allowed;
        this.selected = selected;
        this.selectedNiByKey = selectedNiByKey;
        this.selectedIoByKey = selectedIoByKey;
    }

    public void addSelectionListener(final FileStatusPair key) {
        UnixPath path = key.getSource();
        if (allowed.contains(path)) {
            selected.add(path);
            selectedNiByKey.put(path, key);
        }
    }

    public void addChangeListener(final RefChange value) {
        UnixPath path = value.getFromRef();
        if (allowed.contains(path)) {
            selected.add(path);
            selectedIoByKey.put(path, value);
        }
    }

    public boolean check() {
        return false;
    }
}
