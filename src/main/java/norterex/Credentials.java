/*
 * Holds a user name and a token as persisted settings. The store visit writes both under the keys
 * "userName" and "token"; the reader visit reads them back, with null for either one that is
 * absent.
 */
package norterex;

public final class Credentials implements PanelSettings {
    private String userName;
    private String token;

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getToken() {
        return this.token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    /**
     * Both parts are required: a name without a token counts as having no credentials.
     */
    public boolean hasCredentials() {
        return this.userName != null && this.token != null;
    }

    public void visit(SettingsStore writer) {
        writer.setString("userName", this.userName);
        writer.setString("token", this.token);
    }

    public void visit(SettingsReader reader) throws ToolException {
        this.userName = reader.getString("userName", (String)null);
        this.token = reader.getString("token", (String)null);
    }
}
