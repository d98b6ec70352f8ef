/*
 * Builds a fixed thank-you form once, in the constructor, and returns that same component from
 * every getComponent call. The given mode is passed only to the longer text field.
 */
package norterex;

import javax.swing.JComponent;

final class ThankYouPanel extends PanelBase {
    private final JComponent panel;
    private final int mode;

    public ThankYouPanel(int mode) {
        super(PanelDefaults.getDefaults());

        // mode is assigned before createPanel runs because the second text field reads it.
        this.mode = mode;

        this.panel = createPanel();
    }

    public JComponent getComponent() {
        return this.panel;
    }

    private JComponent createPanel() {
        FormBuilder formBuilder = new FormBuilder();
        formBuilder.getHeightGap();
        formBuilder.getCenterGap(20);

        formBuilder.getLeftGap();
        formBuilder.getWidthGap();

        formBuilder.getLeftGap();
        formBuilder.add(Field2.create("Thank you for choosing NorteRex!", UiFonts.getHeadingFont()), 1, 0);

        formBuilder.add(Field2.create("We hope you will enjoy using NorteRex. Feel free to contact us " +
                        "(see items in Help menu) to report a problem or suggest an improvement.",
                UiFonts.getTextFont(), this.mode), 3, 0);

        return formBuilder.getComponent();
    }

}
