/*
 * Settings page for an optional custom command that opens a directory. A toggle enables or
 * disables the executable path panel and the placeholder hint together. onSelectionChanged copies
 * a DirectoryOpener's starter into the fields. executeCommand either validates and saves the
 * fields back to the starter or clears its command. The panel listens to its own toggle, so the
 * enabled state follows every change of the checkbox.
 */
package norterex;

import java.util.Collections;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class DirectoryCommandPanel implements TitledComponent, StatusListener2 {

    /**
     * The directory path is the only accepted placeholder kind; it is used for the hint text and
     * for validation in executeCommand.
     */
    private static final Set acceptedKinds = Collections.singleton(DirectoryOpener.DIRECTORY_PATH);

    /**
     * Hint label listing the accepted placeholders; it is enabled and disabled together with the
     * toggle.
     */
    private final JComponent contentPanel =
            Field2.create(CommandMessages.placeholderRequiredMessage(acceptedKinds),
                    UiFonts.getHintFont());

    private final DateOptions commandToggle;
    private final ExecutablePathPanel selectionPanel;

    public DirectoryCommandPanel(ParentWindow parent) {
        Checks.notNull(parent);

        this.commandToggle = new DateOptions("Use following command to open a directory");
        this.selectionPanel = new ExecutablePathPanel(parent);

        // Gives the extra field a popup menu that offers the directory-path placeholder action.
        fillPopupMenu(this.selectionPanel.getExtraField());
        this.commandToggle.addListener(this);
    }

    // TitledComponent interface

    @Override
    public String getTitle() {
        return "Directory Command";
    }

    @Override
    public JComponent getComponent() {
        // A new mnemonic assigner is used on each call: the toggle is registered first, then the
        // path panel, and the mnemonics are flushed before layout.
        MnemonicAssigner mnemonics = MnemonicAssigner.create();

        this.commandToggle.addTo(mnemonics);
        this.selectionPanel.applyTheme(mnemonics);

        mnemonics.flush();

        // These calls set up the grid's rows and columns in order, so adding or removing one
        // shifts the cell indices used in the add calls below.
        FormBuilder builder = new FormBuilder();
        builder.getPadding();
        builder.getHeightGap();
        builder.getMinHeight();
        builder.getBottomGap();
        builder.getMinHeight();
        builder.getHeightGap();
        builder.getLeftGap();
        builder.getWidthGap();
        builder.getLeftGap();
        builder.getWidthGap();
        builder.getLeftGap();
        builder.getWidthGap();
        builder.getLeftGap();

        // The toggle spans six cells at 0,0; the path and extra fields each sit as label, field
        // and button at offsets 1, 3 and 5.
        builder.add(this.commandToggle.getComponent(), 0, 0, 1, 6, true, true, true, false);
        builder.add(this.selectionPanel.getPathField().getLabel(), 2, 1);
        builder.add(this.selectionPanel.getPathField().getComponent(), 2, 3, 1, 1, false, true, false, true);
        builder.add(this.selectionPanel.getPathField().getDecoratorComponent(), 2, 5);

        builder.add(this.selectionPanel.getExtraField().getLabel(), 4, 1);
        builder.add(this.selectionPanel.getExtraField().getComponent(), 4, 3, 1, 1, false, true, false, true);
        builder.add(this.selectionPanel.getExtraField().getDecoratorComponent(), 4, 5);

        // The hint label sits at row 6, column 3, and spans three columns.
        builder.add(this.contentPanel, 6, 3, 1, 3);

        return builder.getComponent();
    }

    // StatusListener2 interface

    @Override
    public void changed(ConfigurablePanel configurablePanel) {
        // Only changes to the toggle refresh the enabled state; other panels are ignored.
        if (configurablePanel == this.commandToggle) {
            refreshEnabledState();
        }
    }

    // Own methods

    public void onSelectionChanged(DirectoryOpener opener) {
        // A non-null command means a custom command is in use, so the toggle is set and the fields
        // are loaded. Otherwise the toggle is cleared and the fields keep their previous contents.
        if (opener.getStarter().getCommand() != null) {
            this.commandToggle.setSelected(true);
            this.selectionPanel.loadSettings(opener.getStarter());
        } else {
            this.commandToggle.setSelected(false);
        }

        refreshEnabledState();
    }

    /**
     * With the toggle on, validation can throw FormException before anything is saved. With it
     * off, the starter's command is set to null.
     */
    public void executeCommand(DirectoryOpener opener)
            throws FormException {
        if (this.commandToggle.isSelected()) {
            this.selectionPanel.validate(true, acceptedKinds);
            this.selectionPanel.saveSettings(opener.getStarter());
        } else {
            opener.getStarter().setCommand((String) null);
        }
    }

    private void refreshEnabledState() {
        boolean enabled = this.commandToggle.isSelected();

        this.selectionPanel.setEnabledState(enabled);
        this.contentPanel.setEnabled(enabled);
    }

    private void fillPopupMenu(MenuPanel panel) {
        JPopupMenu menu = new JPopupMenu();

        PopupUtil.addItem(menu, DirectoryOpener.DIRECTORY_PATH.getAction());
        panel.setPopupMenu(menu);
    }

}
