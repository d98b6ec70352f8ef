package norterex;

/**
 * An inclusive range of lines on one side of a comparison (the lines) and on the other side (the
 * columns), indexed from zero. A side without entries has its last index one below its first.
 */
interface LineColumnRange {
  int getStartX();

  int getEndX();

  int getStartY();

  int getEndY();
}
