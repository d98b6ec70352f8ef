/*
 * Command whose perform calls attachPending on its BasePagePanel.
 */
package norterex;

  class RedoAction extends CommandAction {
    final BasePagePanel owner;

    RedoAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      owner.attachPending();
    }
  }
