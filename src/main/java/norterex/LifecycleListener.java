/*
 * Callback interface with one method for each lifecycle event: start, stop, pause, resume and
 * close.
 */
package norterex;

/**
 * Receives lifecycle notifications.
 */
public interface LifecycleListener {

    public abstract void onStart();

    public abstract void onStop();

    public abstract void onPause();

    public abstract void onResume();

    public abstract void onClose();
}
