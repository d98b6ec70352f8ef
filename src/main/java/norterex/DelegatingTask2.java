package norterex;

final class DelegatingTask2 extends CommandAction {

  final TreeTablePanel owner;
  final ResultFilter      task;


  DelegatingTask2(final TreeTablePanel owner, final ResultFilter task) {
    this.owner = owner;
    this.task = task;
  }


  /**
   * Running the command passes the stored task to owner.fail.
   */
  @Override
  public void perform() {

    owner.fail(task);
  }

}
