/*
 * Walks a tree of XmlElement and CollectionFields entries. For each element with a typed id, it
 * creates a PanelSettings through the SettingsRegistry and caches it under its numeric id. execute
 * must run first to fill the cache. fetch and push then look objects up by ids written as the _ID_
 * or _REF_ prefix followed by a number.
 */
package norterex;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class JsonReferenceReader implements RemoteOperations {

  /**
   * Maps Long ids to PanelSettings; only registerId adds entries, and it rejects duplicates.
   */
  private final Map cache = new HashMap();
  private final SettingsRegistry factory;

  public JsonReferenceReader(SettingsRegistry factory) {
    Checks.notNull(factory);
    this.factory = factory;
  }

  public PanelSettings fetch(String name, String identity, NamedKeyEntry propertySource) throws MessageException {
    // Returns null when the id was never registered; name is not used here or in push.
    Long id = (Long) parseId(identity, "_ID_", propertySource);
    return (PanelSettings) cache.get(id);
  }

  public PanelSettings push(String name, String identity, NamedKeyEntry propertySource) throws MessageException {
    Long id = (Long) parseId(identity, "_REF_", propertySource);
    return (PanelSettings) cache.get(id);
  }

  public void execute(ValueHolder4 holder) throws ToolException {
    HierarchyNode rootElement = holder.getValue();
    // The root must be an object element; anything else fails before any caching.
    if (!(rootElement instanceof XmlElement)) {
      throw new MessageException("rootElement isn't an object!");
    }
    loadObject((XmlElement) rootElement);
  }

  private String stripAt(String s) {
    // Type names must start with '@'; for example, "@Panel" yields "Panel", and anything else
    // yields null, so resolveType throws.
    if (s.startsWith("@")) {
      return s.substring("@".length());
    } else {
      return null;
    }
  }

  private PanelSettings resolveType(String type, NamedKeyEntry e) throws ToolException {
    String typeName = stripAt(type);
    if (typeName == null) {
      throw new MessageException("In element '" + e + "' type '" + type + "' not understood!");
    }
    return factory.create(typeName);
  }

  private void loadObject(XmlElement el) throws ToolException {
    // An element with a null or _NULL_ type is skipped along with its whole subtree.
    if (el.getType() == null || el.getType().equals("_NULL_")) {
      return;
    }
    try {
      registerId(el, el.getType(), el.getId());
    } catch (MissingKeyException ex) {
      return;
    }
    visitChildren(el);
  }

  private void registerId(NamedKeyEntry e, String type, String idVal) throws ToolException {
    // Elements must carry the _ID_ prefix; a _REF_ id on an element is reported as unknown.
    if (!idVal.startsWith("_ID_")) {
      throw new MessageException("Unknown id '" + idVal + "' in element '" + e + "'!");
    }
    Long id = (Long) parseId(idVal, "_ID_", e);
    Object old = cache.get(id);
    // Ids must be unique across the whole tree; a second element with the same id throws.
    if (old != null) {
      throw new MessageException("In element '" + e + "' object '" + old + "' with same id '" + id + "' already exists!");
    }
    // The type is resolved only after the duplicate check, so a bad type leaves no cache entry.
    cache.put(id, resolveType(type, e));
  }

  /**
   * Collections of "ref" entries only point at objects registered elsewhere, so they are not walked.
   */
  private void loadProperty(CollectionFields p) throws ToolException {
    if (p.getType().equals("_NULL_")) {
      return;
    }
    if (p.getType().equals("ref")) {
      return;
    }
    visitChildren(p);
  }

  private void visitChildren(NamedKeyEntry e) throws ToolException {
    Iterator it = e.childIterator();
    while (it.hasNext()) {
      NamedKeyEntry next = (NamedKeyEntry) it.next();
      // Child entries of any other kind are ignored.
      if (next instanceof XmlElement) {
        loadObject((XmlElement) next);
      } else if (next instanceof CollectionFields) {
        loadProperty((CollectionFields) next);
      }
    }
  }

  private Long parseId(String idVal, String prefix, NamedKeyEntry e) throws MessageException {
    if (!idVal.startsWith(prefix)) {
      throw new MessageException("Invalid id '" + idVal + "' in element '" + e + "'!");
    }
    try {
      // For example, "_ID_42" with prefix "_ID_" parses to 42, while "_ID_x" or a bare "_ID_"
      // throws MessageException.
      return Long.valueOf(idVal.substring(prefix.length()));
    } catch (NumberFormatException ex) {
      throw new MessageException("Invalid id '" + idVal + "' in element '" + e + "'!");
    }
  }
}
