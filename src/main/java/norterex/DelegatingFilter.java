package norterex;

import org.jetbrains.annotations.NotNull;

/**
 * Forwards matches to the wrapped filter so subclasses override only what they change.
 */
public abstract class DelegatingFilter implements StringMatcher {
  @NotNull
  private final StringMatcher delegate;

  protected DelegatingFilter(@NotNull StringMatcher delegate) {
    // Null is rejected at construction.
    this.delegate = Checks.notNull(delegate);
  }

  public boolean matches(@NotNull String branch) {
    return delegate.matches(branch);
  }
}
