/*
 * Preferences view with Font, Colors and Behavior tabs built from four option panels. getComponent
 * assigns mnemonics and builds the tabs; readSettings and writeSettings copy a PreferencesData
 * into and out of the same panels in matching order.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JTabbedPane;

public final class PreferencesPanel2
implements TitledComponent {

    private final FontSettingsPanel fontPanel = new FontSettingsPanel();
    private final ColorSettingsPanel colorPanel = new ColorSettingsPanel();
    private final GeneralOptionsPanel generalOptions = new GeneralOptionsPanel();
    private final EditorOptions behaviorOptions = new EditorOptions();
    private final String title;

    public PreferencesPanel2(String title) {
        this.title = title;
    }

    // TitledComponent

    public JComponent getComponent() {
        MnemonicAssigner mnemonics = MnemonicAssigner.create();
        // Font and colors each get their own child assigner; general and behavior options share
        // one because they appear together on the Behavior tab.
        fontPanel.bind(mnemonics.createChild());
        colorPanel.bindContext(mnemonics.createChild());
        MnemonicAssigner behaviorMnemonics = mnemonics.createChild();
        generalOptions.bind(behaviorMnemonics);
        behaviorOptions.bindTo(behaviorMnemonics);
        // Flushed only after every child has been bound, before any panel is created.
        mnemonics.flush();

        FormLayout layout = new FormLayout();
        layout.getFillGap();
        layout.getLeftGap();
        layout.getWidthGap2();
        layout.getLeftGap();
        // Behavior options go at 0,0 and general options at 2,0.
        layout.add(behaviorOptions.createPanel(), 0, 0);
        layout.add(generalOptions.createPanel(), 2, 0);

        JTabbedPane pane = new JTabbedPane();
        pane.addTab("Font", fontPanel.getComponent());
        pane.addTab("Colors", colorPanel.createPanel());
        pane.addTab("Behavior", layout.getComponent());
        return pane;
    }

    public String getTitle() {
        return title;
    }

    // customization

    public void readSettings(
        PreferencesData data) {
        fontPanel.readSettings(data.fontSettings());
        colorPanel.loadFrom(data.colorSettings());
        generalOptions.readSettings(data.generalSettings());
        // The general and behavior panels both read the same generalSettings object.
        behaviorOptions.loadSettings(data.generalSettings());
    }

    public void writeSettings(
        PreferencesData data)
    throws FormException {
        // A FormException from any step stops the steps after it, so later panels are not written.
        fontPanel.writeSettings(data.fontSettings());
        colorPanel.saveTo(data.colorSettings());
        generalOptions.writeSettings(data.generalSettings());
        behaviorOptions.saveSettings(data.generalSettings());
    }

}
