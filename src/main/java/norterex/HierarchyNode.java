/*
 * Describes a named tree node with children looked up by name, string properties stored by key, a
 * settable name, and a path.
 */
package norterex;

import java.util.Iterator;
import java.util.List;

/**
 * A node that supports parent-child relationships.
 */
public interface HierarchyNode {

	String getName();

	void addChild(HierarchyNode node);

	HierarchyNode getChild(String name);

	Iterator childIterator();

	boolean hasChildren();

	void setProperty(String key, String value);

	String getProperty(String key);

	List getChildren();

	void setName(String name);

	String getPath();
}
