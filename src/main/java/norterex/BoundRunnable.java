package norterex;

/**
 * Adapts a Target to Runnable, calling execute on each run.
 */
class BoundRunnable implements Runnable {
    final Target target;

    BoundRunnable(Target target) {
        this.target = target;
    }

    public void run() {
        this.target.execute();
    }
}
