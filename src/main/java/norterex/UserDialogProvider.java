package norterex;

/**
 * Builds, on the EDT, the dialog asking for the master password of a new store.
 */
final class UserDialogProvider implements Supplier {
   final CredentialsProvider provider;
   final PasswordStore store;

   UserDialogProvider(CredentialsProvider provider, PasswordStore store) {
      this.provider = provider;
      this.store = store;
   }

   public Object get() {
      return new UserDialog(this.store, new ErrorDisplayHandler(this.provider.owner));
   }
}
