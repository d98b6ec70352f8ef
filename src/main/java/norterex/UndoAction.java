/*
 * Command whose perform calls detachCurrent on its BasePagePanel.
 */
package norterex;

  class UndoAction extends CommandAction {
    final BasePagePanel owner;

    UndoAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      owner.detachCurrent();
    }
  }
