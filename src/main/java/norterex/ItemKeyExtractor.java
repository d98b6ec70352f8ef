/*
 * Maps a ref entry row to its commit node; the Object overload casts first.
 */
package norterex;

final class ItemKeyExtractor
  implements Mapper2
{
  public CommitInfo map(RefEntry row)
  {
    return row.getNode();
  }

  public Object map(Object obj) {
    return map((RefEntry)obj);
  }
}
