/*
 * Unless owner.encrypted is already true, tries decryption with a copy of the phrase list taken
 * under its lock, stores the result in encrypted, and swallows any exception.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

class RefreshTask7 implements Runnable {
  final PasswordStore owner;

  RefreshTask7(PasswordStore owner) {
    this.owner = owner;
  }

  public void run() {
    if (owner.encrypted) {
      return;
    }

    try {
      List phrases;
      synchronized (owner.phrases) {
        phrases = new ArrayList(owner.phrases);
      }

      owner.encrypted = PasswordStore.tryDecrypt(null, owner.file, phrases);
    } catch (Exception e) {
      // ignore
    }
  }
}
