package norterex;

/**
 * Character storage kept as rows of char arrays, each added under its index with a fixed length.
 */
public interface Pool {
  char[] getRow(int index);

  void addRow(int index, int length);
}
