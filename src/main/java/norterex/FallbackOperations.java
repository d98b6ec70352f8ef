/*
 * Wraps two executors so that each operation first runs on the primary and, if that call throws
 * FeatureException, runs again with the same arguments on the fallback. Both delegates are fixed
 * at construction. The fallback runs only after the primary has failed, and a primary call that
 * returns normally ends the operation.
 */
package norterex;

import java.util.List;

public final class FallbackOperations implements ActionExecutor {
  private final ActionExecutor primary;
  private final ActionExecutor fallback;

  public FallbackOperations(ActionExecutor primary, ActionExecutor fallback) {
    this.primary = Checks.notNull(primary);
    this.fallback = Checks.notNull(fallback);
  }

  @Override
public void execute(RepositoryUrl url, String name, boolean flag, MessageSink sink) throws ProgramException {
    // Only FeatureException switches to the fallback; any other exception from the primary reaches
    // the caller, and an exception thrown by the fallback is not caught either.
    try {
      this.primary.execute(url, name, flag, sink);
    } catch (FeatureException e) {
      // The fallback gets the same sink, so messages the primary wrote before failing stay in it
      // alongside the fallback's own.
      this.fallback.execute(url, name, flag, sink);
    }
  }

  @Override
public void execute(List items, boolean flag, MessageSink sink, ValueSink values) throws ProgramException {
    try {
      this.primary.execute(items, flag, sink, values);
    } catch (FeatureException e) {
      this.fallback.execute(items, flag, sink, values);
    }
  }

  @Override
public void execute(List items, MessageSink sink, ValueSink values) throws ProgramException {
    try {
      this.primary.execute(items, sink, values);
    } catch (FeatureException e) {
      this.fallback.execute(items, sink, values);
    }
  }

  @Override
public void execute(MessageSink sink) throws ProgramException {
    try {
      this.primary.execute(sink);
    } catch (FeatureException e) {
      this.fallback.execute(sink);
    }
  }

  @Override
public void execute(List items, boolean flag, boolean flag2, MessageSink sink, ValueSink values) throws ProgramException {
    try {
      this.primary.execute(items, flag, flag2, sink, values);
    } catch (FeatureException e) {
      this.fallback.execute(items, flag, flag2, sink, values);
    }
  }

  @Override
public void execute(UnixPath path, boolean flag, MessageSink sink, ValueSink values) throws ProgramException {
    try {
      this.primary.execute(path, flag, sink, values);
    } catch (FeatureException e) {
      this.fallback.execute(path, flag, sink, values);
    }
  }

  @Override
public void execute2(String first, String second, MessageSink sink) throws ProgramException {
    try {
      this.primary.execute2(first, second, sink);
    } catch (FeatureException e) {
      this.fallback.execute2(first, second, sink);
    }
  }

  @Override
public void execute(List items, boolean flag, boolean flag2, boolean flag3, MessageSink sink) throws ProgramException {
    try {
      this.primary.execute(items, flag, flag2, flag3, sink);
    } catch (FeatureException e) {
      this.fallback.execute(items, flag, flag2, flag3, sink);
    }
  }

  @Override
public void execute(ObjectIdKey key, MessageSink sink) throws ProgramException {
    try {
      this.primary.execute(key, sink);
    } catch (FeatureException e) {
      this.fallback.execute(key, sink);
    }
  }

  @Override
public void executeAsync(MessageSink sink) throws ProgramException {
    try {
      this.primary.executeAsync(sink);
    } catch (FeatureException e) {
      this.fallback.executeAsync(sink);
    }
  }

  @Override
public void executeNow() throws ProgramException {
    // Every overload, including this one with no arguments, follows the same try-then-fallback
    // pattern; the caught exception is discarded, so the caller sees only the fallback's outcome.
    try {
      this.primary.executeNow();
    } catch (FeatureException e) {
      this.fallback.executeNow();
    }
  }
}
