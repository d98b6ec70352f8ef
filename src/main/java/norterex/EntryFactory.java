/*
 * Supplies TwoTablePanel with columns built by FormatLabelProvider from the column name and the
 * owner's own owner.
 */
package norterex;

class EntryFactory extends TwoTablePanel
{
  final ContentPanel owner;

  EntryFactory(ContentPanel owner, boolean sortByLabel)
  {
    super(sortByLabel);
    this.owner = owner;
  }

  @Override
  protected ColumnDescriptor createColumn(String c)
  {
    return FormatLabelProvider.create(c, this.owner.owner);
  }
}
