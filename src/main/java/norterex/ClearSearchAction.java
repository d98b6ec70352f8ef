package norterex;

/**
 * Opens a new, empty project window (system tray entry, macOS re-open, Window menu).
 */
class ClearSearchAction extends CommandAction {

    final FilterFactory owner;

    ClearSearchAction(FilterFactory owner) {
        this.owner = owner;
    }

    @Override
    public void perform() {
        owner.state.getRemoteViews().create();
    }
}
