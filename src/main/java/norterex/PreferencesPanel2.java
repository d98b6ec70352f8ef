/*
 * Groups font, color and behavior editors into a three-tab pane and copies a TextSettings object
 * into and out of them. getComponent first gives every group a mnemonic assigner from one shared
 * parent and flushes it, then builds the tabs. readSettings and writeSettings hand each group its
 * part of the settings, and both behavior groups share getActionSettings.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class PreferencesPanel2
implements TitledComponent {

    private final CommitWrapPanel fontPanel = new CommitWrapPanel();
    private final ColorSettingsPanel colorPanel = new ColorSettingsPanel();
    private final CheckBoxPanel2 generalOptions = new CheckBoxPanel2();
    private final EditorOptions behaviorOptions = new EditorOptions();
    private final String title;

    public PreferencesPanel2(String title) {
        this.title = title;
    }

    // TitledComponent

    public JComponent getComponent() {
        // One parent assigner with a child per tab; flush runs once, only after every child has
        // been filled.
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        fontPanel.setContext(mnemonics.createChild());
        colorPanel.bindContext(mnemonics.createChild());
        // Both behavior groups share one child assigner because they appear on the same tab.
        MnemonicAssigner behaviorMnemonics = mnemonics.createChild();
        generalOptions.addTo(behaviorMnemonics);
        behaviorOptions.bindTo(behaviorMnemonics);
        mnemonics.flush();

        FormLayout layout = new FormLayout();
        layout.getHeightGap();
        layout.getLeftGap();
        layout.getWidthGap2();
        layout.getLeftGap();
        // The Behavior tab puts the editor options at (0, 0) and the check boxes at (2, 0).
        layout.add(behaviorOptions.createPanel(), 0, 0);
        layout.add(generalOptions.createComponent(), 2, 0);

        JTabbedPane pane = new JTabbedPane();
        pane.addTab("Font", fontPanel.createPanel());
        pane.addTab("Colors", colorPanel.createPanel());
        pane.addTab("Behavior", layout.getComponent());
        return pane;
    }

    public String getTitle() {
        return title;
    }

    // customization

    public void readSettings(
        TextSettings data) {
        fontPanel.readFrom(data.getFontSettings());
        colorPanel.loadFrom(data.getColorSettings());
        generalOptions.readFrom(data.getActionSettings());
        behaviorOptions.loadSettings(data.getActionSettings());
    }

    public void writeSettings(
        TextSettings data)
    throws FormException {
        // If any writer throws FormException, the writes after it in this order are skipped, and
        // those groups leave their settings unchanged.
        fontPanel.writeTo(data.getFontSettings());
        colorPanel.saveTo(data.getColorSettings());
        generalOptions.writeTo(data.getActionSettings());
        behaviorOptions.saveSettings(data.getActionSettings());
    }

}
