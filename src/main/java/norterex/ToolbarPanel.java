/*
 * Abstract panel that shows a project tree above a row of action buttons and reports accepted
 * settings to an AbstractProject. The panel is built on the first getComponent call and then
 * reused. Subclasses add extra buttons through buildItems and choose which settings to report
 * through accepts. attach makes the project the tree's source and passes each accepted setting to
 * handle, which notifies the project.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class ToolbarPanel extends PanelBase {
    private final TreeSectionPanel panelModel;
    private final ParentWindow actions;
    private AbstractProject listener;
    private PanelStyle style;
    private JComponent component;

    public ToolbarPanel(ProjectTreeCellRenderer renderer, ParentWindow actions) {
        super(ProjectManagerLabels.getProjectManagerTitle());
        this.actions = Checks.notNull(actions);
        this.panelModel = new TreeSectionPanel(renderer, true);
        setStyle(PanelStyle.standard());
    }

    public JComponent getComponent() {
        // Built and styled only on the first call.
        if (component == null) {
            component = createPanel();
            style.apply(component);
        }
        return component;
    }

    private void setStyle(PanelStyle style) {
        this.style = style;
    }

    protected JComponent createPanel() {
        AutoscrollTree tree = panelModel.getTree();
        TreeSelectionTracker treeMode = panelModel.getTreeExpander();
        // Rename is reachable from the context menu, a double-click, its accelerator while the
        // tree has focus, and its button.
        BaseCommandPanel renameAction = new RenameAction(treeMode, panelModel, this, actions);
        DeleteProjectAction deleteAction = new DeleteProjectAction(treeMode, this, actions);
        MenuBuilder2 menu = new MenuBuilder2("context", false);
        menu.addAction(renameAction);
        menu.updateSeparatorState();
        menu.addAction(deleteAction);
        tree.setPopupProvider(new MenuPopupProvider(menu.getMenu().getPopupMenu()));
        DoubleClickAction.install(tree, renameAction);
        tree.registerKeyboardAction(renameAction, renameAction.getAccelerator(), JComponent.WHEN_FOCUSED);
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        JButton renameButton = addButton(renameAction, tree, mnemonics);
        JButton createButton = addButton(new CreateGroupAction(treeMode, panelModel, this.actions), tree, mnemonics);
        JButton deleteButton = addButton(deleteAction, tree, mnemonics);
        JButton moveButton = addButton(new MoveCommitAction(treeMode, panelModel), tree, mnemonics);
        JButton itemButton = addButton(new MoveBranchAction(treeMode, panelModel), tree, mnemonics);
        List buttons = new ArrayList(1);

        // Subclass actions get buttons the same way as the fixed ones, so their keystrokes are
        // bound on the tree and they take part in mnemonic assignment.
        for (ContextAction action : (List<ContextAction>) buildItems(treeMode, actions)) {
            buttons.add(addButton(action, tree, mnemonics));
        }

        // Mnemonics are assigned only after every button is registered, so flush must follow the
        // last addButton.
        mnemonics.flush();
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        layout.getMinWidth();
        layout.getHeightGap();
        int buttonColumn = layout.getLeftGap();
        // Row order is rename, create, then the subclass buttons, then delete and the two move
        // buttons, with getWidthGap2 spacing before delete and before the first move button.
        layout.add(renameButton, buttonColumn, 2);
        layout.getWidthGap();
        layout.add(createButton, layout.getLeftGap(), 2);

        for (JButton button : (List<JButton>) buttons) {
            layout.getWidthGap();
            layout.add(button, layout.getLeftGap(), 2);
        }

        layout.getWidthGap2();
        layout.add(deleteButton, layout.getLeftGap(), 2);
        layout.getWidthGap2();
        layout.add(moveButton, layout.getLeftGap(), 2);
        layout.getWidthGap();
        layout.add(itemButton, layout.getLeftGap(), 2);
        layout.getRightGap();
        // The scroll pane goes in last, so getLastRow() + 1 is computed after every button has
        // been placed.
        layout.add(panelModel.createScrollPane(), buttonColumn, 0, layout.getLastRow() + 1, 1);
        return layout.getComponent();

    }

    protected abstract List buildItems(TreeSelectionTracker treeMode, ParentWindow actions);

    public TreeSectionPanel getPanelModel() {
        return panelModel;
    }

    /**
     * The listener is kept, so handle also reports the later changes made in this panel.
     */
    public void attach(AbstractProject listener) {
        this.listener = Checks.notNull(listener);

        panelModel.setSource(listener);
        for (NamedSetting setting : (List<NamedSetting>) listener.getProjects()) {
            // Only settings the subclass accepts reach handle.
            if (accepts(setting)) {
                handle(setting);
            }
        }

    }

    /**
     * Must be called after attach, which sets the listener.
     */
    public void handle(NamedSetting setting) {
        listener.notifyAdded(setting);
    }

    public abstract boolean accepts(NamedSetting setting);

    private static JButton addButton(ContextAction action, AutoscrollTree tree, MnemonicAssigner mnemonics) {
        // Binds the action's keystroke on the tree and registers the button for mnemonic
        // assignment, which happens later, at flush.
        tree.bindKeyStroke(action);
        JButton button = ActionButtonFactory.createButton(action);
        mnemonics.addButton(button);
        return button;
    }
}
