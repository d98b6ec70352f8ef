/*
 * Reads a tree of objects from property elements. It fills each object by letting the object visit
 * this reader, which answers the object's typed get and read calls from the element on top of
 * propertyStack. readRoot has the RemoteOperations execute the holder, then turns its value into
 * an object through toElement. Scalar values come from PropElement text checked against a type
 * name, with "_NULL_" meaning null. References are resolved by factory.push, and a collection
 * chooses its converter from the element's own declared type.
 */
package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ObjectPropertyReader extends AbstractConfigReader {

    public static final DateFormat DATE_FORMAT = DateUtil.wrapFormat(
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss,SS"));

    /**
     * Holds one tracker per object being read; toElement pushes and pops around each nested visit,
     * so lookups always see the innermost object's children.
     */
    private final ObjectStack propertyStack = new ObjectStack();
    private final RemoteOperations factory;
    private final Handler2 errorHandler;

    public ObjectPropertyReader(RemoteOperations factory, Handler2 errorHandler,
                                Options rootProperty) {
        super(rootProperty);
        this.factory = Checks.notNull(factory);
        this.errorHandler = Checks.notNull(errorHandler);
    }

    /**
     * execute must run first so that extraValue holds the root entry. The result is null for a
     * "_NULL_" type or when the factory yields no object.
     */
    public PanelSettings readRoot(ValueHolder4 extraValue) throws ToolException {
        factory.execute(extraValue);
        return toElement((NamedKeyEntry) extraValue.getValue());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Boolean getBooleanValue(String key) throws ToolException {
        // Like the other typed getters, a missing key throws MissingKeyException, while a present
        // "_NULL_" property returns null.
        NamedKeyEntry property = requireProperty(key);
        return toBoolean(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Integer getIntegerValue(String key) throws ToolException {
        NamedKeyEntry property = requireProperty(key);
        return toInteger(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Long getLongValue(String key) throws ToolException {
        NamedKeyEntry property = requireProperty(key);
        return toLong(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected String getStringValue(String key) throws ToolException {
        NamedKeyEntry property = requireProperty(key);
        return toText(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PanelSettings getObjectValue(String key) throws ToolException {
        NamedKeyEntry property = requireProperty(key);
        return toElement(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected PanelSettings readValue(String key) throws ToolException {
        // Unlike getObjectValue, which builds and visits a nested object, this resolves the
        // property as a reference through factory.push.
        NamedKeyEntry property = requireProperty(key);
        return toReference(property);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Collection readCollection(String key, ObjectFilter type) throws ToolException {
        // A missing key returns null here instead of throwing.
        NamedKeyEntry property = lookupProperty(key);
        if (property == null) {
            return null;
        }

        List result = new ArrayList();

        // The entry must be a CollectionFields, or this cast throws ClassCastException.
        CollectionFields collectionProperty = (CollectionFields) property;
        if (collectionProperty.getType() == null) {
            throw new ToolException("Collection '" + collectionProperty + "' has no collection type!");
        } else if (collectionProperty.getType().equals("_NULL_")) {
            return null;
        }

        // The type argument passed in is replaced; the element's declared type decides the
        // converter.
        type = TypeRegistry.forName(collectionProperty.getType());
        if (type == null) {
            throw new ToolException("Collection '" + collectionProperty + "' has an invalid collection type (" +
                                    collectionProperty.getType() + ")!");
        }

        // Every child goes through the same converter, in order. For example, a type resolving to
        // TypeRegistry.INTEGER turns children with text "1" and "2" into Integer 1 and 2. The ==
        // checks need forName to return the TypeRegistry constants themselves.
        Iterator i2 = collectionProperty.getChildren().iterator();
        while (i2.hasNext()) {
            NamedKeyEntry item = (NamedKeyEntry) i2.next();
            if (type == TypeRegistry.OBJECT) {
                result.add(toElement(item));
            } else if (type == TypeRegistry.REFERENCE) {
                result.add(toReference(item));
            } else if (type == TypeRegistry.BOOLEAN) {
                result.add(toBoolean(item));
            } else if (type == TypeRegistry.BYTE) {
                result.add(toByte(item));
            } else if (type == TypeRegistry.CHARACTER) {
                result.add(toCharacter(item));
            } else if (type == TypeRegistry.DOUBLE) {
                result.add(toDouble(item));
            } else if (type == TypeRegistry.FLOAT) {
                result.add(toFloat(item));
            } else if (type == TypeRegistry.INTEGER) {
                result.add(toInteger(item));
            } else if (type == TypeRegistry.LONG) {
                result.add(toLong(item));
            } else if (type == TypeRegistry.SHORT) {
                result.add(toShort(item));
            } else if (type == TypeRegistry.STRING) {
                result.add(toText(item));
            } else {
                // Reached for any type not matched above; this throws IllegalArgumentException,
                // not ToolException.
                throw new IllegalArgumentException("Don't know how to handle '" + type + "'.");
            }
        }

        return result;
    }

    /**
     * Searches only the innermost element.
     */
    private NamedKeyEntry lookupProperty(String key) {
        return propertyStack.peek().fetchElement(key);
    }

    /**
     * Same lookup as lookupProperty, but a missing key throws.
     */
    private NamedKeyEntry requireProperty(String key) throws MissingKeyException {
        NamedKeyEntry property = propertyStack.peek().fetchElement(key);
        if (property == null) {
            throw new MissingKeyException("No property for key '" + key + "' found!");
        }
        return property;
    }

    private Boolean toBoolean(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "boolean", true);
        if (value == null) {
            return null;
        }

        try {
            // Boolean.valueOf accepts any text: "true", ignoring case, gives TRUE and any other
            // text reads as FALSE rather than failing.
            return Boolean.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ToolException("Property '" + property + "' not convertable to Boolean!");
        }
    }

    private Byte toByte(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "byte", true);
        if (value == null) {
            return null;
        }

        try {
            // Range is -128 to 127, so "300" fails to parse and becomes a ToolException.
            return Byte.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ToolException("Property '" + property + "' not convertable to Byte!");
        }
    }

    private Character toCharacter(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "char", true);
        // Empty text reads as null, a single character is returned, and two or more characters
        // fail.
        if ((value == null) || (value.length() == 0)) {
            return null;
        } else if (value.length() > 1) {
            throw new ToolException("Property '" + property + "' not convertable to Character!");
        }

        return new Character(value.charAt(0));
    }

    private Double toDouble(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "double", true);
        if (value == null) {
            return null;
        }

        try {
            // Parses Java double syntax, e.g. "1.5e3" gives 1500.0; the catch also maps the
            // literal words Infinity, -Infinity and NaN before giving up.
            return Double.valueOf(value);
        } catch (NumberFormatException e) {
            if (value.equals("Infinity")) {
                return new Double(Double.POSITIVE_INFINITY);
            } else if (value.equals("-Infinity")) {
                return new Double(Double.NEGATIVE_INFINITY);
            } else if (value.equals("NaN")) {
                return new Double(Double.NaN);
            }
            throw new ToolException("Property '" + property + "' not convertable to Double!");
        }
    }

    private Float toFloat(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "float", true);
        if (value == null) {
            return null;
        }

        try {
            return Float.valueOf(value);
        } catch (NumberFormatException e) {
            if (value.equals("Infinity")) {
                return new Float(Float.POSITIVE_INFINITY);
            } else if (value.equals("-Infinity")) {
                return new Float(Float.NEGATIVE_INFINITY);
            } else if (value.equals("NaN")) {
                return new Float(Float.NaN);
            }
            throw new ToolException("Property '" + property + "' not convertable to Float!");
        }
    }

    private Integer toInteger(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "int", true);
        if (value == null) {
            return null;
        }

        // Text outside the int range, e.g. "2147483648", fails to parse and becomes a
        // ToolException.
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ToolException("Property '" + property + "' not convertable to Integer!");
        }
    }

    private Long toLong(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "long", true);
        if (value == null) {
            return null;
        }

        try {
            return Long.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ToolException("Property '" + property + "' not convertable to Long!");
        }
    }

    private Short toShort(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "short", true);
        if (value == null) {
            return null;
        }

        try {
            // Range is -32768 to 32767, so "40000" fails.
            return Short.valueOf(value);
        } catch (NumberFormatException e) {
            throw new ToolException("Property '" + property + "' not convertable to Short!");
        }
    }

    private String toText(NamedKeyEntry property) throws ToolException {
        String value = getValueText(property, "String", true);
        if (value != null) {
            // Only real text is unescaped; the null from a "_NULL_" property passes through
            // unchanged.
            value = PropertyEscaper.unescape(value);
        }

        return value;
    }

    private PanelSettings toElement(NamedKeyEntry inProperty) throws ToolException {
        // Only XmlElement entries describe objects. Type and id must both be present, and that is
        // checked before the "_NULL_" marker.
        if (!(inProperty instanceof XmlElement)) {
            throw new ToolException("Element '" + inProperty + "' isn't a object!");
        }

        XmlElement property = (XmlElement) inProperty;

        if (property.getType() == null) {
            throw new ToolException("In element '" + property + "' the type is missing!");
        }

        if (property.getId() == null) {
            throw new ToolException("In element '" + property + "' the id is missing!");
        }

        if (property.getType().equals("_NULL_")) {
            return null;
        }

        // A null from the factory ends here without a visit, so this element's children are
        // neither read nor reported.
        PanelSettings panelSettings = factory.fetch(property.getType(), property.getId(), property);
        if (panelSettings == null) {
            return null;
        }

        // The push has to come before visit so the object's getters resolve keys against its own
        // children.
        propertyStack.push(new ChildElementTracker(property));
        try {
            panelSettings.visit(this);
        } catch (ToolException e) {
            throw e;
        } catch (RuntimeException e) {
            throw new ToolException(e);
        } finally {
            ChildElementTracker childNodes = propertyStack.pop();
            childNodes.reportUnfetched(errorHandler);
        }

        return panelSettings;
    }

    private PanelSettings toReference(NamedKeyEntry inProperty) throws ToolException {
        // A null or "_NULL_" type gives null without looking at the id.
        if (!(inProperty instanceof RefElement)) {
            throw new ToolException("Element '" + inProperty + "' isn't a reference!");
        }

        RefElement property = (RefElement) inProperty;

        if ((property.getType() == null) || property.getType().equals("_NULL_")) {
            return null;
        }

        return factory.push(property.getType(), property.getId(), property);
    }

    /**
     * Checks run in this order: the entry must be a PropElement, and its type must be present. A
     * "_NULL_" type gives null when nullable. Otherwise the type must equal the expected name
     * exactly (e.g. "int", not "Integer"), and the value text must be non-null. Every caller here
     * passes nullable as true.
     */
    private String getValueText(NamedKeyEntry inProperty, String type, boolean nullable) throws ToolException {
        if (!(inProperty instanceof PropElement)) {
            throw new ToolException("Element '" + inProperty + "' isn't a property!");
        }

        PropElement property = (PropElement) inProperty;
        if (property.getType() == null) {
            throw new ToolException("Property '" + property + "' has no type!");
        } else if (property.getType().equals("_NULL_")) {
            if (!nullable) {
                throw new ToolException("Property '" + property + "' must not be null!");
            }
            return null;
        } else if (!property.getType().equals(type)) {
            throw new ToolException("Property '" + property + "' isn't of type " + type + "!");
        }

        String value = property.getValue();
        if (value == null) {
            throw new ToolException("Property '" + property + "' has no value!");
        }
        return value;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void logError(MissingKeyException e) {
        // Missing-key errors go to the same handler that receives the reports of unfetched
        // children.
        errorHandler.handle(e);
    }
}
