/*
 * Named key entry for the "obj" element. It keeps its id attribute in a field and passes every
 * other property to the parent class.
 */
package norterex;

import java.util.Arrays;
import java.util.List;

final class XmlElement extends NamedKeyEntry {
	/**
	 * Fixed-size list shared by all instances and returned as-is by getAttributeNames.
	 */
	private static final List KNOWN_KEYS = Arrays.asList(new String[]{"key", "type", "id"});
	private String id;

	public XmlElement() {
		super("obj");
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	@Override
	public void setProperty(String name, String value) {
		if (name.equals("id")) {
			setId(value);
		} else {
			super.setProperty(name, value);
		}
	}

	@Override
	public String getProperty(String name) {
		// Answers "id" from the field, so it never reaches the parent's property storage.
		return name.equals("id") ? id : super.getProperty(name);
	}

	public List getAttributeNames() {
		return KNOWN_KEYS;
	}
}
