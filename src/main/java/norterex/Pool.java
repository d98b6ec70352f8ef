package norterex;

/**
 * Character storage read from an offset, with deletion of the range from begin to end.
 */
public interface Pool {
  char[] getChars(int offset);

  void delete(int begin, int end);
}
