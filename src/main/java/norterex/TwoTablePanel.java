/*
 * Builds a two-table picker with an upper table of available items (leftModel) and a lower table
 * of chosen items (rightModel). Each is a single-column SelectionController backed by its own
 * ObservableList. The constructor wires the tables, selection trackers and four actions, and binds
 * double-clicks on each table to the add or remove action. buildPanel then lays everything out
 * with caller-supplied extra buttons, and updateSelection and addItems replace or extend the list
 * contents. The constructor calls createColumn before any subclass field initializer has run.
 */
package norterex;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;

public abstract class TwoTablePanel {
	final SelectionController leftModel;
	final SelectionController rightModel;

	/**
	 * Tracks the chosen-items table (rightTable); the remove, reorder and move-down actions all
	 * receive it.
	 */
	final TableSelectionTracker leftTable;
	private final ContextAction firstAction;
	private final ContextAction secondAction;
	private final ContextAction thirdAction;
	private final ContextAction fourthAction;

	protected abstract ColumnDescriptor createColumn(String title);

	public TwoTablePanel(boolean special) {
		leftModel = createModel(UiMessages.getAvailableLabel());
		rightModel = createModel(UiMessages.getSelectedLabel());

		AutoscrollTable rightTable = AutoscrollTable.create(rightModel.getModel());
		rightTable.setAutoResizeMode(3);
		applyRowHeight(rightTable);
		leftTable = new TableSelectionTracker(rightTable);

		SelectionTable leftView = SelectionTable.create((RowTableModel) leftModel.getModel());
		leftView.toggleColumnSelected(0, false);
		leftView.setAutoResizeMode(3);
		applyRowHeight(leftView);
		TableSelectionTracker rightAdapter = new TableSelectionTracker(leftView);

		ScrollSync.link(leftModel, rightModel);

		firstAction = createFirstAction(rightAdapter, special);
		secondAction = createSecondAction();
		// Reorder and move-down receive the chosen list itself, not the available one.
		thirdAction = new ReorderList(rightModel.getSelection(), leftTable);
		fourthAction = new MoveItemsDownOperation(rightModel.getSelection(), leftTable);
		DoubleClickListener.install(leftView, firstAction);
		DoubleClickListener.install(rightTable, secondAction);

		// The trackers are enabled only after every action that receives them has been built.
		rightAdapter.setEnabled(true);
		leftTable.setEnabled(true);
	}

	public SelectionController getLeftModel() {
		return leftModel;
	}

	public SelectionController getRightModel() {
		return rightModel;
	}

	/**
	 * A read-only view that still reflects later changes to the chosen list.
	 */
	public List getRightItems() {
		return Collections.unmodifiableList(rightModel.getSelection());
	}

	public JComponent buildPanel(List middleBefore, List middleAfter,
								 MnemonicAssigner assigner, String note) {
		JButton button1 = createButton(firstAction, assigner);
		JButton button2 = createButton(secondAction, assigner);
		JButton button3 = createButton(thirdAction, assigner);
		JButton button4 = createButton(fourthAction, assigner);

		List buttons = new ArrayList();
		// A null entry is kept as null, and buildButtonRow turns it into a wider gap before the
		// next button.
		for (Iterator it = middleBefore.iterator(); it.hasNext(); ) {
			CommandAction action = (CommandAction) it.next();
			if (action == null) {
				buttons.add(null);
			} else {
				buttons.add(createButton(action, assigner));
			}
		}
		// The row order is middleBefore, then reorder and move-down, then middleAfter.
		buttons.add(button3);
		buttons.add(button4);
		for (Iterator it = middleAfter.iterator(); it.hasNext(); ) {
			CommandAction action = (CommandAction) it.next();
			if (action == null) {
				buttons.add(null);
			} else {
				buttons.add(createButton(action, assigner));
			}
		}

		FormLayout layout = new FormLayout();
		// rows: table, gap, buttons, gap, table, gap, button row
		layout.getHeightGap();
		layout.getMinHeight();
		layout.getBottomGap();
		layout.getMinHeight();
		layout.getHeightGap();
		layout.getMinHeight();
		layout.getBottomGap();
		// columns: fill, button, gap, button, fill
		layout.getRightGap();
		layout.getLeftGap();
		layout.getWidthGap();
		layout.getLeftGap();
		layout.getRightGap();
		// Both tables span all five columns, and the add and remove buttons sit in columns 1 and 3
		// of the row between them.
		layout.add(createTableView(leftModel.getView()), 0, 0, 5, 1);
		layout.add(button1, 1, 2);
		layout.add(button2, 3, 2);
		layout.add(createTableView(rightModel.getView()), 0, 4, 5, 1);
		layout.add(buildButtonRow(buttons), 0, 6, 5, 1);
		// A note adds another gap and a column, and the hint goes into that last column starting
		// at the top row.
		if (note != null) {
			layout.getWidthGap();
			layout.getLeftGap();
			JComponent hint = Field2.createHtmlLabel(
				note, UiFonts.getHintFont(), 500);
			layout.add(hint, layout.getLastColumn(), 0, 1, 5);
		}

		return layout.getComponent();
	}

