package norterex;

/**
 * Builds, on the EDT, the dialog asking for the master password of an existing store; the entered
 * password is accepted only when the store verifies it.
 */
final class PasswordDialogProvider implements Supplier {
   final CredentialsProvider provider;
   final PasswordStore store;

   PasswordDialogProvider(CredentialsProvider provider, PasswordStore store) {
      this.provider = provider;
      this.store = store;
   }

   public Object get() {
      return new MasterPasswordDialog(new BooleanAuthCheck(this.store), new ErrorDisplayHandler(this.provider.owner));
   }
}
