/*
 * Adapts the LayoutManager2 callbacks to five abstract hooks. Each hook runs while holding the AWT
 * tree lock of the component or container involved. Subclasses get the container's insets, and its
 * size for layout, instead of the container itself. The maximum size is unbounded, both alignments
 * are 0, and the name-based addLayoutComponent throws, so components must be added with
 * constraints.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

/**
 * Provides methods for implementing the {@link LayoutManager2}
 * interface.
 */
abstract class LayoutAdapter implements LayoutManager2 {

	protected abstract void addComponent(Component component, Object constraints);

	protected abstract void removeComponent(Component component);

	protected abstract Dimension preferredSize(Insets insets);

	protected abstract Dimension minimumSize(Insets insets);

	protected abstract void layout(Dimension size, Insets insets);

	public final void addLayoutComponent(Component component, Object constraints) {
		// Holds the tree lock so the component hierarchy cannot change while the subclass updates
		// its bookkeeping.
		synchronized (component.getTreeLock()) {
			addComponent(component, constraints);
		}
	}

	public final void removeLayoutComponent(Component component) {
		synchronized (component.getTreeLock()) {
			removeComponent(component);
		}
	}

	public final Dimension preferredLayoutSize(Container container) {
		synchronized (container.getTreeLock()) {
			return preferredSize(container.getInsets());
		}
	}

	public final Dimension minimumLayoutSize(Container container) {
		synchronized (container.getTreeLock()) {
			return minimumSize(container.getInsets());
		}
	}

	public final void layoutContainer(Container container) {
		synchronized (container.getTreeLock()) {
			layout(container.getSize(), container.getInsets());
		}
	}

	public final Dimension maximumLayoutSize(Container container) {
		// Never limits how large a container can grow.
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public final float getLayoutAlignmentX(Container container) {
		return 0.0f;
	}

	public final float getLayoutAlignmentY(Container container) {
		return 0.0f;
	}

	public final void addLayoutComponent(String name, Component component) {
		throw new UnsupportedOperationException();
	}
}
