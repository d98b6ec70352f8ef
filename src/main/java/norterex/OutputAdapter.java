/*
 * Adapts a Request to ValueSink: strings go to its accept method, and doubles become its progress.
 */
package norterex;

public final class OutputAdapter implements ValueSink {
    private final Request output;

    public OutputAdapter(Request output) {
        this.output = output;
    }

    public void accept(String value) {
        this.output.accept(value);
    }

    public void accept(double value) {
        this.output.setProgress(value);
    }
}
