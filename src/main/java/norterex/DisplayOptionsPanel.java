/*
 * Builds a Swing form for editing comparison settings: on/off options and a vertical radio group
 * of NameStyle values. In extended mode two more hinted options are created. loadFrom copies
 * values from a CompareSettings3 into the editors, saveTo writes them back, buildComponent lays
 * them out, and bindTo registers them for mnemonics. The two extended options are null outside
 * extended mode, so every method tests both before using them.
 */
package norterex;

import javax.swing.JComponent;

/**
 * DisplayOptionsPanel presents an interface to edit diff options.
 */

public class DisplayOptionsPanel extends OptionsPanelBuilder {

	/**
	 * Creates an action that edits diffOptions in a panel built from the supplied prefix panel.
	 */

	public static CommandAction createOption(Callback4 diffOptions, CachedLoader prefixPanel, ParentWindow context) {
		// Wraps a TabbedSettingsPanel built from prefixPanel in a ConfirmedAction that applies to
		// diffOptions. Errors are reported through a handler bound to the same window context.
		return new ConfirmedAction(new TabbedSettingsPanel(prefixPanel), diffOptions, new ErrorDisplayHandler(
				context), context);
	}

	/**
	 * Shared by the radio group and the layout call getLeftGap, so both refer to the same model.
	 */
	private final ColumnComponents model = new ColumnComponents();

	/**
	 * Null unless extended; mapped to the ignore-whitespace flag on save.
	 */
	private final DateOptions firstSlider;

	/**
	 * Null unless extended; mapped to the ignore-case flag on save.
	 */
	private final DateOptions secondSlider;

	/**
	 * Always present; mapped to the trim-inner-line-changes flag on save.
	 */
	private final DateOptions thirdSlider;

	private final RadioGroupOption colorChooser;

	/**
	 * Creates an instance of DisplayOptionsPanel; if extended is true, the two additional
	 * options are shown as well.
	 */
    public DisplayOptionsPanel(boolean extended) {
        firstSlider = extended ? new DateOptions(CompareStrings.getIgnoreWhitespaceHint()) : null;
        secondSlider = extended ? new DateOptions(CompareStrings.getIgnoreCaseHint()) : null;
        thirdSlider = new DateOptions(CompareStrings.getTrimInnerLineChangesLabel());
        // The addOption calls below set the order in which the five styles appear.
        colorChooser = RadioGroupOption.createVertical(CompareStrings.getInnerLineComparisonTitle(), model);
        colorChooser.addOption(NameStyle.ALPHANUMERIC);
        colorChooser.addOption(NameStyle.CHARACTER);
        colorChooser.addOption(NameStyle.CPP);
        colorChooser.addOption(NameStyle.JAVA);
        colorChooser.addOption(NameStyle.OFF);
    }

	/**
	 * Restores all values from the given options.
	 */

	public void loadFrom(CompareSettings3 options) {
        // The inherited text settings are restored before this panel's own editors.
        super.restore(options.getTextSettings());
        colorChooser.setValue(options.getSelection());

        if (firstSlider != null && secondSlider != null) {
            firstSlider.setSelected(options.isModified());
            secondSlider.setSelected(options.isValid());
        }

        thirdSlider.setSelected(options.isEmpty());
	}

	/**
	 * Saves the selected values to the given options.
	 */
	public void saveTo(CompareSettings3 options) throws FormException {
		// If super.save throws FormException, none of the assignments below run.
		super.save(options.getTextSettings());

		// The cast holds because only NameStyle constants were added to the group.
		options.setInnerLineComparisonType((NameStyle) colorChooser.getValue());

		if (firstSlider != null && secondSlider != null) {
			options.getIgnoreWhitespacesFlag().setValue(firstSlider.isSelected());
			options.getIgnoreCaseChangesFlag().setValue(secondSlider.isSelected());
		}

		options.getTrimInnerLineChangesFlag().setValue(thirdSlider.isSelected());
	}

	public JComponent buildComponent() {
		// Extended layout. The coordinates given to add and addEditor refer to the rows and
		// columns declared here, so inserting a row means shifting every later index.
		if (firstSlider != null && secondSlider != null) {
			FormBuilder builder = new FormBuilder();
			builder.addLabelColumn();

			builder.addGapColumn();
			builder.addFillColumn();

			builder.addRow();
			builder.addRelatedGapRow();
			builder.addRow();
			builder.addRelatedGapRow();
			builder.getLeftGap(0, model);
			builder.addRow();

			builder.addRelatedGapRow();
			builder.addRow();
			builder.add(firstSlider.getComponent(), 0, 0, 1, 3);
			builder.add(secondSlider.getComponent(), 2, 0, 1, 3);
			builder.addEditor(colorChooser, 4, 0, 2, 1);
			builder.add(thirdSlider.getComponent(), 7, 0, 1, 3);
			return builder.build();
		}

		// Compact layout with only the radio group and the trim option.
		FormBuilder builder = new FormBuilder();
		builder.addLabelColumn();

		builder.addGapColumn();
		builder.addFillColumn();
		builder.getLeftGap(0, model);
		builder.addRow();

		builder.addRelatedGapRow();
		builder.addRow();
		builder.addEditor(colorChooser, 0, 0, 2, 1);
		builder.add(thirdSlider.getComponent(), 3, 0, 1, 3);

		return builder.build();
	}

	/**
	 * Adds all options editor components to the supplied {@link MnemonicAssigner}.
	 */
	public void bindTo(MnemonicAssigner mnemonics) {
		// Registers exactly the editors that buildComponent shows in the same mode.
		if (firstSlider != null && secondSlider != null) {
			firstSlider.addTo(mnemonics);
			secondSlider.addTo(mnemonics);
		}

		colorChooser.addTo(mnemonics);
		thirdSlider.addTo(mnemonics);
	}
}
