/*
 * Assigns keyboard mnemonics to buttons and labels while avoiding characters already taken. Items
 * that already have a mnemonic reserve their character, and the others wait in a pending list
 * until flush. flush orders each pending item's keys using counts of shared key names and then
 * gives each item the first free letter or digit found in its keys. Child assigners run after
 * their parent and inherit its used characters, so they never reuse a parent mnemonic. On macOS
 * flush assigns nothing.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class MnemonicAssigner {

  public static MnemonicAssigner create() {
    return new MnemonicAssigner(false, false);
  }

  public static MnemonicAssigner createAutoFlush() {
    return new MnemonicAssigner(true, false);
  }

  /**
   * Items still needing a mnemonic; entries are removed as they receive one.
   */
  private final List pending = new ArrayList();
  /**
   * Upper-case characters already taken, either from existing mnemonics or from assignments made
   * so far.
   */
  private final Set usedChars = new HashSet();
  private final List children = new ArrayList(2);
  private final boolean nested;
  private final boolean autoFlush;

  private MnemonicAssigner(boolean autoFlush, boolean nested) {
    this.autoFlush = autoFlush;
    this.nested = nested;
  }

  public AbstractButton addButton(AbstractButton button) {
    Checks.notNull(button);
    addItem(MnemonicButtonHandle.forButton(button));
    return button;
  }

  public void addLabel(JLabel label) {
    Checks.notNull(label);
    addItem(MnemonicLabelHandle.forLabel(label));
  }

  public MnemonicAssigner createChild() {
    // Auto-flush assigners cannot have children, since each add would assign before the child
    // exists.
    Checks.check(!autoFlush);
    MnemonicAssigner child = new MnemonicAssigner(false, true);
    children.add(child);
    return child;
  }

  public void flush() {
    if (nested) {
      // A nested assigner is assigned only through its parent's assign, after the parent's
      // characters are known.
      throw new IllegalLineException("will be invoked by the parent");
    }

    if (Platform2.isMacOs()) {
      return;
    }

    assign();
  }

  private void assign() {
    collectUsages();

    int pendingCount;
    int pendingCountAfter = pending.size();
    // Passes repeat until one pass removes nothing; items left over keep no mnemonic.
    do {
      pendingCount = pendingCountAfter;
      for (Iterator it = pending.iterator(); it.hasNext();) {
        MnemonicItem handle = (MnemonicItem) it.next();
        Character mnemonic = pickMnemonic(handle, usedChars);
        if (mnemonic != null) {
          usedChars.add(mnemonic);
          it.remove();
        }
      }

      pendingCountAfter = pending.size();
    } while (pendingCount != pendingCountAfter);

    // Children run after the parent, starting from a copy of every character the parent has used.
    for (Iterator c = children.iterator(); c.hasNext();) {
      MnemonicAssigner child = (MnemonicAssigner) c.next();
      child.usedChars.addAll(usedChars);
      child.assign();
    }
  }

  private void addItem(MnemonicItem handle) {
    if (handle == null) {
      return;
    }

    // A positive mnemonic reserves its character; zero or less puts the item in the pending list.
    int mnemonic = handle.getMnemonic();
    if (mnemonic > 0) {
      usedChars.add(new Character((char) mnemonic));
    } else {
      pending.add(handle);
    }

    // In auto-flush mode every added item triggers a full assignment right away.
    if (autoFlush) {
      flush();
    }
  }

  /**
   * Each pending item reorders its keys with a UsageComparator built from these counts before any
   * character is picked.
   */
  private void collectUsages() {
    Map sortKeys = countUsages();
    UsageComparator visitor = new UsageComparator(this, sortKeys);

    for (Iterator it = pending.iterator(); it.hasNext();) {
      MnemonicItem handle = (MnemonicItem) it.next();
      handle.sortKeys(visitor);
    }
  }

  /**
   * Counts how many pending keys share each upper-case name; e.g. two buttons with an "OK" key
   * give OK → 2.
   */
  private Map countUsages() {
    Map result = StrategyHashMap.newDefaultMap();
    for (Iterator it = pending.iterator(); it.hasNext();) {
      MnemonicItem handle = (MnemonicItem) it.next();
      for (Iterator k = handle.getKeys().iterator(); k.hasNext();) {
        SortKey key = (SortKey) k.next();
        String name = key.getUpperName();
        Counter refCount = (Counter) result.get(name);
        if (refCount != null) {
          refCount.increment();
        } else {
          result.put(name, new Counter(1));
        }
      }
    }
    return result;
  }

  /**
   * Scans character positions across all keys: first index 0 of each key, then index 1, and so on.
   * With keys "OPEN" and "OK" and 'O' taken, position 0 fails twice and position 1 gives 'P',
   * stored at the key's index plus 1. Keys shorter than the position are dropped, and a
   * non-mnemonic character ends that position's scan.
   */
  private Character pickMnemonic(MnemonicItem handle, Set usedChars) {
    List keys = new ArrayList(handle.getKeys());
    for (int charIt = 0; keys.size() > 0; charIt++) {
      for (Iterator keyIt = keys.iterator(); keyIt.hasNext();) {
        SortKey key = (SortKey) keyIt.next();
        String name = key.getUpperName();

        if (charIt >= name.length()) {
          keyIt.remove();
          continue;
        }

        char c = name.charAt(charIt);
        if (!isMnemonicChar(c)) {
          break;
        }

        Character cc = new Character(c);
        if (!usedChars.contains(cc)) {
          handle.setMnemonic(c, key.getIndex() + charIt);
          return cc;
        }
      }
    }
    return null;
  }

  /**
   * Accepts only ASCII digits, upper-case A to Z and the three upper-case umlauts, since names are
   * compared in upper case.
   */
  private static boolean isMnemonicChar(char c) {
    if ('0' <= c && c <= '9') {
      return true;
    }
    if ('A' <= c && c <= 'Z') {
      return true;
    }
    if (c == 'Ä' || c == 'Ö' || c == 'Ü') {
      return true;
    }

    return false;
  }
}
