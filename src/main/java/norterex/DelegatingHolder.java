/*
 * Wraps one WritableContent given at construction and hands it back unchanged from getContext().
 */
package norterex;

public class DelegatingHolder implements Config {
    private final WritableContent delegate;

    public DelegatingHolder(WritableContent delegate) {
        this.delegate = delegate;
    }

    public WritableContent getContext() {
        return this.delegate;
    }
}
