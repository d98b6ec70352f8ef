package com.miratra.norterex.ssh;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Choice between NorteRex's own SSH client and the system one, with buttons for the given
 * actions below it. Without actions the panel is worded for the first start.
 */
public final class SshPanelModel {

	private final List actions;
	private final JRadioButton norteRexButton;
	private final JRadioButton systemButton;
	private JComponent component;
	private boolean initiallyEnabled;

	public SshPanelModel(List actions) {
		this.actions = new ArrayList(actions);
		norteRexButton = new JRadioButton(SshClientTexts.getNorteRexClientLabel());
		systemButton = new JRadioButton(SshClientTexts.getSystemClientLabel());
		ButtonGroup group = new ButtonGroup();
		group.add(norteRexButton);
		group.add(systemButton);
		// NorteRex's client is the default choice.
		norteRexButton.setSelected(true);
		initiallyEnabled = true;
	}

	/**
	 * Built on first access and kept.
	 */
	public JComponent getComponent() {
		if (component == null) {
			component = createComponent();
		}
		return component;
	}

	public boolean isSshEnabled() {
		return norteRexButton.isSelected();
	}

	/**
	 * The selected choice, the component that takes the focus.
	 */
	public JComponent getPanel() {
		return isSshEnabled() ? norteRexButton : systemButton;
	}

	/**
	 * True when the choice differs from the one the panel started with.
	 */
	public boolean isModified() {
		return isSshEnabled() != initiallyEnabled;
	}

	public void setSshEnabled(boolean enabled) {
		initiallyEnabled = enabled;
		if (enabled) {
			norteRexButton.setSelected(true);
		} else {
			systemButton.setSelected(true);
		}
	}

	private JComponent createComponent() {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		c.gridy = 0;
		c.anchor = GridBagConstraints.NORTHWEST;
		c.fill = GridBagConstraints.HORIZONTAL;
		c.weightx = 1;

		c.insets = new Insets(0, 0, 10, 0);
		panel.add(new JLabel("<html>" + SshClientTexts.getDescription(actions.isEmpty()) + "</html>"), c);

		c.gridy++;
		c.insets = new Insets(0, 0, 0, 0);
		panel.add(norteRexButton, c);
		c.gridy++;
		c.insets = new Insets(0, 20, 6, 0);
		panel.add(new JLabel(SshClientTexts.getNorteRexClientSummary()), c);

		c.gridy++;
		c.insets = new Insets(0, 0, 0, 0);
		panel.add(systemButton, c);
		c.gridy++;
		c.insets = new Insets(0, 20, 6, 0);
		panel.add(new JLabel(SshClientTexts.getNorteRexClientDetail()), c);

		if (!actions.isEmpty()) {
			JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEADING, 0, 0));
			for (Iterator it = actions.iterator(); it.hasNext(); ) {
				if (buttons.getComponentCount() > 0) {
					buttons.add(new JLabel(" "));
				}
				buttons.add(new JButton((Action) it.next()));
			}
			c.gridy++;
			c.insets = new Insets(10, 0, 0, 0);
			panel.add(buttons, c);
		}

		// Takes the remaining height so the content stays at the top.
		c.gridy++;
		c.weighty = 1;
		c.insets = new Insets(0, 0, 0, 0);
		panel.add(new JPanel(), c);
		return panel;
	}
}
