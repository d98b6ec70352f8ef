/*
 * A single shared connection provider. getConnection returns this same object for shared and
 * unshared requests, with a null environment and nothing to clean up.
 */
package norterex;

import java.util.Map;

public final class NoOpResult implements ConnectionProvider, RepositoryConnection {
    public static final ConnectionProvider INSTANCE = new NoOpResult();

    private NoOpResult() {
    }

    public RepositoryConnection getConnection(final boolean shared) {
        return this;
    }

    public Map getEnvironment() {
        return null;
    }

    public void cleanup() {
        // nothing to do, ever
    }
}
