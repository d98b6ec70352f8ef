/*
 * Facade that pairs a ref text field with the RefSelector the field opens. Both create overloads
 * build a selector with different flag values and hand the same instance to the field and to the
 * chooser. Selections made through the field's dialog and the models returned here therefore read
 * the same selector state.
 */
package norterex;

import java.util.List;

public final class RefChooser {
	public static RefChooser create(String optionName, List filterProtocols, boolean acceptTag,
					ModelStatePair repoState, TablePanel table, ParentWindow handler) {
		RefSelector properties = RefSelector.create(false, true, acceptTag, filterProtocols, repoState, table);

		return createInternal(optionName, properties, handler);
	}

	public static RefChooser create(String optionName, List filterProtocols,
					ModelStatePair repoState, TablePanel table, ParentWindow handler) {
		RefSelector properties = RefSelector.create(true, false, false, filterProtocols, repoState, table);

		return createInternal(optionName, properties, handler);
	}

	private final RefChooserField model;
	private final RefSelector options;

	private RefChooser(RefChooserField model, RefSelector options) {
		this.model = model;
		this.options = options;
	}

	public ConfigurablePanel getModel() {
		return this.model;
	}

	/**
	 * Returns the field's current text, or null as the field reports it.
	 */
	public String getTitle() {
		return this.model.getTextOrNull();
	}

	/**
	 * Forwards the location to the shared selector as its listener.
	 */
	public void addFilter(RepositoryLocation filter) {
		this.options.setListener(filter);
	}

	public StringResolver getFilter() {
		return this.options.createSelectionModel();
	}

	public BranchNameValidator getConfig() {
		return this.options.createRefsModel();
	}

	public void setListener(StatusListener2 listener) {
		this.model.addListener(listener);
	}

	public void registerWidget(MnemonicAssigner mnemonicAssigner) {
		this.model.addTo(mnemonicAssigner);
	}

	private static RefChooser createInternal(String title, RefSelector properties, ParentWindow parent) {

		RefChooserField model = new RefChooserField(title, properties, parent);
		return new RefChooser(model, properties);
	}

}
