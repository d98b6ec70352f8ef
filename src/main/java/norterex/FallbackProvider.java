/*
 * Implements each RepoOperations call by calling the primary first and, only when that call throws
 * FeatureException, repeating the same call with the same arguments on the fallback. Any other
 * exception from the primary propagates without trying the fallback, and exceptions thrown by the
 * fallback are not caught.
 */
package norterex;

import java.util.List;

public class FallbackProvider implements RepoOperations {

    private final RepoOperations primary;
    private final RepoOperations fallback;

    public FallbackProvider(RepoOperations primary, RepoOperations fallback) {
        // Both delegates are required; a null primary or fallback is rejected here rather than at
        // first use.
        this.primary = Checks.notNull(primary);
        this.fallback = Checks.notNull(fallback);
    }

    public HeadState getEntry(String headRef) throws ProgramException {
        try {
            return primary.getEntry(headRef);
        } catch (FeatureException e) {
            // For example, if primary.getEntry("main") throws FeatureException, the caller
            // receives fallback.getEntry("main") as if the primary had answered.
            return fallback.getEntry(headRef);
        }
    }

    public List listEntries() throws ProgramException {
        try {
            return primary.listEntries();
        } catch (FeatureException e) {
            return fallback.listEntries();
        }
    }

    public void addEntry(String test, boolean isTag, MessageSink resultCollector) throws ProgramException {
        try {
            primary.addEntry(test, isTag, resultCollector);
        } catch (FeatureException e) {
            // The same MessageSink is handed to the fallback, so it receives any messages the
            // primary wrote before throwing, followed by the fallback's own.
            fallback.addEntry(test, isTag, resultCollector);
        }
    }

    public void updateEntry(String source, boolean twoWay, MessageSink resultCollector) throws ProgramException {
        try {
            primary.updateEntry(source, twoWay, resultCollector);
        } catch (FeatureException e) {
            fallback.updateEntry(source, twoWay, resultCollector);
        }
    }

    public void renameEntry(String source, String target, MessageSink resultCollector) throws ProgramException {
        try {
            primary.renameEntry(source, target, resultCollector);
        } catch (FeatureException e) {
            fallback.renameEntry(source, target, resultCollector);
        }
    }

    public void copyEntry(String source, boolean isTag, String target, MessageSink messages) throws ProgramException {
        try {
            primary.copyEntry(source, isTag, target, messages);
        } catch (FeatureException e) {
            fallback.copyEntry(source, isTag, target, messages);
        }
    }

    public void removeEntry(String source, MessageSink messages) throws ProgramException {
        try {
            primary.removeEntry(source, messages);
        } catch (FeatureException e) {
            fallback.removeEntry(source, messages);
        }
    }
}
