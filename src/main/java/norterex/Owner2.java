/*
 * Editor page for menu accelerators. A table lists one key binding per menu item across several
 * key maps, with a key stroke field and Assign, Clear and Reset actions. updateItems fills the
 * rows from an ActionRegistry. A selection change re-syncs the stroke field through
 * refreshAccelerator. Conflicts are checked only within the same key map, and applyAccelerators
 * writes the edited strokes back into their key maps. The table rows are the shared state that the
 * listener and action objects built with this instance work on.
 */
package norterex;

import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.KeyStroke;

public final class Owner2 implements TitledComponent {

    /**
     * Package-visible so the helper listeners and actions built with this instance can reach the
     * rows, the table and the field.
     */
    final RowHeightProvider tableModel;
    final KeyStrokeEditor acceleratorField;

    private final CommandAction assignAction;
    private final CommandAction clearAction;
    private final CommandAction resetAction;
    private final JLabel conflictLabel;
    private final ParentWindow owner;

    public Owner2(ParentWindow owner) {
        this.owner = Checks.notNull(owner);

        // Column order in the table: window, menu item, current accelerator, default accelerator.
        List list = new ArrayList();
        list.add(new KeyBindingComparison(this, "Window"));
        list.add(new NameRenderer(this, "Menu Item"));
        list.add(new KeyBindingNameRenderer(this, "Accelerator"));
        list.add(new KeyStrokeLabel(this, "Default"));

        this.tableModel = RowHeightProvider.create(list, true);

        SelectionTable table = SelectionTable.create(this.tableModel);
        this.acceleratorField = new KeyStrokeEditor("Accelerator");

        table.getSelectionModel().addListSelectionListener(
                new AdjustEndListener(this));
        // Double-clicks and the F2 key on the table are both routed to DisableOnClickListener.
        DoubleClickListener
                .installWithStroke(
                        table,
                        new DisableOnClickListener(this),
                        KeyStroke.getKeyStroke(KeyEvent.VK_F2, 0));
        TableRowSearcher.install(table, new SubjectFormatter(this,
                table));

        // Placeholder text sizes the label before it is cleared
        this.conflictLabel = new TruncatingLabel("Default message");
        UiUtils.fixPreferredSize(this.conflictLabel);
        // Cleared after sizing, so no message shows until updateConflictLabel finds a conflict.
        this.conflictLabel.setText(null);

        ShortcutAction shortcutAction =
                new ShortcutAction(this.tableModel, this.acceleratorField);

        this.assignAction = createAssignAction(shortcutAction);
        // Clear and Reset are registered on the same object, seen as a TableSelectionTracker;
        // Assign is registered on it as a ShortcutAction.
        this.clearAction =
                createClearAction((TableSelectionTracker) shortcutAction);
        this.resetAction =
                createResetAction((TableSelectionTracker) shortcutAction);

        shortcutAction.addListener(new RefreshAction4(this,
                shortcutAction));
        shortcutAction.setEnabled(true);

        // Syncs the field with the initial selection; with nothing selected, allUnique is false
        // and the field starts disabled.
        refreshAccelerator();
    }

    // TitledComponent interface
    @Override
    public JComponent getComponent() {
        FormBuilder builder = new FormBuilder();
        builder.getHeightGap();
        builder.getMinHeight();
        builder.getBottomGap();
        builder.getMinWidth();
        builder.getHeightGap();
        builder.getMinWidth();
        builder.getHeightGap();
        builder.getMinWidth();
        builder.getHeightGap();
        builder.getRightGap();
        builder.getWidthGap();
        builder.getLeftGap();
        builder.getWidthGap();
        builder.getLeftGap();

        builder.add(TableScrollPane.create(
                this.tableModel.getTable()), 0, 0, 1, 9);
        builder.addField(this.acceleratorField, 2, 0);
        builder.add(ActionButtonFactory.createButton(this.assignAction), 2, 4);
        builder.add(ActionButtonFactory.createButton(this.clearAction), 2, 6);
        builder.add(ActionButtonFactory.createButton(this.resetAction), 2, 8);
        builder.add(this.conflictLabel, 4, 2, 1, 7);

        return builder.getComponent();
    }

    @Override
    public String getTitle() {
        return "Accelerators";
    }

