package norterex;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Element of a parsed XML document: its name, text, children and attributes. The attribute map is
 * created on first use and stays null until then.
 */
public class XmlElement3 extends XmlElement2 {
	private Map properties;

	public XmlElement3(String name) {
		super(name);
	}

	/**
	 * Setting an attribute again replaces its value; attributes keep the order they were first set
	 * in.
	 */
	public void setProperty(String key, String value) {
		if (key == null) {
			throw new NullPointerException();
		}

		if (properties == null) {
			properties = new LinkedHashMap();
		}

		properties.put(key, value);
	}

	/**
	 * Returns null for an attribute that was never set.
	 */
	public String getProperty(String key) {
		return properties != null ? (String)properties.get(key) : null;
	}

	/**
	 * Read-only view of the child elements.
	 */
	public List getChildren() {
		return getChildren2();
	}
}
