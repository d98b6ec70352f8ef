/*
 * Runs a supplier and keeps either its value in result or the thrown Exception in error, for the
 * caller to read after run.
 */
package norterex;

class ValueCapturingTask implements Runnable {
    private final Supplier source;
    Object result;
    Exception error;

    public ValueCapturingTask(Supplier source) {
        this.source = source;
    }

    public void run() {
        try {
            // Only Exceptions are captured; Errors still propagate out of run.
            result = source.get();
        } catch (Exception e) {
            error = e;
        }
    }
}
