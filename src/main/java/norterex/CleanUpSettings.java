/*
 * Settings page with two check options for cleanup after commands, copied to and from a
 * CleanUpOptions object. The constructor binds the second option to the first through
 * VisibilityBinding. getComponent assigns mnemonics to both options and lays them out in one form
 * section under a header and separator.
 */
package norterex;

import javax.swing.JComponent;

public final class CleanUpSettings implements TitledComponent {

    private final DateOptions optimizeOption;
    private final DateOptions cleanUnusedOption;

    public CleanUpSettings() {
        this.optimizeOption = new DateOptions("Optimize database after executing a commit or fetch command");
        this.cleanUnusedOption = new DateOptions("Clean up unused objects");
        VisibilityBinding.bind(
            this.optimizeOption,
            new ValueListener[]{VisibilityBinding.of(this.cleanUnusedOption)});
    }

    public String getTitle() {
        return "Clean Up";
    }

    public JComponent getComponent() {
        // Both options take their mnemonics from one assigner before flush, so the letters are
        // chosen together for this page.
        MnemonicAssigner nameAssigner = MnemonicAssigner.create();
            this.optimizeOption.assignMnemonic(nameAssigner);
            this.cleanUnusedOption.assignMnemonic(nameAssigner);
        nameAssigner.flush();

        final FormBuilder b = new FormBuilder();
        b.startSection();
        b.addHeader();
        b.addSpacer();
        b.addSeparator();
        b.addSpacer();
        b.add(this.optimizeOption.getComponent(), 0, 0, 1, 2, true, true, true, false);
        b.add(this.cleanUnusedOption.getComponent(), 2, 1, 1, 1, true, true, true, false);
        return b.build();
    }

    public void loadOptions(CleanUpOptions options) {
        this.optimizeOption.setValue(options.getOptimize());
        this.cleanUnusedOption.setValue(options.getCleanUnused());
    }

    public void storeOptions(CleanUpOptions options) {
        options.setOptimize(this.optimizeOption.getValue());
        // The second option is stored as true only when it is both enabled and checked, so the
        // binding to the optimize option can force a stored false.
        options.setCleanUnused(this.cleanUnusedOption.isEnabled() && this.cleanUnusedOption.getValue());
    }

}
