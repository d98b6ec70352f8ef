/*
 * Condition4 that also accepts selection listeners and change listeners.
 */
package norterex;

public interface ListenerRegistry3 extends Condition4 {
    void addSelectionListener(FileStatusPair listener);

    void addChangeListener(RefChange listener);
}
