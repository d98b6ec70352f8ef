package norterex;

final class DelegatingTask2 extends CommandAction {

  final TreeTablePanel owner;
  final ResultFilter      task;


  DelegatingTask2(final TreeTablePanel owner, final ResultFilter task) {
    this.owner = owner;
    this.task = task;
  }


  /**
   * Running the command makes the stored filter the owner's selected one.
   */
  @Override
  public void perform() {

    owner.setSelectedNode(task);
  }

}
