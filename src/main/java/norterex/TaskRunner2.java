/*
 * Runs a Runnable. Implementations decide how and on which thread.
 */
package norterex;

public interface TaskRunner2 {
    void execute(Runnable task);
}
