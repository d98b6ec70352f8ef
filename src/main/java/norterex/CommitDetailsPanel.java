/*
 * Settings form for automatic update checks, made of a checkbox, an interval combo, a last-check
 * date label and a remote settings panel. update copies an UpdateAutoCheckSettings into the
 * widgets, save writes them back, and getComponent assigns mnemonics and lays the widgets out.
 * When autoEnable is true, the checkbox and combo start disabled and checked with DAILY selected,
 * and update leaves them untouched.
 */
package norterex;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JLabel;

public final class CommitDetailsPanel implements TitledComponent {

	private final DateOptions dateOptions;
	private final ComboBoxField textField;
	private final JLabel dateLabel;
	private final RemoteSettingsPanel nameField;

	public CommitDetailsPanel(String project, boolean autoEnable) {
		dateOptions = new DateOptions(Localizer.autoCheckLabel());
		dateOptions.setEnabled(!autoEnable);
		dateOptions.setSelected(autoEnable);

		textField = new ComboBoxField(null);
		textField.addItems(UpdateInterval.getAllIntervals());
		textField.setEnabled(!autoEnable);
		if (autoEnable) {
			textField.setSelectedItem2(UpdateInterval.DAILY);
		}

		dateLabel = new JLabel();
		dateLabel.setFont(UiFonts.getSmallFont());
		nameField = new RemoteSettingsPanel(project);

		VisibilityBinding.bindToOptions(dateOptions, new Activatable[] { VisibilityBinding.bindToComponent(textField.getComponent()) });
	}

	public JComponent getComponent() {
		MnemonicAssigner assigner = MnemonicAssigner.create();
		dateOptions.addTo(assigner);
		textField.addTo(assigner);
		nameField.setOptions(assigner);
		assigner.flush();

		FormLayout layout = new FormLayout();
		layout.getHeightGap();
		layout.getMinHeight();
		layout.getBottomGap();
		layout.getLeftGap();
		layout.getWidthGap();
		layout.getLeftGap();
		layout.getWidthGap2();
		layout.getLeftGap();

		layout.add(dateOptions.getComponent(), 0, 0);
		layout.add(textField.getComponent(), 0, 2, 1, 1, true, true, true, false);

		layout.add(dateLabel, 2, 0, 1, 3, true, true, true, false);

		layout.add(nameField.createPanel(), 4, 0, 1, 3);

		return layout.getComponent();
	}

	public String getTitle() {
		return Localizer.title();
	}

	public void update(UpdateAutoCheckSettings settings) {
		// A disabled checkbox means the constructor forced the values through autoEnable, so
		// stored settings must not override them.
		if (dateOptions.isEnabled()) {
			dateOptions.setSelected(settings.isEnabled());
			textField.setSelectedItem2(settings.getCheckInterval());
		}

		Date lastUpdateCheckTime = settings.getLastCheckTime();
		// With no recorded check the label keeps its previous text; style 1 is DateFormat.LONG.
		if (lastUpdateCheckTime != null) {
			dateLabel.setText(Localizer.lastCheckMessage(lastUpdateCheckTime, DateFormat.getDateInstance(1)));
		}
		nameField.load(settings.getProxy());
	}

	/**
	 * Both controls are saved even while disabled, so with autoEnable the forced values (enabled,
	 * DAILY) are written.
	 */
	public void save(UpdateAutoCheckSettings settings) throws FormException {
		settings.setEnabled(dateOptions.isSelected());
		settings.setCheckInterval((UpdateInterval)textField.getSelectedItem());
		nameField.save(settings.getProxy());
	}

}
