/*
 * Lays out Swing components on a grid of stretchable columns and rows: columns and rows are
 * declared first, then each component is added with CellBounds naming its start cell and span.
 * Column widths and row heights come from the largest preferred and minimum sizes of single-cell
 * components, grow further for multi-cell components through distributeSpanExcess, and then share
 * the leftover container space among STRETCH_ON_RESIZE groups. Computed positions and sizes are
 * cached until invalidateLayout clears them. Each component is then placed inside its cell,
 * centered by default, according to the flags on its CellBounds.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JComponent;

public final class Layout extends LayoutAdapter {

	private static final ComponentIndex minWidthMeasure = new MinimumWidth();
	private static final ComponentIndex minHeightMeasure = new MinimumHeight();
	private static final ComponentIndex prefWidthMeasure = new PreferredWidth();
	private static final ComponentIndex prefHeightMeasure = new PreferredHeight();

	/**
	 * StretchGroup entries, indexed by the numbers addColumn and addRow return.
	 */
	private final List columns = new ArrayList();
	private final List rows = new ArrayList();
	private final Map constraintsByComponent = new HashMap(); // Component -> CellBounds

	private final JComponent container;
	private final boolean debug;

	/**
	 * Cell boundary offsets, one more entry than there are columns or rows; reused by layout until
	 * invalidateLayout sets them back to null.
	 */
	private int[] cachedColumnPositions;
	private int[] cachedRowPositions;
	/**
	 * Both sizes are computed together by computeLayoutSizes and cleared by invalidateLayout.
	 */
	private Dimension preferredSize;
	private Dimension minimumSize;
	private static Layout debugLayout = null;

	/**
	 * Without a container, every parent check in this class is skipped.
	 */
	Layout() {
		this.container = null;
		this.debug = false;
	}

	public Layout(JComponent container, boolean debug) {
		if (container == null)
			throw new IllegalArgumentException("expected not-null container");
		this.container = container;
		this.debug = debug;
	}

	@Override
	protected void addComponent(Component component, Object constraints) {
		if (component == null)
			throw new IllegalArgumentException("expected not-null component");
		if (constraints == null)
			throw new IllegalArgumentException("expected not-null constraints");
		if (container != null) {
			if (container == component)
				throw new IllegalArgumentException("cannot add container to itself");
			Container parent = component.getParent();
			if (parent != null && parent != container)
				throw new IllegalStateException("invalid component parent");
		}

		CellBounds bounds = (CellBounds) constraints;
		// A component at column 2 with width 2 covers columns 2 and 3, so at least 4 columns must
		// exist.
		if (bounds.getColumn() + bounds.getWidth() > columns.size())
			throw new IllegalStateException("Not enough columns defined. Available: " + columns.size() + ", required: "
					+ (bounds.getColumn() + bounds.getWidth()));
		if (bounds.getRow() + bounds.getHeight() > rows.size())
			throw new IllegalStateException("Not enough rows defined. Available: " + rows.size() + ", required: "
					+ (bounds.getRow() + bounds.getHeight()));
		if (constraintsByComponent.containsKey(component))
			throw new IllegalStateException("Component already was added");

		// Only single-cell spans join a group, so they feed maxSpanSize directly; wider spans are
		// handled by distributeSpanExcess, and negative spans join no group.
		if (bounds.getWidth() == 1)
			getColumn(bounds.getColumn()).addComponent(component);
		if (bounds.getHeight() == 1)
			getRow(bounds.getRow()).addComponent(component);
		constraintsByComponent.put(component, bounds);
	}

	@Override
	protected void removeComponent(Component component) {
		if (component == null)
			throw new IllegalArgumentException("expected not-null component");
		if (container != null) {
			Container parent = component.getParent();
			if (parent != null && parent != container)
				throw new IllegalStateException("invalid component parent");
		}

		// A component that was never added is ignored.
		CellBounds bounds = (CellBounds) constraintsByComponent.remove(component);
		if (bounds == null)
			return;
		getColumn(bounds.getColumn()).removeComponent(component);
		getRow(bounds.getRow()).removeComponent(component);
	}

	@Override
	protected void layout(Dimension size, Insets insets) {
		if (isDebugging())
			System.out.println("layoutContainer");
		checkContainerComponents();

		int width = size.width;
		int height = size.height;
		// Positions are computed for the area inside the insets and then shifted by the left and
		// top inset in toPositions.
		width -= insets.left + insets.right;
		height -= insets.top + insets.bottom;

		int[] columns = computeColumnPositions(width, insets);
		int[] rows = computeRowPositions(height, insets);

		for (Iterator iter = getVisibleComponents().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			setComponentBounds(component, columns, rows);
		}
	}

	@Override
	protected Dimension preferredSize(Insets parentInsets) {
		if (isDebugging())
			System.out.println("getPreferredLayoutSize");
		checkContainerComponents();

		if (preferredSize == null) {
			computeLayoutSizes(parentInsets);
			if (isDebugging())
				System.out.println(preferredSize);
		}

		// A copy is returned so callers cannot change the cached value.
		return new Dimension(preferredSize);
	}

	@Override
	protected Dimension minimumSize(Insets parentInsets) {
		if (isDebugging())
			System.out.println("getMinimumLayoutSize");
		checkContainerComponents();

		if (minimumSize == null) {
			computeLayoutSizes(parentInsets);
			if (isDebugging())
				System.out.println(minimumSize);
		}

		return new Dimension(minimumSize);
	}

	/**
	 * After this, the next layout or size query recomputes positions and sizes from scratch.
	 */
	public void invalidateLayout(Container target) {
		if (container != null && container != target)
			throw new IllegalStateException("unexpected target specified");
		checkContainerComponents();

		minimumSize = null;
		preferredSize = null;
		cachedColumnPositions = null;
		cachedRowPositions = null;
	}

	public int getLastColumn() {
		return columns.size() - 1;
	}

	public int getLastRow() {
		return rows.size() - 1;
	}

	/**
	 * Returns the index of the new column, for use in CellBounds.
	 */
	public int addColumn(int stretchValue, StretchMode stretchType, ColumnComponents columnComponents) {
		if (stretchType == null)
			throw new NullPointerException("stretchValue must not be null");
		columns.add(new StretchGroup(stretchValue, stretchType, columnComponents));
		
		return getLastColumn();
	}

	public int addRow(int stretchValue, StretchMode stretchType, ColumnComponents rowComponents) {
		if (stretchType == null)
			throw new NullPointerException("stretchValue must not be null");
		rows.add(new StretchGroup(stretchValue, stretchType, rowComponents));
		
		return getLastRow();
	}

	private void checkContainerComponents() {
		if (container == null)
			return;
		for (Iterator iter = constraintsByComponent.keySet().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			if (component.getParent() != container)
				throw new IllegalStateException("component " + component + " has invalid parent (expected: "
						+ container + ")");
		}
	}

	private StretchGroup getColumn(int column) {
		return (StretchGroup) columns.get(column);
	}

	private StretchGroup getRow(int row) {
		return (StretchGroup) rows.get(row);
	}

	private CellBounds getConstraints(Component component) {
		return (CellBounds) constraintsByComponent.get(component);
	}

	/**
	 * Spreads the gap between targetSize and the current sum evenly over STRETCH_ON_RESIZE groups,
	 * truncating each share, and never lets a size fall below its minimum. Example: target 300 and
	 * sizes [100,50,50] with the last two stretching give extra 50 and sizes [100,100,100]; a
	 * target of 150 gives extra -25 and shrinks them to 25 each unless their minimum is larger.
	 */
	private void expandStretch(int targetSize, int[] elementSizes, int[] elementMinSizes, List elements) {
		int stretchColumns = countStretchColumns(elements);
		// With no stretching group, the sizes keep their computed values and any extra container
		// space stays unused.
		if (stretchColumns == 0)
			return;

		int elementSizesSum = 0;
		for (int i : elementSizes) {
			elementSizesSum += i;
		}
		double extra = (double) (targetSize - elementSizesSum) / stretchColumns;

		int index = 0;
		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			StretchGroup group = (StretchGroup) iter.next();
			boolean isStretch = group.getStretchValue() == StretchMode.STRETCH_ON_RESIZE;
			int newSize = elementSizes[index] + (int) (extra * (isStretch ? 1 : 0));
			elementSizes[index] = newSize > elementMinSizes[index] ? newSize : elementMinSizes[index];
			index++;
		}
	}

	/**
	 * A group with a positive size and NO_STRETCH keeps exactly that size; other groups with a
	 * size take at least it but grow to their largest component; groups without a size use the
	 * largest component alone.
	 */
	private int[] computeSizes(List elements, ComponentIndex comp) {
		int[] result = new int[elements.size()];
		int index = 0;

		for (Iterator iter = elements.iterator(); iter.hasNext();) {
			StretchGroup group = (StretchGroup) iter.next();
			if (group.getSize() > 0)
				if (group.getStretchValue() == StretchMode.NO_STRETCH)
					result[index] = group.getSize();
				else {
					int count = maxSpanSize(group, comp);
					result[index] = Math.max(group.getSize(), count);
				}
			else
				result[index] = maxSpanSize(group, comp);
			index++;
		}

		return result;
	}

	/**
	 * Returns 0 for a group with no components; in debug mode invisible components are skipped.
	 */
	private int maxSpanSize(StretchGroup group, ComponentIndex comp) {
		int count = 0;
		for (Iterator iter = group.getAllComponents().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			if (debug && !component.isVisible())
				continue;
			int size = comp.getIndex(component);
			count = Math.max(size, count);
		}
		return count;
	}

	/**
	 * Order matters: preferred widths are first raised to the minimum, then widened for spanning
	 * components, then stretched to the available width; the minimum array limits only the stretch
	 * step.
	 */
	private int[] computeColumnPositions(int width, Insets insets) {
		if (cachedColumnPositions != null)
			return cachedColumnPositions;

		int[] sizes = computeSizes(columns, prefWidthMeasure);
		int[] minSizes = computeSizes(columns, minWidthMeasure);
		maxInto(sizes, minSizes);

		for (Iterator iter = getVisibleComponents().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			CellBounds constraints = getConstraints(component);
			int span = constraints.getWidth();
			if (span > 1)
				distributeSpanExcess(component, prefWidthMeasure, columns, constraints.getColumn(), span, sizes);
		}

		expandStretch(width, sizes, minSizes, columns);

		// Without insets, the first boundary is 0.
		cachedColumnPositions = toPositions(sizes, insets != null ? insets.left : 0);
		return cachedColumnPositions;
	}

	private int[] computeRowPositions(int height, Insets insets) {
		if (cachedRowPositions != null)
			return cachedRowPositions;

		int[] sizes = computeSizes(rows, prefHeightMeasure);
		int[] minSizes = computeSizes(rows, minHeightMeasure);
		maxInto(sizes, minSizes);

		for (Iterator iter = getVisibleComponents().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			CellBounds constraints = getConstraints(component);
			int span = constraints.getHeight();
			if (span > 1)
				distributeSpanExcess(component, prefHeightMeasure, rows, constraints.getRow(), span, sizes);
		}

		expandStretch(height, sizes, minSizes, rows);

		cachedRowPositions = toPositions(sizes, insets != null ? insets.top : 0);
		return cachedRowPositions;
	}

	/**
	 * Widens the groups under one multi-cell component when its measured size exceeds their
	 * current sum. Extra space goes to STRETCH_ON_RESIZE groups, or to STRETCH_IF_REQUIRED groups
	 * when the span has none; NO_STRETCH groups never grow, and a span made only of them is left
	 * unchanged. Example: excess 31 over two stretching groups gives each 15, and the last also
	 * takes the remainder, so they grow by 15 and 16.
	 */
	private void distributeSpanExcess(Component component, ComponentIndex comp, List elements, int startIndex, int span,
			int[] sizes) {
		int stretching = 0;
		int spaceReq = 0;
		int space = 0;

		// count stretch & len requirements
		for (int i = startIndex, count = 0; count < span; i++, count++) {
			StretchMode stretchValue = ((StretchGroup) elements.get(i)).getStretchValue();
			if (stretchValue == StretchMode.STRETCH_ON_RESIZE)
				stretching++;
			else if (stretchValue == StretchMode.STRETCH_IF_REQUIRED)
				spaceReq++;
			space += sizes[i];
		}
		int excess = comp.getIndex(component) - space;
		if (excess <= 0)
			return;
		if (stretching == 0 && spaceReq == 0)
			return;

		int count = stretching > 0 ? stretching : spaceReq;
		int toSpan = excess;
		for (int i = startIndex, j = 0; j < span; i++, j++) {
			StretchMode stretchValue = ((StretchGroup) elements.get(i)).getStretchValue();
			if (stretchValue == StretchMode.NO_STRETCH)
				continue;
			if (stretchValue == StretchMode.STRETCH_IF_REQUIRED && stretching > 0)
				continue;
			int len = excess / (stretching > 0 ? stretching : spaceReq);
			toSpan -= len;
			// The last receiving group absorbs the rounding remainder so the shares add up to the
			// excess exactly.
			if (--count == 0)
				len += toSpan;
			sizes[i] += len;
		}
	}

	/**
	 * The cell width is the distance from the start column's boundary to the boundary just after
	 * its span, read from the position arrays.
	 */
	private void setComponentBounds(Component component, int[] columns, int[] rows) {
		CellBounds constraints = getConstraints(component);

		Dimension preferredSize = component.getPreferredSize();
		int width = preferredSize.width;
		int cellWidth;
		int height = preferredSize.height;
		int cellHeight;

		// A negative span means a fixed size of its absolute value inside a single cell; width -80
		// gives an 80-pixel wide component in one column, whatever its preferred width.
		if (constraints.getWidth() < 0) {
			width = -constraints.getWidth();
			cellWidth = columns[constraints.getColumn() + 1] - columns[constraints.getColumn()];
		}
		else
			cellWidth = columns[constraints.getColumn() + constraints.getWidth()] - columns[constraints.getColumn()];

		if (constraints.getHeight() < 0) {
			height = -constraints.getHeight();
			cellHeight = rows[constraints.getRow() + 1] - rows[constraints.getRow()];
		}
		else
			cellHeight = rows[constraints.getRow() + constraints.getHeight()] - rows[constraints.getRow()];

		// With a cell of 100 and a component of 60, x is 20 before the cell start is added.
		float x = (cellWidth - width) / 2f; // center
		float y = (cellHeight - height) / 2f; // middle

		x = columns[constraints.getColumn()] + x;
		y = rows[constraints.getRow()] + y;

		boolean mod1 = false;
		boolean mod2 = false;
		// getEnabled pins x to the cell's left edge and getLeftAligned pins y to its top edge; the
		// two checks below depend on these pins.
		if (constraints.getEnabled()) {
			x = columns[constraints.getColumn()];
			mod1 = true;
		}
		if (constraints.getLeftAligned()) {
			y = rows[constraints.getRow()];
			mod2 = true;
		}

		// With x pinned, getScrollable makes the component fill the cell width; otherwise it
		// recenters x as before. getHasBorder does the same for height.
		if (constraints.getScrollable()) {
			if (mod1)
				width = cellWidth;
			else
				x = columns[constraints.getColumn()] + (cellWidth - width) / 2f; // center justification
		}
		if (constraints.getHasBorder()) {
			if (mod2)
				height = cellHeight;
			else
				y = rows[constraints.getRow()] + (cellHeight - height) / 2f; // middle justification
		}

		// Float coordinates are truncated to whole pixels.
		component.setBounds((int) x, (int) y, width, height);
	}

	/**
	 * Without debug, the map's live key set is returned, so invisible components are placed as
	 * well.
	 */
	private Collection getVisibleComponents() {
		if (debug == true) {
			List components = new ArrayList();
			for (Iterator iter = constraintsByComponent.keySet().iterator(); iter.hasNext();) {
				Component component = (Component) iter.next();
				if (!component.isVisible())
					continue;
				components.add(component);
			}
			return components;
		}
		return constraintsByComponent.keySet();
	}

	/**
	 * Preferred and minimum totals are sums of group sizes plus the parent's insets; no stretch
	 * step is applied here, so they reflect content needs only.
	 */
	private void computeLayoutSizes(Insets parentInsets) {
		int[] preferredColumnSizes = computeSizes(columns, prefWidthMeasure);
		int[] preferredRowSizes = computeSizes(rows, prefHeightMeasure);
		int[] minimumColumnSizes = computeSizes(columns, minWidthMeasure);
		int[] minimumRowSizes = computeSizes(rows, minHeightMeasure);

		for (Iterator iter = getVisibleComponents().iterator(); iter.hasNext();) {
			Component component = (Component) iter.next();
			CellBounds constraints = getConstraints(component);
			int width = constraints.getWidth();
			if (width > 1) {
				int column = constraints.getColumn();
				distributeSpanExcess(component, prefWidthMeasure, columns, column, width, preferredColumnSizes);
				distributeSpanExcess(component, minWidthMeasure, columns, column, width, minimumColumnSizes);
			}
			int height = constraints.getHeight();
			if (height > 1) {
				int row = constraints.getRow();
				distributeSpanExcess(component, prefHeightMeasure, rows, row, height, preferredRowSizes);
				distributeSpanExcess(component, minHeightMeasure, rows, row, height, minimumRowSizes);
			}
		}

		preferredSize = new Dimension(sumSizes(preferredColumnSizes) + parentInsets.left + parentInsets.right,
				sumSizes(preferredRowSizes) + parentInsets.top + parentInsets.bottom);
		minimumSize = new Dimension(sumSizes(minimumColumnSizes) + parentInsets.left + parentInsets.right,
				sumSizes(minimumRowSizes) + parentInsets.top + parentInsets.bottom);
	}

	private boolean isDebugging() {
		return debugLayout == this;
	}

	private static int countStretchColumns(List columns) {
		int count = 0;
		for (Iterator iter = columns.iterator(); iter.hasNext();) {
			StretchGroup group = (StretchGroup) iter.next();
			if (group.getStretchValue() == StretchMode.STRETCH_ON_RESIZE)
				count++;
		}
		return count;
	}

	/**
	 * Element-wise maximum written into array1; both arrays hold one entry per group.
	 */
	private static void maxInto(int[] array1, int[] array2) {
		int index = array1.length;
		while (index-- > 0)
			array1[index] = Math.max(array1[index], array2[index]);
	}

	/**
	 * Turns n sizes into n+1 boundaries; offset 5 and sizes [10,20] give [5,15,35].
	 */
	private static int[] toPositions(int[] sizes, int offset) {
		int[] array = new int[sizes.length + 1];
		array[0] = offset;
		for (int i = 1; i < array.length; i++)
			array[i] = array[i - 1] + sizes[i - 1];
		return array;
	}

	private static int sumSizes(int[] array) {
		int sum = 0;
		int index = array.length;
		while (index-- > 0)
			sum += array[index];
		return sum;
	}

}
