package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.ListCellRenderer;

/**
 * Field associated with a combo box.
 */
public class ComboBoxField extends ComboBase {

	/**
	 * Backing model shared with the combo box created in createComponent.
	 */
	private final ItemListModel model;
	private final ListCellRenderer renderer;

	/**
	 * Creates a combo box field with the default cell renderer.
	 *
	 * @param label for the combo box
	 */
	public ComboBoxField(String label) {
		this(label, new ObjectCellRenderer());
	}

	public ComboBoxField(String label, ListCellRenderer renderer) {
		super(label);
		model = new ItemListModel();
		this.renderer = renderer;
	}

	@Override
	protected JComponent createComponent() {
		JComboBox resultComponent = new JComboBox(model);
		// The item listener is added before the renderer and before the component is stored.
		resultComponent.addItemListener(new CheckedListener(this));
		resultComponent.setRenderer(renderer);
		setComponent(resultComponent);
		return resultComponent;
	}

	public boolean isNullAllowed() {
		return true;
	}

	public int getSize() {
		return model.getSize();
	}

	public List getItems() {
		// Returns a copy, so callers may change the list without touching the model.
		return new ArrayList(model.getItems());
	}

	/**
	 * Valid only after createComponent has run.
	 */
	public JComboBox getComboBox() {
		return (JComboBox)getComponent();
	}

	/**
	 * Returns the currently selected item.
	 *
	 * @return the selected item
	 */
	public Object getSelectedItem() {
		return model.getSelectedItem();
	}

	/**
	 * Sets the items of this field; {@code null} is treated as an empty list.
	 *
	 * @param items the new items of this field
	 */
	public void setItems(List items) {
		// Item changes run under the deferrable lock so listeners see one update instead of one
		// per item.
		getActionGroup().lock();
		try {
			if (items == null) {
				items = Collections.emptyList();
			}
			model.setItems(items);
		} finally {
			getActionGroup().unlock();
		}
	}

	/**
	 * Selects the given item in the combo box.
	 *
	 * @param rawItem to select
	 */
	public void setSelectedItem2(Object rawItem) {
		// Calls onUpdate afterwards so the field reflects the new selection.
		getComboBox().setSelectedItem(rawItem);
		onUpdate();
	}

	public void addItems(List items) {
		// Null adds nothing, unlike setItems, where null clears the list.
		if (items == null) {
			return;
		}
		getActionGroup().lock();
		try {
			model.addItems(items);
		} finally {
			getActionGroup().unlock();
		}
	}

	/**
	 * Runs without the deferrable lock, unlike setItems and addItems.
	 */
	public void clearItems() {
		model.clear();
	}

	public void revalidateView() {
		UiUtils.fixPreferredSize(getComponent());
	}

}
