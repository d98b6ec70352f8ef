/*
 * Selectable action that switches a ThreeWayPanel to one of four view modes and keeps its own
 * selection in step with the panel. Each toggle registers itself on the model and selects itself
 * exactly when a new mode equals its own.
 */
package norterex;

public final class ViewModeToggle
    extends CommandAction {

    private final ThreeWayPanel model;
    private final ViewMode mode;

    // factory section

    public static CommandAction createFirst(ThreeWayPanel model) {
        return new ViewModeToggle(ViewMode.FIRST, model);
    }

    public static CommandAction createSecond(ThreeWayPanel model) {
        return new ViewModeToggle(ViewMode.SECOND, model);
    }

    public static CommandAction createThird(ThreeWayPanel model) {
        return new ViewModeToggle(ViewMode.THIRD, model);
    }

    public static CommandAction createFourth(ThreeWayPanel model) {
        return new ViewModeToggle(ViewMode.FOURTH, model);
    }

    // constructor

    private ViewModeToggle(
        ViewMode mode,
        ThreeWayPanel model) {
        this.model = Checks.notNull(model);
        this.mode = Checks.notNull(mode);
        setSelectable(true);
        setChecked(true);
        // The listener is added in the constructor, so every toggle hears mode changes from its
        // creation onward.
        model.addListener(this);
    }

    // CommandAction

    @Override
    public void perform() {
        model.setMode(mode);
    }

    // ViewModeListener

    public void onModeChanged(ViewMode newMode) {
        setSelected(newMode == mode);
    }

}
