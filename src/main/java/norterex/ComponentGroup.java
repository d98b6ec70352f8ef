/*
 * Holds a named set of components and a wider set that always contains them. The constructor
 * copies both inputs and then adds the direct components to the wider set, so the wider set is a
 * superset even if the caller's sets were disjoint.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import javax.swing.JComponent;

public final class ComponentGroup {
	private final String name;

	private final Set components;

	private final Set allComponents;

	public ComponentGroup(String pName, JComponent pComponent) {
		// In the single-component form, the wider set ends up holding just that one component.
		this(pName, Collections.singleton(pComponent), Collections.emptySet());
	}

	public ComponentGroup(String pName, Set pComponents, Set pAllComponents) {
		name = pName;
		components = new HashSet(pComponents);
		allComponents = new HashSet(pAllComponents);
		allComponents.addAll(pComponents);
	}

	@Override
	public String toString() {
		return name;
	}

	public Set getComponents() {
		return components;
	}

	public Set getAllComponents() {
		return Collections.unmodifiableSet(allComponents);
	}
}
