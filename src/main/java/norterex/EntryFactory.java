package norterex;

class EntryFactory extends ItemOwner
{
  final ContentPanel owner;

  EntryFactory(ContentPanel owner, boolean sortByLabel)
  {
    super(sortByLabel);
    this.owner = owner;
  }

  @Override
  protected ColumnProvider createEntry(String c)
  {
    // Each entry is created for the owner's own owner, not for the panel itself.
    return FormatLabelProvider.create(c, this.owner.owner);
  }
}
