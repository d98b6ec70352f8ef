/*
 * Holds nine labelled color editors for compare and merge colors and moves their values to and
 * from a ConflictColorSetting. loadFrom and saveTo copy all nine in a fixed editor order.
 * createPanel lays the editors out under Foreground and Background separators with a reset button
 * below, and bindContext gives each editor its mnemonic. The editors are created once with the
 * object, so the panel from createPanel and the load and save calls work on the same instances.
 */
package norterex;

import javax.swing.JComponent;

public final class ColorSettingsPanel {

    /**
     * In createPanel, editor1 and editor2 sit under the Foreground separator, and editor3 to
     * editor9 sit under the Background one.
     */
    private final LabelledComponent editor1 = new LabelledComponent(CompareStrings.getTextLabel());
    private final LabelledComponent editor2 = new LabelledComponent(CompareStrings.getWhitespaceLabel());
    private final LabelledComponent editor3 = new LabelledComponent(CompareStrings.getEditableLabel());
    private final LabelledComponent editor4 = new LabelledComponent(CompareStrings.getReadOnlyLabel());
    private final LabelledComponent editor5 = new LabelledComponent(CompareStrings.getGutterLabel());
    private final LabelledComponent editor6 = new LabelledComponent(CompareStrings.getModifiedLabel());
    private final LabelledComponent editor7 = new LabelledComponent(CompareStrings.getAddedLabel());
    private final LabelledComponent editor8 = new LabelledComponent(CompareStrings.getRemovedLabel());
    private final LabelledComponent editor9 = new LabelledComponent(MergeLabels.getConflictLabel());
    /**
     * Action behind the button at the bottom of the panel, named with the reset-to-defaults label;
     * it receives this panel when it is constructed.
     */
    private final CommandAction themePanel;

    public ColorSettingsPanel() {
        themePanel = new ShowPanelAction(this);
        themePanel.setName(MergeLabels.getResetToDefaultsLabel());
    }

    // customization

    public void loadFrom(ConflictColorSetting settings) {
        // The editor order here matches saveTo one for one, so a new color needs a line in both
        // methods.
        editor1.setColor(settings.background());
        editor2.setColor(settings.foreground());
        editor3.setColor(settings.accent());
        editor4.setColor(settings.border());
        editor5.setColor(settings.selection());
        editor6.setColor(settings.getModifiedBackground());
        editor7.setColor(settings.getAddedBackground());
        editor8.setColor(settings.getRemovedBackground());
        editor9.setColor(settings.getColor());
    }

    public void saveTo(ConflictColorSetting settings) {
        settings.setForegroundText(editor1.getColor());
        settings.setForegroundWhitespace(editor2.getColor());
        settings.setBackgroundEditable(editor3.getColor());
        settings.setBackgroundReadOnly(editor4.getColor());
        settings.setBackgroundGutter(editor5.getColor());
        settings.setModifiedBackground(editor6.getColor());
        settings.setAddedBackground(editor7.getColor());
        settings.setRemovedBackground(editor8.getColor());
        settings.setConflictBackground(editor9.getColor());
    }

    public JComponent createPanel() {
        ColumnComponents columns = new ColumnComponents();
        FormLayout layout = new FormLayout();
        layout.getTopGap(0, columns);
        layout.getMinWidth();
        layout.getTopGap(0, columns);
        layout.getMinWidth();
        layout.getTopGap(0, columns);
        layout.getMinWidth();
        layout.getTopGap(0, columns);
        layout.getLeftGap();
        layout.getWidthGap();
        layout.getLeftGap();
        layout.getLargeRowGap();
        layout.getLeftGap();
        layout.getWidthGap();
        layout.getLeftGap();
        layout.getWidthGap();
        layout.getLeftGap();
        layout.getRightGap(Metrics.getCurrent().getGroupGap());
        layout.getLeftGap();
        // The separators and the reset button are added with a span of 1 by 7, covering the
        // positions 0 to 6 that the second index of the editor placements uses.
        layout.add(LabeledSeparatorPanel.create(CompareStrings.getForegroundLabel()), 0, 0, 1, 7);
        layout.add(editor1.getToolbar(), 2, 0);
        layout.add(editor2.getToolbar(), 2, 2);
        layout.add(LabeledSeparatorPanel.create(CompareStrings.getBackgroundLabel()), 4, 0, 1, 7);
        layout.add(editor3.getToolbar(), 6, 0);
        layout.add(editor4.getToolbar(), 6, 2);
        layout.add(editor5.getToolbar(), 6, 4);
        // editor6 to editor9 share positions (8, 0) to (8, 6), four across, where the lines above
        // hold two or three.
        layout.add(editor6.getToolbar(), 8, 0);
        layout.add(editor7.getToolbar(), 8, 2);
        layout.add(editor8.getToolbar(), 8, 4);
        layout.add(editor9.getToolbar(), 8, 6);
        // The reset button takes the same 1 by 7 span as the separators; the four trailing flags
        // are passed to this add overload unchanged.
        layout.add(ActionButtonFactory.createButton(themePanel), 10, 0, 1, 7, true, true, true, false);
        return layout.getComponent();
    }

    public void bindContext(MnemonicAssigner mnemonics) {
        // Every editor registers with the one assigner it is given; PreferencesPanel2 passes a
        // child assigner and flushes the parent after all groups have registered.
        editor1.decorate(mnemonics);
        editor2.decorate(mnemonics);
        editor3.decorate(mnemonics);
        editor4.decorate(mnemonics);
        editor5.decorate(mnemonics);
        editor6.decorate(mnemonics);
        editor7.decorate(mnemonics);
        editor8.decorate(mnemonics);
        editor9.decorate(mnemonics);
    }

}
