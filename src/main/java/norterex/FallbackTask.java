package norterex;

/**
 * Runs the primary task, and runs the fallback only when the primary throws FeatureException.
 */
public class FallbackTask implements Task {

    private final Task primary;
    private final Task fallback;

    public FallbackTask(Task primary, Task fallback) {
        this.primary = primary;
        this.fallback = fallback;
    }

    public void execute(MessageSink messageSink) throws ProgramException {
        try {
            getPrimary().execute(messageSink);
        } catch (FeatureException e) {
            getFallback().execute(messageSink);
        }
    }

    public Task getPrimary() {
        return primary;
    }

    public Task getFallback() {
        return fallback;
    }

}
