/*
 * Builds an in-memory tree of property nodes from settings values. Each write makes one node and
 * attaches it under the node on top of elementStack, or makes it the root when nothing is open.
 * Lists and objects push their own node while their contents are written, lists through writeTyped
 * and objects through visit calling back into this writer, then pop it in finally. Null inputs
 * give nodes typed "_NULL_".
 */
package norterex;

import java.util.Collection;

public class PropertyWriter
extends SettingsBase
implements SettingsStore {

  /**
   * Nodes open for children; the top one becomes the parent of the next node written.
   */
  private final ItemStack elementStack;
  /**
   * Receives the first node written with no open parent; it can be set only once.
   */
  private final ValueHolder4 rootHolder;
  private final TextFormatter serializer;

  public PropertyWriter(TextFormatter serializer, Options settings) {
    super(settings);
    this.elementStack = new ItemStack();
    this.rootHolder = new ValueHolder4();
    this.serializer = Checks.notNull(serializer);
  }

  /**
   * Each element must be a String and becomes an escaped string child; a null collection yields
   * one node typed "_NULL_".
   */
  public void setList(String name, Collection objects) throws ToolException {
    writeList(name, objects, TypeRegistry.STRING);
  }

  /**
   * Each element must be a PanelSettings and is written as a full nested object through
   * writeObject.
   */
  public void addList(String name, Collection objects) throws ToolException {
    writeList(name, objects, TypeRegistry.OBJECT);
  }

  /**
   * Writes the object and its children; putValue writes only a reference node.
   */
  public void setValue(String name, PanelSettings object) throws ToolException {
    writeObject(name, object);
  }

  public void putValue(String name, PanelSettings object) throws ToolException {
    writeRef(name, object);
  }

  public void setBoolean(String name, Boolean value) {
    writeValue(name, value, "boolean");
  }

  public void setBoolean(String name, boolean value) {
    writeValue(name, String.valueOf(value), "boolean");
  }

  public void writeByte(String name, Byte value) {
    writeValue(name, value, "byte");
  }

  public void writeChar(String name, Character value) {
    writeValue(name, value, "char");
  }

  public void writeDouble(String name, Double value) {
    writeValue(name, value, "double");
  }

  public void writeFloat(String name, Float value) {
    writeValue(name, value, "float");
  }

  public void setInteger(String name, Integer value) {
    writeValue(name, value, "int");
  }

  public void setInteger(String name, int value) {
    writeValue(name, Integer.toString(value), "int");
  }

  public void setLong(String name, Long value) {
    writeValue(name, value, "long");
  }

  public void setLong(String name, long value) {
    writeValue(name, Long.toString(value), "long");
  }

  public void writeShort(String name, Short value) {
    writeValue(name, value, "short");
  }

  public void setString(String name, String value) {
    String str = value;
    if (str != null) {
      // Only non-null text is escaped; null falls through to writeValue, which marks it "_NULL_".
      str = PropertyEscaper.escape(str, false);
    }
    writeValue(name, str, "String");
  }

  public ValueHolder4 getRootHolder() {
    return this.rootHolder;
  }

  private void writeTyped(Object value, ObjectFilter id) throws ToolException {
    String name = "";

    // Ids are compared by identity against the TypeRegistry constants, and value must be of the
    // matching class or the cast throws ClassCastException.
    if (id == TypeRegistry.BOOLEAN) {
      setBoolean(name, (Boolean)value);
    } else if (id == TypeRegistry.BYTE) {
      writeByte(name, (Byte)value);
    } else if (id == TypeRegistry.CHARACTER) {
      writeChar(name, (Character)value);
    } else if (id == TypeRegistry.DOUBLE) {
      writeDouble(name, (Double)value);
    } else if (id == TypeRegistry.FLOAT) {
      writeFloat(name, (Float)value);
    } else if (id == TypeRegistry.INTEGER) {
      setInteger(name, (Integer)value);
    } else if (id == TypeRegistry.LONG) {
      setLong(name, (Long)value);
    } else if (id == TypeRegistry.OBJECT) {
      writeObject(name, (PanelSettings)value);
    } else if (id == TypeRegistry.REFERENCE) {
      writeRef(name, (PanelSettings)value);
    } else if (id == TypeRegistry.SHORT) {
      writeShort(name, (Short)value);
    } else if (id == TypeRegistry.STRING) {
      setString(name, (String)value);
    } else {
      throw new IllegalArgumentException("Don't know how to handle " + id + "!");
    }
  }

  private void writeValue(String name, Object value, String dataType) {
    String str;
    String type = dataType;

    // For example, setInteger("n", (Integer) null) stores value "" with type "_NULL_" instead of
    // "int".
    if (value != null) {
      str = value.toString();
    } else {
      str = "";
      type = "_NULL_";
    }

    PropElement node = new PropElement();
    node.setKey(name);
    node.setValue(str);
    node.setType(type);
    addElement(node);
  }

  private void addElement(NamedKeyEntry node) {
    // An open list or object takes the node as a child; otherwise it becomes the root.
    NamedKeyEntry parent = this.elementStack.peek();

    if (parent != null) {
      parent.addChild(node);
    } else {
      // A second top-level write on the same writer fails here.
      if (this.rootHolder.getValue() != null)
        throw new IllegalStateException("rootElement already set");

      this.rootHolder.setValue(node);
    }
  }

  private String longForm(PanelSettings object) throws ToolException {
    String type;

    if (object == null) {
      type = "_NULL_";
    }
    else {
      type = this.serializer.formatLong(object);
    }
    return type;
  }

  /**
   * A null object gives "" (its type already says "_NULL_"), while a null result from the
   * serializer gives "_NULL_".
   */
  private String formatted(PanelSettings object) {
    String value;

    if (object == null) {
      value = "";
    }
    else {
      value = this.serializer.format(object);
      if (value == null)
        value = "_NULL_";
    }
    return value;
  }

  private String shortForm(PanelSettings object)
    throws MessageException
  {
    String value;

    if (object == null) {
      value = "";
    }
    else {
      value = this.serializer.formatShort(object);
      if (value == null)
        value = "_NULL_";
    }
    return value;
  }

  private void writeList(String name, Collection objects, ObjectFilter id)
    throws ToolException
  {
    // A null collection still produces a node, typed "_NULL_" and with no children.
    String type = "_NULL_";

    if (objects != null) {
      type = id.toString();
    }

    CollectionFields node = new CollectionFields();
    node.setKey(name);
    node.setType(type);
    addElement(node);

    if (objects == null) {
      return;
    }

    // Pushing makes each element a child of this node; the finally pop keeps the stack balanced
    // even when an element fails.
    this.elementStack.push(node);
    try {
      for (java.util.Iterator it = objects.iterator(); it.hasNext(); ) { Object object = it.next();
        writeTyped(object, id); }
  } finally { this.elementStack.pop();
    }
  }

  private void writeRef(String name, PanelSettings object) throws ToolException {
    String type = longForm(object);
    String value = formatted(object);

    RefElement node = new RefElement();
    node.setKey(name);
    node.setType(type);
    node.setId(value);
    addElement(node);
  }

  private void writeObject(String name, PanelSettings object) throws ToolException {
    String type = longForm(object);
    String value = shortForm(object);

    XmlElement node = new XmlElement();
    node.setKey(name);
    node.setType(type);
    node.setId(value);
    addElement(node);

    // A null object leaves a childless node with type "_NULL_" and id "".
    if (object == null)
      return;
    this.elementStack.push(node);
    try {
      // visit calls back into this writer, so values it writes through it land under node while
      // node is on top of the stack.
      object.visit(this);
  } finally { this.elementStack.pop(); }
  }
}
