/*
 * Command whose perform delegates to the static BasePagePanel.deleteCurrent for the owning panel.
 */
package norterex;

  class DeleteAction extends CommandAction {
    final BasePagePanel owner;

    DeleteAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      BasePagePanel.deleteCurrent(owner);
    }
  }
