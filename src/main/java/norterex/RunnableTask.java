package norterex;

/**
 * Reloads the owner's file browser listing; posted to the event thread by EventThreadTask.
 */
class RunnableTask implements Runnable {

    final EventThreadTask owner;

    RunnableTask(EventThreadTask owner) {
        this.owner = owner;
    }

    public void run() {
        owner.owner.reloadFiles();
    }
}
