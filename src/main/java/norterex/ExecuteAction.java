/*
 * Command whose perform only calls markStarted on its BaseLoader.
 */
package norterex;

  class ExecuteAction extends CommandAction {
    final BaseLoader loader;

    ExecuteAction(BaseLoader loader) {
      this.loader = loader;
    }

    @Override
    public void perform() {
      loader.markStarted();
    }
  }
