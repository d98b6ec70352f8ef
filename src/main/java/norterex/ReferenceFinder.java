package norterex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Walks the settings written under a root object, the way a writer would, and tells which objects
 * hold a given object, either written in full or as a reference. Objects are compared by identity.
 */
public final class ReferenceFinder implements SettingsStore {

  private final PanelSettings root;
  private final Map visited = new IdentityHashMap();
  private final List found = new ArrayList();
  private PanelSettings target;
  private PanelSettings current;

  public ReferenceFinder(final PanelSettings root) {
    this.root = Checks.notNull(root);
  }

  /**
   * Returns every object, reachable from the root through values written in full, that writes
   * or references the target; each holder is named once, in the order the walk meets it.
   */
  public PanelSettings[] findReferences(final PanelSettings target) throws ToolException {
    this.target = target;
    this.visited.clear();
    this.found.clear();
    this.current = null;
    walk(this.root);
    return (PanelSettings[]) this.found.toArray(new PanelSettings[this.found.size()]);
  }

  /**
   * Each object is walked once, so objects shared in the graph (or cycles) end the walk.
   */
  private void walk(final PanelSettings value) throws ToolException {
    if (value == null || this.visited.containsKey(value)) {
      return;
    }
    this.visited.put(value, Boolean.TRUE);

    final PanelSettings parent = this.current;
    this.current = value;
    try {
      value.visit(this);
    } finally {
      this.current = parent;
    }
  }

  private void note(final Object value) {
    if (value == null || value != this.target || this.current == null) {
      return;
    }
    for (Iterator it = this.found.iterator(); it.hasNext();) {
      if (it.next() == this.current) {
        return;
      }
    }
    this.found.add(this.current);
  }

  // SettingsStore: plain values hold no objects.

  public void setBoolean(final String attribute, final Boolean value) {
  }

  public void setBoolean(final String attribute, final boolean value) {
  }

  public void setInteger(final String attribute, final Integer value) {
  }

  public void setInteger(final String attribute, final int value) {
  }

  public void setLong(final String attribute, final Long value) {
  }

  public void setLong(final String attribute, final long value) {
  }

  public void setString(final String attribute, final String value) {
  }

  /**
   * A value written in full: its holder refers to it and its own content is walked.
   */
  public void setValue(final String attribute, final PanelSettings value) throws ToolException {
    note(value);
    walk(value);
  }

  /**
   * A reference: its holder refers to it, but its content is written elsewhere.
   */
  public void putValue(final String attribute, final PanelSettings value) throws ToolException {
    note(value);
  }

  /**
   * A list of plain values (strings and boxed primitives), which may still be compared.
   */
  public void setList(final String attribute, final Collection values) throws ToolException {
    if (values == null) {
      return;
    }
    for (Iterator it = values.iterator(); it.hasNext();) {
      note(it.next());
    }
  }

  /**
   * A list of objects written in full.
   */
  public void addList(final String attribute, final Collection values) throws ToolException {
    if (values == null) {
      return;
    }
    for (Iterator it = values.iterator(); it.hasNext();) {
      final PanelSettings value = (PanelSettings) it.next();
      note(value);
      walk(value);
    }
  }

  // Options: the walk carries no options.

  public Object getValue(final String name) {
    return null;
  }
}
