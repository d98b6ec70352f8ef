/*
 * Command action that refreshes the given FileTree when performed; its name comes from the
 * directory chooser's refresh message.
 */
package norterex;

final class RefreshTask8 extends CommandAction {

    private final FileTree task;

    public RefreshTask8(FileTree task) {
        Checks.notNull(task);

        this.task = task;
        setName(UiMessages.getDirectoryChooserRefresh());
    }

    // CommandAction interface
    @Override
    public void perform() {
        this.task.refresh();
    }

}
