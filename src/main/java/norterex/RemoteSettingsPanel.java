/*
 * Form for a proxy host and port with optional user credentials. The enable checkbox shows the
 * host panel, and the auth checkbox shows the auth panel, which sits inside the host panel. Both
 * checkboxes call back into changed, which updates visibility. load fills the fields from the
 * settings; save checks them and writes all four values back.
 */
package norterex;

import javax.swing.JComponent;

/**
 * Panel for editing a host, a port and an optional authentication.
 */
public final class RemoteSettingsPanel implements StatusListener2 {

  private final DateOptions enableCheck = new DateOptions(ProxyTexts.enableLabel());
  private final EditableTextCell hostField = new EditableTextCell(ProxyTexts.hostLabel());
  /**
   * The port editor is given the range 0 to 65536.
   */
  private final NumberEditor portField = EditorFactory.createEditor(ProxyTexts.portLabel(), 0, 65536);

  private final DateOptions authCheck = new DateOptions(ProxyTexts.authLabel());
  private final EditableTextCell userField = new EditableTextCell(ProxyTexts.userLabel());
  private final PasswordInput passwordField = new PasswordInput(ProxyTexts.passwordLabel());

  private final JComponent serverPanel;
  private final JComponent hostPanel;
  private final JComponent authPanel;

  /**
   * serverPanel is built first because the auth panel places it, and the auth panel before the
   * host panel because the host panel contains it; listeners are added only once all panels exist.
   */
  public RemoteSettingsPanel(final String serverName) {
    serverPanel = Field2.create(ProxyTexts.serverInfo(serverName),
        UiFonts.getDefaultFont(), 400);
    authPanel = createAuthPanel();
    hostPanel = createHostPanel(authPanel);

    enableCheck.addListener(this);
    authCheck.addListener(this);

    // Besides updateVisibility's panel-level switching, these bindings link the enable checkbox to
    // host, port and auth checkbox, and the auth checkbox to user, password and server info.
    VisibilityBinding.bind(enableCheck, VisibilityBinding.target(hostField),
        VisibilityBinding.target(portField.getComponent()),
        VisibilityBinding.target(authCheck));
    VisibilityBinding.bind(authCheck, VisibilityBinding.target(userField),
        VisibilityBinding.target(passwordField),
        VisibilityBinding.target(serverPanel));

    // Sets the initial visibility from the checkboxes' current state.
    updateVisibility();
  }

  public void changed(ConfigurablePanel panel) {
    updateVisibility();
  }

  public void setOptions(MnemonicAssigner mg) {
    enableCheck.applyMnemonics(mg);
    hostField.applyMnemonics(mg);
    portField.getComponent().applyMnemonics(mg);
    authCheck.applyMnemonics(mg);
    userField.applyMnemonics(mg);
    passwordField.applyMnemonics(mg);
  }

  /**
   * One row with a gapped second column: the checkbox at column 0 and the host panel at column 2;
   * the auth panel appears through the host panel.
   */
  public JComponent createPanel() {
    final FormLayout form = new FormLayout();

    form.addRow();
    form.addColumn();
    form.addColumnGap();
    form.addColumn();

    form.add(
        enableCheck.getComponent(), 0, 0, 1, 1, true, true, true, false);

    form.add(hostPanel,
        2, 0);

    return form.getComponent();
  }

  /**
   * Each checkbox is selected when its value is non-null; the fields are filled either way.
   */
  public void load(ProxySettings server) {
    enableCheck.setSelected(server.getHost() != null);
    hostField.setValue(server.getHost());
    portField.setValue(server.getPort());
    authCheck.setSelected(server.getUser() != null);
    userField.setValue(server.getUser());
    passwordField.setValue(server.getPassword());
  }

  /**
   * All checks run before any setter, so a FormException leaves the settings unchanged. When the
   * proxy is disabled, host, user and password become null and the port becomes 3128; when auth is
   * off, user and password become null; the password itself may be null.
   */
  public void save(ProxySettings server) throws FormException {
    String host = null;
    int port = 3128;
    String username = null;
    String password = null;
    if (enableCheck.isSelected()) {
      host = hostField.getValue();
      if (host == null) {
        throw new FormException(hostField, "Please enter a valid host.");
      }
      port = portField.getValue();
      if (authCheck.isSelected()) {
        username = userField.getValue();
        if (username == null) {
          throw new FormException(userField, "Please enter a username.");
        }
        password = passwordField.getValue();
      }
    }

    server.setHost(host);
    server.setPort(port);
    server.setUser(username);
    server.setPassword(password);
  }

  private void updateVisibility() {
    boolean enabled = enableCheck.isSelected();
    // The auth panel shows only when the proxy is enabled too, so unchecking enable hides it even
    // while auth stays selected.
    boolean authenticated = enabled && authCheck.isSelected();

    hostPanel.setVisible(enabled);
    authPanel.setVisible(authenticated);
  }

  /**
   * Three content columns at indices 0, 2 and 4, with gaps at 1 and 3: user, password and then the
   * server info.
   */
  private JComponent createAuthPanel() {
    final FormBuilder builder = new FormBuilder();

    builder.addHeaderRow();
    builder.addRowGap();
    builder.addContentRow();
    builder.addRow();
    builder.addColumn();
    builder.addColumnGap();
    builder.addColumn();
    builder.addColumnGap();
    builder.addColumn();
    builder.add(userField, 0, 1);
    builder.add(passwordField, 2, 1);
    builder.add(serverPanel, 4, 1, 1, 3);

    return builder.getComponent();
  }

  /**
   * Four content columns at indices 0, 2, 4 and 6: host, port, auth checkbox and the auth panel.
   */
  private JComponent createHostPanel(JComponent authPanel) {
    final FormBuilder builder = new FormBuilder();

    builder.addHeaderRow();
    builder.addRowGap();
    builder.addContentRow();
    builder.addRow();
    builder.addColumn();
    builder.addColumnGap();
    builder.addColumn();
    builder.addColumnGap();
    builder.addColumn();
    builder.addColumnGap();
    builder.addColumn();
    builder.add(hostField, 0, 1);
    builder.add(portField.getComponent(), 2, 1);
    builder.add(authCheck.getComponent(), 4, 1, 1, 3, true, true, true, false);
    builder.add(authPanel, 6, 1, 1, 3);

    return builder.getComponent();
  }
}
