package norterex;

import java.util.Map;

/**
 * A shared provider whose only handle is itself, with no map and nothing to release.
 */
public final class NoOpResult implements ConnectionProvider, ConnectionHandle {
    public static final ConnectionProvider INSTANCE = new NoOpResult();

    private NoOpResult() {
    }

    public ConnectionHandle getConnection(final boolean shared) {
        return this;
    }

    public Map getMap() {
        return null;
    }

    public void close() {
        // nothing to do, ever
    }
}
