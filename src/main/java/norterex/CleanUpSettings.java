/*
 * Builds the "Clean Up" settings panel with two selectable options and copies their values to and
 * from a RepackSettings object. The constructor links the clean-up option to the optimize option
 * through VisibilityBinding. getComponent assigns mnemonics and lays both options out with
 * FormBuilder. loadOptions fills the options from the settings, and storeOptions writes them back.
 */
package norterex;

import javax.swing.JComponent;

public final class CleanUpSettings implements TitledComponent {

    private final DateOptions optimizeOption;
    private final DateOptions cleanUnusedOption;

    public CleanUpSettings() {
        this.optimizeOption = new DateOptions("Optimize database after executing a commit or fetch command");
        this.cleanUnusedOption = new DateOptions("Clean up unused objects");
        // The clean-up option is bound to the optimize option here. storeOptions reads the
        // clean-up option's isEnabled as well as isSelected.
        VisibilityBinding.bindToOptions(
            this.optimizeOption,
            new Activatable[]{VisibilityBinding.bindTo(this.cleanUnusedOption)});
    }

    public String getTitle() {
        return "Clean Up";
    }

    public JComponent getComponent() {
        MnemonicAssigner nameAssigner = MnemonicAssigner.create();
            this.optimizeOption.addTo(nameAssigner);
            this.cleanUnusedOption.addTo(nameAssigner);
        // Both options are added before flush, so the assigner handles their labels together.
        nameAssigner.flush();

        final FormBuilder b = new FormBuilder();
        b.getPadding();
        b.getHeightGap();
        b.getCenterGap();
        b.getWidthGap();
        b.getCenterGap();
        b.add(this.optimizeOption.getComponent(), 0, 0, 1, 2, true, true, true, false);
        b.add(this.cleanUnusedOption.getComponent(), 2, 1, 1, 1, true, true, true, false);
        return b.getComponent();
    }

    public void loadOptions(RepackSettings options) {
        this.optimizeOption.setSelected(options.isRepackAfterCommand());
        this.cleanUnusedOption.setSelected(options.isCleanUpAfterCommand());
    }

    public void storeOptions(RepackSettings options) {
        options.setRepackAfterCommand(this.optimizeOption.isSelected());
        // Clean-up is saved as true only when the option is both enabled and selected, so a
        // selected but disabled option saves false.
        options.setCleanUpAfterCommand(this.cleanUnusedOption.isEnabled() && this.cleanUnusedOption.isSelected());
    }

}
