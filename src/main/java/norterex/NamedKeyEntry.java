/*
 * XML element base class that keeps an interned key and type. It exposes both as the string
 * properties "key" and "type", and subclasses name the attributes they write.
 */
package norterex;

import java.util.List;

public abstract class NamedKeyEntry
		extends XmlElement2 {
	private String key;

	private String type;

	protected NamedKeyEntry(String pName) {
		super(pName);
	}

	public final String getKey() {
		return key;
	}

	public final void setKey(String pKey) {
		key = StringUtils.intern(pKey);
	}

	public final String getType() {
		return type;
	}

	public final void setType(String pType) {
		type = StringUtils.intern(pType);
	}

	@Override
	public String toString() {
		// A key "a" with type "b" gives "a(b)"; an unset field prints as null.
		return key + "(" + type + ")";
	}

	/**
	 * Property names other than "key" and "type" are ignored here and give null from getProperty.
	 */
	public void setProperty(String pKey, String pValue) {
		if( pKey.equals( "key" ) ) {
			setKey(pValue);
		}
		else if( pKey.equals( "type" ) ) {
			setType(pValue);
		}
	}

	public String getProperty(String pKey) {
		if( pKey.equals("key") ) {
			return getKey();
		}
		else if( pKey.equals("type") ) {
			return getType();
		}
		return null;
	}

	public List getChildren() {
		return getChildren2();
	}

	/**
	 * The attribute names written for this element, in order.
	 */
	public abstract List getAttributeNames();
}
