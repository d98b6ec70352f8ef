/*
 * Adapts an SshPanelModel, created with an empty list, into a settings page. Saving enables the
 * dialog's save action only while the model reports itself valid, and then runs the base class
 * save.
 */
package norterex;

import java.util.Collections;

import javax.swing.JComponent;

import com.miratra.norterex.ssh.SshClientTexts;
import com.miratra.norterex.ssh.SshPanelModel;

final class SshPanelAdapter extends PanelBase {

	private final SshPanelModel sshPanel = new SshPanelModel(Collections.<Object>emptyList());
	private final JComponent view;

	public SshPanelAdapter() {
		super(SshClientTexts.getClientName());
		view = sshPanel.createPanel();
	}

	public JComponent getComponent() {
		return view;
	}

	public void saveTo(SetupDialog dialog) {
		// The validity check runs before the base save on every save call.
		dialog.setSaveEnabled(sshPanel.isValid());
		super.saveSettings(dialog);
	}

	@Override
	public JComponent getView() {
		return sshPanel.getPanel();
	}

	public boolean isModified() {
		return sshPanel.isModified();
	}

	@Override
	public void saveSettings(AbstractContextStage page) {
		// The page must be a SetupDialog; any other page type fails with ClassCastException.
		saveTo((SetupDialog)page);
	}
}
