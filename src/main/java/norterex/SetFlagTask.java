package norterex;

/**
 * Action that sets its flag to true.
 */
class SetFlagTask extends CommandAction
{
  final FlagHolder flag;

  SetFlagTask(final FlagHolder flag)
  {
    this.flag = flag;
  }

  @Override
  public void perform()
  {
    flag.set(true);
  }
}
