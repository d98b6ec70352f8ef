/*
 * Shows two settings tabs, General and Compare, both built by one DisplayOptionsPanel. Settings
 * are loaded once from the loader into a CompareSettings3 controller. refresh copies the
 * controller's settings into the panel, and validate writes the panel's values back into them.
 * setBusy saves the controller, and saves the outer loader as well when busy is true.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

final class TabbedSettingsPanel implements ViewPanel {

	private final DisplayOptionsPanel firstModel;
	private final CachedLoader secondModel;
	final CachedLoader owner;

	TabbedSettingsPanel(CachedLoader loader) {
		owner = loader;
		firstModel = new DisplayOptionsPanel(true);

		CompareSettings3 prefs = (CompareSettings3) loader.load();
		secondModel = CompareSettings3.createController(prefs);
	}

	public void setModel(MnemonicAssigner ex) {
		firstModel.addPanelsTo(ex.createChild());
		firstModel.bindTo(ex.createChild());
	}

	public JComponent getComponent()
	{
		JTabbedPane ret = new JTabbedPane();
		ret.addTab(CompareStrings.getGeneralTitle(), firstModel.buildPanel());
		ret.addTab(CompareStrings.getCompareTitle(), firstModel.buildComponent());

		return ret;
	}

	public boolean isValid() {
		return true;
	}

	public void refresh() {
		firstModel.loadFrom((CompareSettings3) secondModel.load());
	}

	public void validate() throws FormException {
		firstModel.saveTo((CompareSettings3) secondModel.load());
	}

	public void setBusy(boolean busy) {
		secondModel.save();

		if (busy) {
			owner.save();
		}
	}
}
