/*
 * Edits three GitContext settings: a tab size spinner limited to 1 through 16 and two selectable
 * options. restore copies the values from a context into the controls, and save writes them back
 * in the same order. buildPanel lays the controls out in a grid of three content rows, and
 * addPanelsTo registers their labels for mnemonics. createOption is a separate static factory that
 * wraps an ItemPanelModel over the loader in a ConfirmedAction.
 */
package norterex;

import javax.swing.JComponent;

public class OptionsPanelBuilder {
    public static CommandAction createOption(final Callback4 callback, final CachedLoader loader, final ParentWindow parentWindow) {
        return new ConfirmedAction(new ItemPanelModel(loader), callback, new ErrorDisplayHandler(parentWindow), parentWindow);
    }

    // fields
    private final SpinnerField layout = SpinnerField.create(SettingsText.tabSizeLabel(), 1, 16);
    private final DateOptions leftPane = new DateOptions(SettingsText.showWhitespacesLabel());
    private final DateOptions rightPane = new DateOptions(SettingsText.showLineNumbersLabel());

    public void restore(GitContext context) {
        layout.setValue(context.getTabSize());
        leftPane.setSelected(context.isShowWhitespaces());
        rightPane.setSelected(context.isShowLineNumbers());
    }

    /**
     * The tab size is read first, so if reading it throws FormException no setting has been
     * written yet.
     */
    public void save(GitContext context) throws FormException {
        context.setTabSize(layout.getValue());
        context.setShowWhitespaces(leftPane.isSelected());
        context.setShowLineNumbers(rightPane.isSelected());
    }

    public JComponent buildPanel() {
        final FormBuilder builder = new FormBuilder();
        // The four columns added here are label, gap, label and fill; later add calls span all
        // four.
        builder.addLabelColumn();

        // The content rows and the gap rows between them give row indices 0, 2 and 4, which the
        // add calls use.
        builder.addGapColumn();
        builder.addLabelColumn();
        builder.addFillColumn();
        builder.addRow();
        builder.addRelatedGapRow();
        builder.addRow();
        builder.addRelatedGapRow();
        builder.addRow();

        builder.add(layout.getLabelled(), 0, 0);
        // The option components start at column 0 with a span of 4, so each one takes the whole
        // row width instead of the label column only.
        builder.add(leftPane.getComponent(), 2, 0, 1, 4, true, true, true, false);
        builder.add(rightPane.getComponent(), 4, 0, 1, 4, true, true, true, false);

        return builder.build();
    }

    public void addPanelsTo(final MnemonicAssigner ex) {
        layout.getLabelled().decorate(ex);
        leftPane.addTo(ex);
        rightPane.addTo(ex);
    }
}
