package norterex;

/**
 * Action that clears the list's entries, keeping the most recent one.
 */
class SetFlagTask extends CommandAction
{
  final ClearableEntryList flag;

  SetFlagTask(final ClearableEntryList flag)
  {
    this.flag = flag;
  }

  @Override
  public void perform()
  {
    flag.removeEntries(true);
  }
}
