/*
 * Tracks which child entries of one NamedKeyEntry have been fetched by key, so that any left
 * unfetched can be reported. The constructor indexes every child by key and marks each key
 * unfetched; fetchElement looks an entry up and strikes its key; reportUnfetched then sends one
 * MissingKeyException listing the rest to a handler.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

final class ChildElementTracker {

  private final NamedKeyEntry owner;

  private final Map elementsByName = new HashMap();

  // note: this collection has to support the 'remove' operation
  private final List unfetched = new ArrayList();

  public ChildElementTracker(NamedKeyEntry owner) {
    this.owner = owner;
    this.collect(owner, this.elementsByName);
  }

  /**
   * An unknown name returns null. List.remove strikes only the first occurrence, so a key listed
   * twice stays reported after one fetch.
   */
  public NamedKeyEntry fetchElement(String name) {
    NamedKeyEntry core = (NamedKeyEntry)this.elementsByName.get(name);
    this.unfetched.remove(name);
    return core;
  }

  public void reportUnfetched(Handler2 handler) {

    // Nothing is reported when every key has been fetched.
    if (this.unfetched.isEmpty()) {
      return;
    }

    StringBuilder buffer = new StringBuilder();
    buffer.append("The following child elements were not fetched by '").append(this.owner).append("':");

    for (Iterator it = this.unfetched.iterator(); it.hasNext();) {
      String key = (String)it.next();
      NamedKeyEntry core = (NamedKeyEntry)this.elementsByName.get(key);
      buffer.append("  ").append(core);
    }

    // All unfetched entries go out together in a single exception.
    handler.handle(new MissingKeyException(buffer.toString()));
  }

  private void collect(NamedKeyEntry parent, Map namesByCores) {

    for (Iterator it = parent.childIterator(); it.hasNext();) {

      NamedKeyEntry core = (NamedKeyEntry)it.next();

      // With duplicate keys the map keeps the last child seen, while the list records the key
      // again.
      namesByCores.put(core.getKey(), core);
      this.unfetched.add(core.getKey());
    }
  }
}
