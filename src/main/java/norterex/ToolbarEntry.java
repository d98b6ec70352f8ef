package norterex;

/**
 * A block of a three-way comparison given by six line indexes, a first and last one for each of
 * its three sides.
 */
public interface ToolbarEntry {

  int getFirst();

  int getSecond();

  int getThird();

  int getFourth();

  int getFifth();

  int getSixth();
}
