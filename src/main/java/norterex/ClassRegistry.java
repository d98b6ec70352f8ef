/*
 * Registry that maps classes to identifiers, identifiers to PanelFactoryProvider creators, and
 * names to arbitrary values. Registration enforces consistency: a class keeps one identifier, and
 * a name already bound to a creator accepts only an equal creator or one whose created object has
 * the same class. registerAll merges another SettingsMaps in three passes: class-bound creators,
 * then the remaining creators, then the values. create and getClassName look entries up and throw
 * ToolException when nothing is registered.
 */
package norterex;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ClassRegistry implements SettingsMaps {

  //######################################################################################################################
  // Fields
  //
  private static final PanelFactoryProvider DEFAULT_CREATOR = new DefaultPanelFactory();

  /**
   * Keys are Class objects and values are the identifier strings.
   */
  private final Map idToClassNameMap = new HashMap();
  private final Map classNameToCreatorMap = new HashMap();
  private final Map objectMap = new HashMap();

  //######################################################################################################################
  // Interface
  //
  /**
   * Returns the class identifier of the specified {@link Object}.
   *
   * @param pObj
   * @return The class identifier
   * @throws ToolException
   */
  public String getClassName(final PanelSettings pObj) throws ToolException {
    Class clazz = pObj.getClass();
    // The lookup uses the exact runtime class, so a subclass that was not registered itself fails.
    String res = (String)idToClassNameMap.get(clazz);
    if (res == null) {
      throw new ToolException("No class identifier found for class " + clazz.getName());
    }
    return res;
  }

  /**
   * Returns a new instance of the class with the specified name.
   *
   * @param pName The class name
   * @return The new instance
   * @throws ToolException If there's no creator with the specified name
   */
  public PanelSettings create(final String pName) throws ToolException {
    PanelFactoryProvider creator = (PanelFactoryProvider)classNameToCreatorMap.get(pName);

    if (creator == null) {
      throw new ToolException("No creator found for name '" + pName + "'");
    }

    return creator.create();
  }

  /**
   * The returned views are read-only; changes go through the register methods.
   */
  public Map getClassNames() {
    return Collections.unmodifiableMap(idToClassNameMap);
  }

  public Map getCreators() {
    return Collections.unmodifiableMap(classNameToCreatorMap);
  }

  public Map getValues() {
    return Collections.unmodifiableMap(objectMap);
  }

  public Object getValue(final String pName) {
    return objectMap.get(pName);
  }

  public void registerDefault(final String pName) {
    registerWithClass(pName, null, DEFAULT_CREATOR);
  }

  public void register(String pName, PanelFactoryProvider pCreator) {
    registerWithClass(pName, null, pCreator);
  }

  public void registerWithClass(String pName, Class pClass, PanelFactoryProvider pCreator) {
    Checks.notNull(pName);
    Checks.notNull(pCreator);

    if (pClass != null) {
      // A class may be registered again only with the same identifier, and that identifier must
      // already have a creator.
      if (idToClassNameMap.get(pClass) != null) {
        Checks.check(((String)idToClassNameMap.get(pClass)).equals(pName));
        Checks.notNull(classNameToCreatorMap.get(pName));
      } else {
        idToClassNameMap.put(pClass, pName);
      }
    }

    // The existing creator is kept. A different creator is accepted only if both create objects of
    // the same class, which calls create() on each; a ToolException there becomes an
    // IllegalLineException.
    if (classNameToCreatorMap.get(pName) != null) {
      PanelFactoryProvider original = (PanelFactoryProvider)classNameToCreatorMap.get(pName);
      if (!original.equals(pCreator)) {
        try {
          Checks.check(original.create().getClass().equals(pCreator.create().getClass()));
        } catch (ToolException ex) {
          throw new IllegalLineException();
        }
      }
    } else {
      classNameToCreatorMap.put(pName, pCreator);
    }
  }

  public void registerAll(SettingsMaps pSettings) {
    final Map classNames = pSettings.getClassNames();
    // A mutable copy, so identifiers handled with a class can be removed and the second loop only
    // sees creators without a class. Each class identifier needs a creator here, because
    // registerWithClass rejects null.
    final Map creators = new HashMap(pSettings.getCreators());

    for (Iterator i = classNames.keySet().iterator(); i.hasNext();) {
      final Class type = (Class)i.next();
      final String id = (String)classNames.get(type);

      registerWithClass(id, type, (PanelFactoryProvider)creators.get(id));
      creators.remove(id);
    }

    for (Iterator i = creators.keySet().iterator(); i.hasNext();) {
      final String name = (String)i.next();
      register(name, (PanelFactoryProvider)creators.get(name));
    }

    Map values = pSettings.getValues();
    for (Iterator i = values.keySet().iterator(); i.hasNext(); ) {
      String name = (String)i.next();

      putValue(name, values.get(name));
    }

  }

  public void putValue(String pName, Object pValue) {
    Checks.notNull(pName);
    Checks.notNull(pValue);

    // Values cannot be replaced: a duplicate name is an error, unlike creators.
    if (objectMap.containsKey(pName)) {
      throw new IllegalLineException(pName + " already contained in map");
    }

    objectMap.put(pName, pValue);
  }
}
