/*
 * A checkable action bound to one CompareMode of a ContentHolder; it applies only while the holder
 * has a current item, and running it resets the holder before switching it to that mode.
 */
package norterex;

final class SelectableItemAction extends ContextAction {
    private final CompareMode mode;
    private final ContentHolder owner;

    public SelectableItemAction(ProjectState context, CompareMode mode, ContentHolder panel) {
        super(context);
        this.owner = panel;
        this.mode = Checks.notNull(mode);
        setSelectable(true);
        setChecked(true);
        context.addAndFire(this);

        panel.getChangeSupport().addListener(new DisposableAction(this, context));
    }

    protected boolean isApplicable(ProjectState context) {
        return owner.getCurrent() != null;
    }

    protected void runFor(ProjectState context) {
        owner.reset();

        owner.setMode(mode);
    }

    @Override
    public void buildLogMessage() {
        super.buildLogMessage();
        // Re-derived on each refresh, so the check mark follows the holder's mode even when
        // something else changed it.
        setSelected(owner.getMode() == mode);
    }

    @Override
    protected void perform(Target e) {
        runFor((ProjectState) e);
    }

    @Override
    protected boolean isApplicable(Target e) {
        return isApplicable((ProjectState) e);
    }
}