	public void updateSelection(List selected, List items) {
		// Copying first leaves the caller's list untouched, and removeAll drops every element
		// equal to a selected one. For example, items [a, b, c] with selected [c, a] give a chosen
		// list [c, a] and an available list [b].
		List unselected = new ArrayList(items);
		unselected.removeAll(selected);

		CollectionUtils.replaceContents(rightModel.getSelection(), selected);
		CollectionUtils.replaceContents(leftModel.getSelection(), unselected);
	}

	protected void addItems(Collection items) {
		// The items are added before scrolling and selecting so that the view can find their rows.
		leftModel.getSelection().addAll(items);
		TableSelections.scrollToItems(leftModel.getView(), items);
		TableSelections.selectItems(leftModel.getView(), items);
	}

	private SelectionController createModel(String title) {
		SelectionController model = SelectionController.fromList(
			Collections.singletonList(createColumn(title)));
		model.setSelection(new ObservableList());
		return model;
	}

	private void applyRowHeight(AutoscrollTable table) {
		// The cast requires the model to implement RowHeightProvider; a zero or negative height
		// leaves the default row height.
		int height = ((RowHeightProvider) table.getTableModel()).getPreferredRowHeight();
		if (height > 0) {
			table.setRowHeight(height);
		}
	}

	private JButton createButton(CommandAction action, MnemonicAssigner assigner) {
		JButton button = ActionButtonFactory.createButton(action);
		assigner.addButton(button);
		return button;
	}

	private AbstractCollectingTask createFirstAction(TableSelectionTracker adapter,
													 boolean special) {
		return new AddItemsAction(this, UiMessages.getAddLabel(), adapter, special);
	}

	private AbstractCollectingTask createSecondAction() {
		return new RemoveItemsAction(
			this, UiMessages.getRemoveColumnLabel(), leftTable);
	}

	/**
	 * A null only raises a flag, and the next button is then preceded by getWidthGap2 instead of
	 * getWidthGap. No gap comes before the first button, but a flag raised before it still applies
	 * to the second: [null, A, B] puts the wide gap between A and B.
	 */
	private static JComponent buildButtonRow(List buttons) {
		FormLayout layout = new FormLayout();
		layout.getBottomGap();
		boolean gap = false;
		boolean group = false;
		for (Iterator it = buttons.iterator(); it.hasNext(); ) {
			JButton button = (JButton) it.next();
			if (button == null) {
				group = true;
				continue;
			}
			if (gap) {
				if (group) {
					layout.getWidthGap2();
					group = false;
				} else {
					layout.getWidthGap();
				}
			}
			layout.add(button, layout.getLeftGap(), 0);
			gap = true;
		}
		return layout.getComponent();
	}

	private static TableScrollPane createTableView(AutoscrollTable table) {
		TableScrollPane pane = TableScrollPane.createBare(table);
		// The fixed 150 by 250 size keeps both tables the same size whatever they contain.
		UiUtils.setFixedSize(pane, new Dimension(150, 250));
		return pane;
	}
}
