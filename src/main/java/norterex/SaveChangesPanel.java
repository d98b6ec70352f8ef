/*
 * Shows a titled panel with left and right file options under a description label and reports
 * which of them is selected. Mnemonics for both options are assigned before the layout is built,
 * and flush is called only after both options have been added.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class SaveChangesPanel extends ButtonPanel {

    private final DateOptions leftFile = new DateOptions(
            "Left file");
    private final DateOptions rightFile = new DateOptions(
            "Right file");

    public SaveChangesPanel() {
        setTitle("Save Changes");
    }

    @Override
    protected JComponent createPanel() {
        MnemonicAssigner assigner = MnemonicAssigner.create();
        this.leftFile.addTo(assigner);
        this.rightFile.addTo(assigner);
        assigner.flush();

        // Columns: the "Save" label, a gap, the selection boxes.
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        layout.getMinHeight();
        layout.getHeightGap();

        layout.getCenterGap();
        layout.getLeftGap();

        layout.getWidthGap();

        layout.getLeftGap();
        layout.getWidthGap();

        layout.getLeftGap();

        // description
        layout.add(new JLabel("Select which files do you want to save."),
                0, 0, 1, 3);

        // "Save" label
        layout.add(new JLabel("Save"), 2, 0);

        // selection boxes
        layout.add(this.leftFile.getComponent(), 2, 2);
        layout.add(this.rightFile.getComponent(), 4, 2);

        return layout.getComponent();
    }

    public boolean isLeftSelected() {
        return this.leftFile.isSelected();
    }

    public boolean isRightSelected() {
        return this.rightFile.isSelected();
    }

    /**
     * Each flag sets both the checked and the enabled state, so setSelected(true, false) leaves
     * the right option unchecked and disabled, and the user cannot turn it on.
     */
    public void setSelected(boolean leftFile, boolean rightFile) {
        this.leftFile.setSelected(leftFile);
        this.leftFile.setEnabled(leftFile);
        this.rightFile.setSelected(rightFile);
        this.rightFile.setEnabled(rightFile);
    }

}
