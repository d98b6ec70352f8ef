/*
 * Combo box of file-filter rules backed by an ObservableList, with a shared catch-all "*" rule
 * added and selected whenever that list is empty. refresh rebuilds the combo entries from the list
 * under the action group's lock and restores the previous selection.
 */
package norterex;

final class RecentItems extends ComboBoxField implements Refreshable6 {
    /**
     * Static, so every instance shares this one default. getCurrentItem also returns it when
     * nothing is selected.
     */
    private static final FileFilterRule defaultItem = new FilePatternList(UiMessages.getAllFilesFilter(), "*");
    private final ObservableList items = new ObservableList(this);

    public RecentItems(String name) {
        super(name);
        ensureDefaultItem();
        revalidateView();
    }

    public void refresh() {
        getActionGroup().lock();
        try {
            // The selection is saved before clearing, so it can be restored if that rule is still
            // present after the rebuild.
            FileFilterRule selection = (FileFilterRule)getSelectedItem();
            clearItems();
            ensureDefaultItem();
            addItems(items);
            setSelectedItem2(selection);
        } finally {
            getActionGroup().unlock();
        }
    }

    /**
     * Empties only the backing list; the default rule is not re-added until ensureDefaultItem next
     * runs, for example in refresh.
     */
    public void clearItems2() {
        items.clear();
    }

    public FileFilterRule getCurrentItem() {
        FileFilterRule item = (FileFilterRule)getSelectedItem();
        if (item == null) {
            return defaultItem;
        }
        return item;
    }

    public void addItem(FileFilterRule item) {
        if (item == null) {
            return;
        }
        items.add(item);
    }

    public void removeItem(FileFilterRule item) {
        if (item == null) {
            return;
        }
        items.remove(item);
    }

    public boolean selectItem(FileFilterRule item) {
        if (item == null) {
            return false;
        }

        // Selecting a rule that is not in the backing list is refused, and the current selection
        // is left unchanged.
        if (this.items.indexOf(item) < 0) {
            return false;
        }

        setSelectedItem2(item);
        return true;
    }


    private void ensureDefaultItem() {
        if (items.isEmpty()) {
            addItem(defaultItem);
            selectItem(defaultItem);
        }
    }
}
