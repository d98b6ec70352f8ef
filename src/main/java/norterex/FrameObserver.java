/*
 * Registry of Callback6 listeners; AbstractMainWindow adds itself on show and removes itself on
 * deactivate.
 */
package norterex;

public interface FrameObserver {
    void addFrameListener(Callback6 listener);

    void removeFrameListener(Callback6 listener);
}
