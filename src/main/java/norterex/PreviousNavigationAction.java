package norterex;

  class PreviousNavigationAction extends CommandAction {
    final BasePagePanel owner;

    PreviousNavigationAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      // Goes back to the item before the current one.
      owner.activateItem(owner.getPreviousItem());
    }
  }
