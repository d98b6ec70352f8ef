package norterex;

  class DeleteAction extends CommandAction {
    final BasePagePanel owner;

    DeleteAction(BasePagePanel owner) {
      this.owner = owner;
    }

    @Override
    public void perform() {
      // Next: the current page is checked and activated; activation moves on to the next page.
      BasePagePanel.deleteCurrent(owner);
    }
  }
