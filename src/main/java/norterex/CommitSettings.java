/*
 * Holds a draft commit message that persists through the settings store. visit(SettingsStore)
 * writes it under the key "pendingCommitMessage", visit(SettingsReader) reads it back, and accept
 * replaces it with a recovered message.
 */
package norterex;

public final class CommitSettings implements PanelSettings, StringCallback {
   private String pendingCommitMessage;

   public static SettingsMaps createXmlSettings() {
      ClassRegistry registry = new ClassRegistry();
      // Registers this class under the name "CommitSettings" with a default factory, so the
      // returned maps can create instances from stored settings.
      registry.registerWithClass("CommitSettings", CommitSettings.class, new DefaultFactory4());
      return registry;
   }

   public String getPendingCommitMessage() {
      return this.pendingCommitMessage;
   }

   public void setPendingCommitMessage(String pendingCommitMessage) {
      this.pendingCommitMessage = pendingCommitMessage;
   }

   /**
    * Takes a recovered message, e.g. the one of an undone commit, as the new draft.
    */
   public void accept(String message) {
      setPendingCommitMessage(message);
   }

   public void visit(SettingsStore store) {
      store.setString("pendingCommitMessage", this.pendingCommitMessage);
   }

   public void visit(SettingsReader reader) throws ToolException {
      // Passes the current draft as the default value for the lookup.
      this.pendingCommitMessage = reader.getString("pendingCommitMessage", this.pendingCommitMessage);
   }
}
