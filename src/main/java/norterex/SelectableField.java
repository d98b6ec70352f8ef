/*
 * setSelected is called once at creation and again on each handle call, and isSelected queries the
 * manager directly instead of a stored flag.
 */
package norterex;

import java.util.Set;

import javax.swing.JComponent;

/**
 * Titled panel which is selected while its component group is the focused group
 * of the {@link FocusGroupManager}.
 *
 * @see FocusGroupManager
 */
public class SelectableField extends TitledPanel implements ResultHandler4 {
    private final ComponentGroup model;
    private final FocusGroupManager group;

    /**
     * The field is built, its group registered and the field added as a listener before the
     * initial selection is set. This way a group that is already focused shows as selected at
     * once.
     */
    public static SelectableField create(String label, JComponent extraLeft, JComponent extraRight, Set drawerMatchers, Set subTitleProviders, ColumnComponents type, String id, FocusGroupManager groups) {
        ComponentGroup model = new ComponentGroup(id, drawerMatchers, subTitleProviders);
        SelectableField ret = new SelectableField(label, extraLeft, extraRight, type, model, groups);
        groups.registerGroup(model);
        groups.addListener(ret);
        ret.setSelected(groups.getFocusedGroup() == model);
        return ret;
    }

    private SelectableField(String label, JComponent extraLeft, JComponent extraRight, ColumnComponents type, ComponentGroup componentGroup, FocusGroupManager group) {
        super(label, extraLeft, extraRight, type);
        this.model = componentGroup;
        this.group = group;
    }

    public void handle(ComponentGroup componentGroup) {
        // Selects this panel when the given group is its own and deselects it otherwise.
        setSelected(componentGroup == model);
    }

    @Override
    public boolean isSelected() {
        // Compares by identity with the manager's focused group, so the answer follows focus
        // changes even between handle calls.
        return group.getFocusedGroup() == model;
    }
}
