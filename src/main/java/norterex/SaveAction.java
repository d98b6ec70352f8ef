/*
 * Command whose perform calls showNextItem on its BasePagePanel.
 */
package norterex;

  class SaveAction extends CommandAction {
    final BasePagePanel owner;

    SaveAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      owner.showNextItem();
    }
  }
