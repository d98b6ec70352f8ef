/*
 * Implements RepoAccess by trying the primary first and repeating the same call on the fallback
 * whenever the primary throws a FeatureException.
 */
package norterex;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FallbackResolver implements RepoAccess {
  @NotNull
  private final RepoAccess primary;
  @NotNull
  private final RepoAccess fallback;

  public FallbackResolver(@NotNull RepoAccess primary, @NotNull RepoAccess fallback) {
    this.primary = primary;
    this.fallback = fallback;
  }

  @Nullable
  public ResolvedItem resolve(@NotNull MessageSink request) throws ProgramException {
    try {
      return getPrimary().resolve(request);
    }
    catch (FeatureException e) {
      return getFallback().resolve(request);
    }
  }

  public void fetch(boolean asBoolean, @NotNull MessageSink request, @NotNull ValueSink batch) throws ProgramException {
    try {
      getPrimary().fetch(asBoolean, request, batch);
    }
    catch (FeatureException e) {
      // The fallback gets the same request and batch objects, so anything the primary put into
      // batch before failing is still there.
      getFallback().fetch(asBoolean, request, batch);
    }
  }

  public void update(@NotNull MessageSink request, @NotNull ValueSink batch) throws ProgramException {
    try {
      getPrimary().update(request, batch);
    }
    catch (FeatureException e) {
      getFallback().update(request, batch);
    }
  }

  @NotNull
  public RepoAccess getPrimary() {
    return primary;
  }

  @NotNull
  public RepoAccess getFallback() {
    return fallback;
  }
}
