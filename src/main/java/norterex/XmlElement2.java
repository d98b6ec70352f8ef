/*
 * Base for a tree of named nodes whose child list and text buffer are created on first use.
 * setName appends text rather than replacing it. getPath returns the collected text trimmed, or
 * null when that is empty. getChild returns the first child with an exactly equal name, and
 * getChildText gives that child's getPath.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public abstract class XmlElement2 implements HierarchyNode {
	private String name;
	private List children;
	private StringBuffer text;

	protected XmlElement2(String name) {
		if (name == null) {
			throw new NullPointerException();
		}
		this.name = name;
	}

	public final String getName() {
		return name;
	}

	/**
	 * True once any child has been added; nothing here removes the list again.
	 */
	public final boolean hasChildren() {
		return children != null;
	}

	public final void addChild(HierarchyNode child) {
		if (child == null) {
			throw new NullPointerException();
		}

		if (children == null) {
			children = new ArrayList();
		}

		children.add(child);
	}

	/**
	 * Appends, so calling with "ab" and then "c" gives "abc".
	 */
	public final void setName(String text) {
		if (this.text == null) {
			this.text = new StringBuffer();
		}

		this.text.append(text);
	}

	public final HierarchyNode getChild(String name) {
		if (children == null) {
			return null;
		}

		for (Iterator i = children.iterator(); i.hasNext();) {
			HierarchyNode child = (HierarchyNode)i.next();

			// Exact, case-sensitive match; a null name argument matches no child.
			if (child.getName().equals(name)) {
				return child;
			}
		}

		return null;
	}

	public final Iterator childIterator() {
		if (children == null) {
			return Collections.EMPTY_LIST.iterator();
		}
		else {
			return children.iterator();
		}
	}

	/**
	 * Read-only view; an element without children gives an empty list, not null.
	 */
	public List getChildren2() {
		if (children == null) {
			return Collections.emptyList();
		}
		else {
			return Collections.unmodifiableList(children);
		}
	}

	/**
	 * Returns the text of the first child element with the given name.
	 */
	public String getChildText(String name) {
		HierarchyNode child = getChild(name);
		return child != null ? child.getPath() : null;
	}

	public final String getPath() {
		if (text == null) {
			return null;
		}
		String result = text.toString().trim();
		// Text of only spaces yields null, and " x " yields "x".
		return result.length() > 0 ? result : null;
	}
}
