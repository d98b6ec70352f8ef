/*
 * Provides a titled settings page that pairs an ActionPanel with a compare-with-working-tree
 * checkbox. loadSettings pushes a CompareSettings into both controls, and saveSettings copies
 * their state back into a CompareSettings.
 */
package norterex;

import javax.swing.JComponent;

final class CompareOptionPanel implements TitledComponent {
    private final ActionPanel changesView;
    private final DateOptions compareCheckBox;

    public CompareOptionPanel(ParentWindow contentContext, ErrorDisplayHandler errorHandler) {
        super();
        this.changesView = new ActionPanel(contentContext, errorHandler, 400);
        this.compareCheckBox = new DateOptions("Compare with working tree, even if all changes are staged");
    }

    public String getTitle() {
        return FileCompareStrings.getFileComparatorsLabel();
    }

    /**
     * Builds a new layout on each call. The checkbox and the panel content register with one
     * assigner before flush, so mnemonics are assigned over both.
     */
    public JComponent getComponent() {
        MnemonicAssigner assigner = MnemonicAssigner.create();
        this.compareCheckBox.addTo(assigner);
        JComponent changesView = this.changesView.buildContent(assigner);
        assigner.flush();
        FormBuilder b = new FormBuilder();
        b.addFillColumn();
        b.getRightGap();
        b.addUnrelatedGapRow();
        b.addRow();
        b.add(changesView, 0, 0);
        b.add(this.compareCheckBox.getComponent(), 2, 0, 1, 1, true, true, true, false);
        return b.build();
    }

    public void loadSettings(CompareSettings settings) {
        this.changesView.setModel(settings);
        this.compareCheckBox.setSelected(settings.check());
    }

    public void saveSettings(CompareSettings settings) {
        this.changesView.saveModel(settings);
        settings.setCompareWithWorkingTree(this.compareCheckBox.isSelected());
    }
}
