package norterex;

/**
 * The github account: user name and API token. An account is set up exactly when a user name is
 * stored.
 */
public final class GithubSettings implements PanelSettings {
   private String userName;
   private String apiToken;

   public String getUserName() {
      return this.userName;
   }

   public void setUserName(String userName) {
      this.userName = userName;
   }

   public String getApiToken() {
      return this.apiToken;
   }

   public void setApiToken(String apiToken) {
      this.apiToken = apiToken;
   }

   public boolean isAccountEnabled() {
      return this.userName != null;
   }

   public void visit(SettingsStore store) {
      store.setString("userName", this.userName);
      store.setString("apiToken", this.apiToken);
   }

   public void visit(SettingsReader reader) throws ToolException {
      // A missing key keeps the current value.
      this.userName = reader.getString("userName", this.userName);
      this.apiToken = reader.getString("apiToken", this.apiToken);
   }
}
