/*
 * Edits proxy host, port and optional credentials, loading from and saving to ProxySettings. Two
 * checkboxes drive visibility: the enable check shows the host panel, and the auth check shows the
 * nested auth panel only while enabling is also on. The panel listens to both checkboxes and
 * recomputes visibility on each change. VisibilityBinding also binds the editors to their
 * checkbox. save validates everything before it writes any field, so a FormException leaves the
 * settings untouched.
 */
package norterex;

import javax.swing.JComponent;

/**
 * Panel for editing a host, a port and an optional authentication.
 */
public final class RemoteSettingsPanel implements StatusListener2 {

  private final DateOptions enableCheck = new DateOptions(ProxyStrings.proxyUseLabel());
  private final EditableTextCell hostField = new EditableTextCell(ProxyStrings.hostLabel());
  /**
   * The port editor is created with the bounds 0 and 65536.
   */
  private final IntegerRangeField portField = EditorFactory.createEditor(ProxyStrings.portLabel(), 0, 65536);

  private final DateOptions authCheck = new DateOptions(ProxyStrings.authRequiredLabel());
  private final EditableTextCell userField = new EditableTextCell(ProxyStrings.usernameLabel());
  private final PasswordField passwordField = new PasswordField(ProxyStrings.passwordLabel());

  private final JComponent serverPanel;
  private final JComponent hostPanel;
  private final JComponent authPanel;

  public RemoteSettingsPanel(final String serverName) {
    serverPanel = Field2.create(ProxyStrings.passwordNote(serverName),
        UiFonts.getTextFont(), 400);
    // serverPanel must exist before the auth panel, which embeds it. The auth panel must exist
    // before the host panel, which nests it.
    authPanel = createAuthPanel();
    hostPanel = createHostPanel(authPanel);

    // Both checkboxes report to changed, which reruns updateVisibility.
    enableCheck.addListener(this);
    authCheck.addListener(this);

    VisibilityBinding.bindToOptions(enableCheck, VisibilityBinding.bindTo(hostField),
        VisibilityBinding.bindTo(portField.getComponent()),
        VisibilityBinding.bindTo(authCheck));
    VisibilityBinding.bindToOptions(authCheck, VisibilityBinding.bindTo(userField),
        VisibilityBinding.bindTo(passwordField),
        VisibilityBinding.bindToComponent(serverPanel));

    // Applies the visibility rule once for the initial checkbox states.
    updateVisibility();
  }

  public void changed(ConfigurablePanel panel) {
    updateVisibility();
  }

  public void setOptions(MnemonicAssigner mg) {
    // Each editor is registered with the mnemonic assigner in the form's top-to-bottom order.
    enableCheck.addTo(mg);
    hostField.addTo(mg);
    portField.getComponent().addTo(mg);
    authCheck.addTo(mg);
    userField.addTo(mg);
    passwordField.addTo(mg);
  }

  public JComponent createPanel() {
    final FormLayout form = new FormLayout();

    form.getHeightGap();
    form.getCenterGap();
    form.getWidthGap();
    form.getCenterGap();

    // The enable checkbox sits at row 0, with the host panel below it at row 2.
    form.add(
        enableCheck.getComponent(), 0, 0, 1, 1, true, true, true, false);

    form.add(hostPanel,
        2, 0);

    return form.getComponent();
  }

  public void load(ProxySettings server) {
    // A null host unchecks enabling and a null user unchecks authentication, so stored nulls
    // reload as disabled sections.
    enableCheck.setSelected(server.getHost() != null);
    hostField.setText(server.getHost());
    portField.setValue(server.getPort());
    authCheck.setSelected(server.getUser() != null);
    userField.setText(server.getUser());
    passwordField.setText(server.getPassword());
  }

  public void save(ProxySettings server) throws FormException {
    String host = null;
    // 3128 is the port saved when the proxy is disabled, as host, user and password are then all
    // null.
    int port = 3128;
    String username = null;
    String password = null;
    if (enableCheck.isSelected()) {
      host = hostField.getTextOrNull();
      if (host == null) {
        throw new FormException(hostField, "Please enter a valid host.");
      }
      // The port is only read when the proxy is enabled.
      port = portField.getRequiredNumber();
      if (authCheck.isSelected()) {
        username = userField.getTextOrNull();
        if (username == null) {
          throw new FormException(userField, "Please enter a username.");
        }
        // With authentication off, username and password stay null even if the fields hold text.
        password = passwordField.getPassword();
      }
    }

    // Reached only after every check passed, so the settings are never partly updated.
    server.setHost(host);
    server.setPort(port);
    server.setUser(username);
    server.setPassword(password);
  }

  private void updateVisibility() {
    boolean enabled = enableCheck.isSelected();
    // Authentication counts only while enabling is on. For example, enable off with auth checked
    // hides both panels.
    boolean authenticated = enabled && authCheck.isSelected();

    hostPanel.setVisible(enabled);
    authPanel.setVisible(authenticated);
  }

  private JComponent createAuthPanel() {
    final FormBuilder builder = new FormBuilder();

    builder.getPadding();
    builder.getBottomGap();
    builder.getMinHeight();
    builder.getHeightGap();
    builder.getCenterGap();
    builder.getWidthGap();
    builder.getCenterGap();
    builder.getWidthGap();
    builder.getCenterGap();
    // User and password editors sit at rows 0 and 2.
    builder.addEditorAt(userField, 0, 1);
    builder.addEditorAt(passwordField, 2, 1);
    // The server info note sits in the last row and spans the label, gap and field columns.
    builder.add(serverPanel, 4, 1, 1, 3);

    return builder.getComponent();
  }

  private JComponent createHostPanel(JComponent authPanel) {
    final FormBuilder builder = new FormBuilder();

    builder.getPadding();
    builder.getBottomGap();
    builder.getMinHeight();
    builder.getHeightGap();
    builder.getCenterGap();
    builder.getWidthGap();
    builder.getCenterGap();
    builder.getWidthGap();
    builder.getCenterGap();
    builder.getWidthGap();
    builder.getCenterGap();
    // Host at row 0, port at row 2, auth checkbox at row 4, and the nested auth panel at row 6.
    builder.addEditorAt(hostField, 0, 1);
    builder.addEditorAt(portField.getComponent(), 2, 1);
    builder.add(authCheck.getComponent(), 4, 1, 1, 3, true, true, true, false);
    builder.add(authPanel, 6, 1, 1, 3);

    return builder.getComponent();
  }
}
