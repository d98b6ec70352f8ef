/*
 * Shows a dialog panel for choosing items from a SelectionModel, using a two-table picker seeded
 * with the model's selected items and all of its items. An optional checkbox is added when
 * isHandle is set, and an optional filter action when an options panel is supplied. On
 * confirmation, markStarted copies the right-hand table's items back into the model.
 */
package norterex;

import java.util.Collections;

import javax.swing.JComponent;

public final class ContentPanel extends ButtonPanel {
	private final TwoTablePanel itemOwner;
	final SelectionModel owner;
	private final CommandAction filterView;
	private final DateOptions toolbarView;
	private final String title;

	public ContentPanel(SelectionModel owner,
	                    boolean isHandle,
	                    String title,
	                    TablePanel optionsPanel) {
		Checks.notNull(owner);

		this.owner = owner;
		this.title = title;

		// The dialog title comes from UiMessages, while the title argument is passed on to the
		// picker in createPanel.
		setTitle(UiMessages.getColumnSelectionTitle());

		// The item source is connected before installEscapeKey() builds the component, which reads itemOwner.
		itemOwner = new EntryFactory(this, false);

		// Seeds the picker with the current selection and the full item list of the model.
		itemOwner.updateSelection(owner.getSelectedItems(), owner.getItems());

		toolbarView = isHandle ? new DateOptions(UiMessages.getSetAsDefaultLabel()) : null;
		// The filter shares the picker's left and right models, so filtering acts on the tables
		// the user sees.
		filterView = optionsPanel != null ? new FilterView(owner, itemOwner.getLeftModel(), itemOwner.getRightModel(), optionsPanel) : null;

		installEscapeKey();
	}

	@Override
	protected JComponent createPanel() {
		final MnemonicAssigner mnemonicAssigner = MnemonicAssigner.createAutoFlush();
		final JComponent viewComponent = itemOwner.buildPanel(
				Collections.emptyList(),
				(filterView != null) ? Collections.singletonList(filterView) : Collections.emptyList(),
				mnemonicAssigner,
				title);

		// Without the checkbox, the picker component is returned with no extra layout.
		if (toolbarView == null) {
			return viewComponent;
		}

		final FormLayout layoutBuilder = new FormLayout();

		layoutBuilder.getBottomGap();
		layoutBuilder.getRightGap();
		layoutBuilder.getWidthGap();
		layoutBuilder.getLeftGap();

		layoutBuilder.add(viewComponent, 0, 0);
		layoutBuilder.add(toolbarView.getComponent(), 2, 0, 1, 1, true, true, true, false);

		return layoutBuilder.getComponent();
	}

	/**
	 * The base step runs first, and then the right-hand items become the model's items.
	 */
	@Override
	protected void markStarted() {
		super.markStarted();

		owner.setItems(itemOwner.getRightItems());
	}

	/**
	 * True only when the checkbox exists and is ticked.
	 */
	public boolean hasExtraPanel() {
		return (toolbarView != null) && toolbarView.isSelected();
	}
}
