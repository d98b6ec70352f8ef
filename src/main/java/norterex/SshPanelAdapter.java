/*
 * Presents an SSH panel model, created with an empty list, as a setup page; initializing the page
 * records whether SSH is enabled as the dialog's save flag.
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
		view = sshPanel.getComponent();
	}

	public JComponent getComponent() {
		return view;
	}

	public void saveTo(SetupDialog dialog) throws FormException {
		// Passes the SSH client choice (NorteRex's own client or not) on to the setup options.
		dialog.setSaveEnabled(sshPanel.isSshEnabled());
		// Calls the superclass initialize directly, because the override here would lead back into
		// saveTo endlessly.
		super.initialize(dialog);
	}

	@Override
	public JComponent getPanel() {
		return sshPanel.getPanel();
	}

	public boolean isModified() {
		return sshPanel.isModified();
	}

	@Override
	public void initialize(BasePagePanel page) throws FormException {
		// The page must be a SetupDialog or the cast fails.
		saveTo((SetupDialog)page);
	}
}
