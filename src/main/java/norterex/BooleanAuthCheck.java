/*
 * Adapts PasswordStore.verifyPassword into a Mapper2 that maps a password string to a Boolean, so
 * I/O and security failures count as a failed check.
 */
package norterex;

import java.io.IOException;
import java.security.GeneralSecurityException;

class BooleanAuthCheck implements Mapper2 {
    private PasswordStore store;

    public BooleanAuthCheck(PasswordStore store) {
      this.store = store;
    }

    public Boolean evaluate(String pwd) {
      try {
        return new Boolean(store.verifyPassword(pwd));
      } catch (IOException e) {
        return Boolean.FALSE;
      } catch (GeneralSecurityException e) {
        return Boolean.FALSE;
      }
    }

    public Object map(Object obj) {
      // A non-String argument fails here with a ClassCastException.
      return evaluate((String)obj);
    }
  }