    /**
     * Writes each row's current stroke into its key map under its action id, including null
     * strokes for cleared rows.
     */
    public void applyAccelerators() {
        Iterator it = this.tableModel.getRows()
                .iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            binding.getKeyMap().setStroke(binding.getActionId(),
                    binding.getStroke());
        }
    }

    /**
     * Each DiffEntryCollector appends into the shared list while its menu is walked; the table
     * rows are replaced once, after all menus are done.
     */
    public void updateItems(ActionRegistry registry) {
        ArrayList list = new ArrayList();

        Iterator it = registry.getEntries().iterator();
        while (it.hasNext()) {
            KeyBindingMap map = (KeyBindingMap) it.next();
            MenuGroup menu = registry.getMenu(map);
            LabelProvider3 adder = registry.getHandler(map);
            Map defaultAccelerators = registry.getProperties(map);

            menu.addTo(new DiffEntryCollector(this, adder, list, map,
                    menu, defaultAccelerators));
        }

        this.tableModel.setRows(list);
    }

    void updateConflictLabel(ShortcutAction changeAction) {
        KeyStroke stroke = this.acceleratorField.getKeyStroke();
        // No stroke in the field means nothing can conflict, so the label is cleared.
        if (stroke == null) {
            this.conflictLabel.setText(null);
            return;
        }

        List conflicts = findConflicts(changeAction.getSelectedItems(), stroke);

        this.conflictLabel.setText(formatConflictMessage(conflicts));
    }

    /**
     * Example: two conflicts, the first named "Open", give "This accelerator is already used for
     * Open and other menu items." An empty list gives null, which clears the label.
     */
    private String formatConflictMessage(List conflicts) {
        if (conflicts.isEmpty()) {
            return null;
        }

        StringBuilder builder = new StringBuilder();
        builder.append("This accelerator is already used for ");
        builder.append(((KeyBinding) conflicts.get(0)).getName());
        if (conflicts.size() > 1) {
            builder.append(" and other menu items");
        }

        builder.append(".");

        return builder.toString();
    }

    /**
     * Collects at most one conflicting row per binding passed in.
     */
    private List findConflicts(Set bindings,
            KeyStroke stroke) {
        List conflicts = new ArrayList();

        Iterator it = bindings.iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            KeyBinding conflict = findDuplicate(stroke, binding,
                    this.tableModel.getRows());
            if (conflict != null) {
                conflicts.add(conflict);
            }
        }

        return conflicts;
    }

    /**
     * The field is enabled only when the selection is non-empty and every selected binding is in a
     * different key map. It then shows the common stroke, or null when the strokes differ.
     */
    final void refreshAccelerator() {
        List bindings =
                TableSelections.selectedItems(this.tableModel.getTable());
        if (allUnique(bindings)) {
            this.acceleratorField.setKeyStroke(getCommonStroke(bindings));
            this.acceleratorField.setEnabled(true);

            return;
        }

        this.acceleratorField.setKeyStroke((KeyStroke) null);
        this.acceleratorField.setEnabled(false);
    }

    private CommandAction createAssignAction(
            ShortcutAction changeAction) {
        ContextAction action = new AcceleratorAction(this, changeAction);
        action.setName("Assign");
        changeAction.addAction(action);

        return action;
    }

    private CommandAction createClearAction(
            TableSelectionTracker selectionAction) {
        BaseWrapperAction action = new ClearSelectionTask(this, selectionAction);
        action.setName("Clear");
        selectionAction.addAction(action);

        return action;
    }

    private CommandAction createResetAction(
            TableSelectionTracker selectionAction) {
        BaseWrapperAction action = new ResetKeyStrokesAction(this, selectionAction);
        action.setName("Reset");
        selectionAction.addAction(action);

        return action;
    }

    /**
     * Requires a stroke in the field. If conflicts exist, the dialog result decides: 8 clears the
     * conflicting rows' strokes and then assigns, 4 assigns and keeps theirs, and any other value
     * returns without changes.
     */
    void assignAccelerator(Set bindings) {
        KeyStroke stroke = this.acceleratorField.getKeyStroke();
        Checks.notNull(stroke);

        List conflicts = findConflicts(bindings, stroke);
        if (conflicts.size() > 0) {
            String text = formatConflictMessage(conflicts);
            int option =
                    Dialogs
                            .choose(
                                    getTitle(),
                                    "Other menu items have this accelerator assigned. Should their accelerator be cleared?",
                                    text, "Clear Others", "Keep Others", false,
                                    this.owner);
            if (option == 8) {
                Iterator it = conflicts.iterator();
                while (it.hasNext()) {
                    KeyBinding conflictBinding = (KeyBinding) it.next();
                    conflictBinding.setStroke(null);
                }
            } else if (option != 4) {
                return;
            }
        }

        Iterator it = bindings.iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            binding.setStroke(stroke);
        }

        // Refreshes the table once, after every stroke has been set.
        this.tableModel.refresh();
    }

    /**
     * A conflict must be a different row in the same key map with an equal stroke; the first match
     * in row order is returned.
     */
    private KeyBinding findDuplicate(KeyStroke stroke,
            KeyBinding excludedBinding, Iterable bindings) {
        Iterator it = bindings.iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            if (binding == excludedBinding) {
                continue;
            }

            if (binding.getKeyMap() != excludedBinding.getKeyMap()) {
                continue;
            }

            if (stroke.equals(binding.getStroke())) {
                return binding;
            }
        }

        return null;
    }

    /**
     * Returns the first binding's stroke if every later stroke matches it. Example: two bindings
     * with different strokes give null, and an empty list gives null.
     */
    private KeyStroke getCommonStroke(List bindings) {
        KeyStroke result = null;
        boolean first = true;

        Iterator it = bindings.iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            if (first) {
                result = binding.getStroke();
                first = false;
                continue;
            }

            if (!CompareUtils.areEqual(binding.getStroke(), result)) {
                return null;
            }
        }

        return result;
    }

    /**
     * False for an empty collection, and false as soon as two bindings share a key map. Example:
     * two bindings from the same window's map disable the field.
     */
    static boolean allUnique(Collection bindings) {
        if (bindings.isEmpty()) {
            return false;
        }

        Set maps = new HashSet();
        Iterator it = bindings.iterator();
        while (it.hasNext()) {
            KeyBinding binding = (KeyBinding) it.next();
            if (!maps.add(binding.getKeyMap())) {
                return false;
            }
        }

        return true;
    }

}
