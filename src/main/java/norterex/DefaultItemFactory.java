/*
 * Singleton TaskFactory whose create builds a plain TextLine from the given index, line text and
 * position.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class DefaultItemFactory implements TaskFactory {
  @NotNull
  public static final TaskFactory INSTANCE = new DefaultItemFactory();

  private DefaultItemFactory() {
  }

  @NotNull
  public TextLine create(@NotNull Index list, @NotNull String line, @NotNull Prioritized position) {
    return new TextLine(list, line, position);
  }
}
