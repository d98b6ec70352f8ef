package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * A filter field over a table: whenever the text changes, the provider is asked for the matching
 * rows and the table model gets them. The field's menu holds the rows the menu contributor adds
 * and the regular expression toggle. The find settings keep the pattern history and the regular
 * expression flag; listeners are told when they are set or changed.
 */
final class SearchState implements ChangeListener, OptionProvider {
	private final ListProvider provider;
	private final TableModel2 model;
	private final ResultListener2 menuContributor;
	private final SearchField field;
	private final List listeners = new ArrayList();
	private final RegexToggleAction regexAction;
	private JComponent panel;
	private FindSettings settings;
	private boolean refreshing;

	public static SearchState create(ListProvider provider, TableModel2 model, String hint,
									 ResultListener2 menuContributor) {
		return new SearchState(provider, model, hint, menuContributor);
	}

	private SearchState(ListProvider provider, TableModel2 model, String hint,
						ResultListener2 menuContributor) {
		this.provider = Checks.notNull(provider);
		this.model = Checks.notNull(model);
		this.menuContributor = menuContributor;
		this.field = new SearchField(hint);
		this.regexAction = new RegexToggleAction(this);
		field.setChangeListener(this);
		updateMenu();
	}

	public void addListener(EventHandler listener) {
		listeners.add(Checks.notNull(listener));
	}

	/**
	 * Null until settings are set.
	 */
	public FindSettings getSettings() {
		return settings;
	}

	public void setFilter(FindSettings settings) {
		this.settings = settings;
		fireChanged();
	}

	/**
	 * The text of the field, or null when it holds no search.
	 */
	public String getSearchTerm() {
		return field.getText();
	}

	/**
	 * The regular expression toggle of this field.
	 */
	public CommandAction getAction() {
		return regexAction;
	}

	/**
	 * The text field itself, e.g. for focus.
	 */
	public JComponent getComponent() {
		return field.getComponent();
	}

	/**
	 * The field with its menu and clear buttons, for layout. Created on first call.
	 */
	public JComponent getPanel() {
		if (panel == null) {
			panel = field.createFieldPanel();
		}
		return panel;
	}

	public void setEnabled(boolean enabled) {
		field.setActive(enabled);
	}

	/**
	 * True while the rows are being replaced after a change.
	 */
	public boolean isDirty() {
		return refreshing;
	}

	/**
	 * Filters again with the current text and rebuilds the menu, whose rows may have changed.
	 */
	public void refresh() {
		refreshing = true;
		try {
			model.setRows(provider.find(field.getText(), false));
		}
		finally {
			refreshing = false;
		}
		updateMenu();
	}

	/**
	 * Records the current text in the pattern history of the settings, if both exist, and tells
	 * the listeners.
	 */
	public void apply() {
		String text = field.getText();
		if (settings != null && text != null) {
			settings.addPattern(text);
		}
		fireChanged();
	}

	/**
	 * The name matcher of the filter text: a glob, or a regular expression while the toggle is on.
	 */
	public Locator getOption(boolean caseSensitive) {
		// The last flag of ProviderFactory2 asks for the case-insensitive wrapper.
		return ProviderFactory2.create(regexAction.buildLogMessage(), false, !caseSensitive);
	}

	/**
	 * The table's type-ahead matches rows as the filter does, ignoring case.
	 */
	public Locator getItems() {
		return getOption(false);
	}

	public void stateChanged(ChangeEvent e) {
		refresh();
	}

	private void updateMenu() {
		MenuBuilder2 menu = new MenuBuilder2(true);
		if (menuContributor != null) {
			menuContributor.onResult(menu);
		}
		menu.updateSeparatorState();
		menu.addAction(regexAction);
		field.setPopupMenu(menu.getMenu().getPopupMenu());
	}

	private void fireChanged() {
		for (Iterator it = new ArrayList(listeners).iterator(); it.hasNext(); ) {
			((EventHandler) it.next()).handle(this);
		}
	}
}
