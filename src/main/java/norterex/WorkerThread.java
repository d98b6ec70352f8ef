/*
 * Named thread whose entire run is a call to fetchLoop on the given GravatarCache; the thread ends
 * when that call returns.
 */
package norterex;

class WorkerThread extends Thread {
    final GravatarCache cache;

    WorkerThread(GravatarCache cache, String name) {
        super(name);
        this.cache = cache;
    }

    public void run() {
        cache.fetchLoop();
    }
}
