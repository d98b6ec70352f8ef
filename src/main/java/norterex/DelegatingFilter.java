package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards accepts to the wrapped filter so subclasses override only what they change.
 */
public abstract class DelegatingFilter implements Filter3 {
  @NotNull
  private final Filter3 delegate;

  protected DelegatingFilter(@NotNull Filter3 delegate) {
    // Null is rejected at construction.
    this.delegate = Checks.notNull(delegate);
  }

  public boolean accepts(@NotNull String branch) {
    return delegate.accepts(branch);
  }
}
