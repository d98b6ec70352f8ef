/*
 * Edits github credentials. A check box declares whether an account exists and switches between
 * the signup button on one side and the user name, API token and login controls on the other.
 * Check box changes reach changed, which reapplies the enabled rules. loadSettings copies stored
 * values into the controls, and saveSettings validates them and writes them back, nulling both
 * values when no account is declared. getComponent registers mnemonics on the controls before
 * laying them out.
 */
package norterex;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Panel for configuring the github account.
 */
public final class GithubAccountPanel implements TitledComponent, StatusListener2 {

    private final DateOptions hasAccountCheckBox;
    private final EditableTextCell userNameField;
    private final EditableTextCell apiTokenField;
    private final int index;
    private final JButton createAccountButton;
    private final JButton loginButton;

    public GithubAccountPanel(int index, ParentWindow parentView) {
        // The window is only checked here, and the same window is handed to both browser links.
        Checks.notNull(parentView);
        this.index = index;
        this.hasAccountCheckBox = new DateOptions("I have a github account");
        this.userNameField = new EditableTextCell("User Name");
        this.apiTokenField = new EditableTextCell("API Token");
        this.createAccountButton = ActionButtonFactory.createButton(new BrowserLink(UiMessages.localize("Create Account"),
                "https://github.com/signup/free", "Opening github.com", parentView));
        this.loginButton = ActionButtonFactory.createButton(new BrowserLink(UiMessages.localize("Login at Github"),
                "https://github.com/login", "Login at github.com", parentView));
        // The listener is added before the first updateEnabledState, so the initial state and
        // later toggles follow the same rules.
        this.hasAccountCheckBox.addListener(this);
        this.updateEnabledState();
    }

    public String getTitle() {
        return "github.com";
    }

    public JComponent getComponent() {
        // All five controls are registered with one assigner before flush is called.
        MnemonicAssigner ma = MnemonicAssigner.create();
        this.hasAccountCheckBox.addTo(ma);
        ma.addButton(this.createAccountButton);
        ma.addButton(this.loginButton);
        this.userNameField.addTo(ma);
        this.apiTokenField.addTo(ma);
        ma.flush();

        FormBuilder fb = new FormBuilder();
        // Columns: indent, labels, gap, fields and first button, gap, second button (filling).
        // Rows: check box, user name, API token, hint and buttons, with gaps between them.
        fb.getPadding();
        {
            fb.getBottomGap();
            fb.getMinHeight();
            fb.getBottomGap();
            fb.getMinHeight();
            fb.getHeightGap();
            fb.getLeftGap();
            fb.getWidthGap();
            fb.getLeftGap();
            fb.getWidthGap();
            fb.getLeftGap();
            fb.getWidthGap();
            fb.getLeftGap();
            fb.getLargeRowGap();
            fb.getLeftGap();
        }

        // Placement numbers follow the layout comment above. The check box sits in row 0 spanning
        // 6 columns, the fields in rows 2 and 4 from column 1, the hint in row 6, and the buttons
        // in row 8 at columns 3 and 5.
        fb.add(this.hasAccountCheckBox.getComponent(), 0, 0, 1, 6, true, true, true, false);
        fb.addEditor(this.userNameField, 2, 1, 1, 3);
        fb.addEditor(this.apiTokenField, 4, 1, 1, 3);
        fb.add(Field2.create(
                "Take this value from your github 'Account Settings' page.",
                UiFonts.getSystemFont()), 6, 3, 1, 3);
        fb.add(this.createAccountButton, 8, 3);
        fb.add(this.loginButton, 8, 5, 1, 1, true, true, true, false);
        return fb.getComponent();
    }

    public void changed(ConfigurablePanel source) {
        // Events from any other source are ignored.
        if (source == this.hasAccountCheckBox) {
            this.updateEnabledState();
            if (this.hasAccountCheckBox.isSelected() &&
                    UiUtils.isShowingChain(this.hasAccountCheckBox.getComponent())) {
                this.userNameField.setEditable(false);
            }
        }
    }

    public void loadSettings(GithubSettings settings) {
        this.userNameField.setText(settings.getUserName());
        this.apiTokenField.setText(settings.getApiToken());
        this.hasAccountCheckBox.setSelected(settings.isAccountEnabled());
    }

    public void saveSettings(GithubSettings settings) throws FormException {
        // With no account declared, both values are cleared no matter what the fields still
        // contain.
        if (!this.hasAccountCheckBox.isSelected()) {
            settings.setUserName((String) null);
            settings.setApiToken(null);
            return;
        }
        // The user name is checked before the token, so only the first missing value is reported.
        // Settings stay untouched until both values are present.
        String userName = this.userNameField.getTextOrNull();
        if (userName == null) {
            String reason1 = "Please enter your user name from your github account.";
            String reason2 = "If you don't have a github account yet, but want to use the github features, please register at github.com.";
            throw new FormException(this.userNameField, reason1, reason2);
        }
        String apiToken = this.apiTokenField.getTextOrNull();
        if (apiToken == null) {
            throw new FormException(this.apiTokenField,
                    "Please enter your API Token from your github account.",
                    "To find out this information, log in to github.com and take a look at the 'Account Settings' page.");
        }
        settings.setUserName(userName);
        settings.setApiToken(apiToken);
    }

    private void updateEnabledState() {
        boolean enabled = hasAccountCheckBox.isSelected();
        userNameField.setEnabled(enabled);
        apiTokenField.setEnabled(enabled);
        // The signup button is active only without an account and the login button only with one,
        // so exactly one of them is enabled at a time.
        createAccountButton.setEnabled(!enabled);
        loginButton.setEnabled(enabled);
    }
}
