/*
 * Immutable holder pairing a ChangeSink with a DateFormats instance, each exposed by its own
 * getter.
 */
package norterex;

import org.jetbrains.annotations.NotNull;

public final class ModelStatePair {
  @NotNull
  private final ChangeSink first;
  @NotNull
  private final DateFormats second;

  public ModelStatePair(@NotNull ChangeSink first, @NotNull DateFormats second) {
    this.first = first;
    this.second = second;
  }

  @NotNull
  public ChangeSink getFirst() {return first;}

  @NotNull
  public DateFormats getSecond() {return second;}
}
