/*
 * Builds a two-tab settings view, General and Compare, from one PreferencesPanel. A serializer
 * made from the loaded MergeSettings carries values: refresh loads them into the panel, validate
 * writes the panel back and setBusy saves.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

final class SettingsTabsController implements ViewPanel {

	final CachedLoader settings;
	private final PreferencesPanel generalPage;
	private final CachedLoader compareModel;

	SettingsTabsController(CachedLoader settings) {
		this.settings = settings;
		this.generalPage = new PreferencesPanel(true);
		// The serializer is made from the settings object loaded at construction time.
		this.compareModel = MergeSettings.newSerializer((MergeSettings) settings.load());
	}

	public void setModel(MnemonicAssigner va) {
		MnemonicAssigner generalHelper = va.createChild();
		this.generalPage.addPanelsTo(generalHelper);
		this.generalPage.setContext(generalHelper);
		this.generalPage.bindTo(va.createChild());
	}

	public JComponent getComponent() {
		FormLayout compare = new FormLayout();
		compare.getBottomGap();
		compare.getLeftGap();
		compare.getWidthGap2();
		compare.getLeftGap();

		compare.add(this.generalPage.buildComponent(), 0, 0);
		compare.add(this.generalPage.getComponent(), 2, 0, 1,
		                             1, true, true, true, false);

		JTabbedPane tabs = new JTabbedPane();
		tabs.addTab("General", this.generalPage.buildPanel());
		tabs.addTab("Compare", compare.getComponent());

		return tabs;
	}

	public boolean isValid() {
		// Always reports valid, so validate is the only place that could reject input.
		return true;
	}

	public void refresh() {
		this.generalPage.loadState((MergeSettings) this.compareModel.load());
	}

	public void validate() throws FormException {
		// Writes the panel's state into the MergeSettings object the serializer returns.
		this.generalPage.saveState((MergeSettings) this.compareModel.load());
	}

	public void setBusy(boolean on) {
		// The compare serializer is saved on every call; the outer settings are saved only when on
		// is true.
		this.compareModel.save();

		if (on) {
			this.settings.save();
		}
	}

}
