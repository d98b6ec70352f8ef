/*
 * Wraps a Swing container together with a Layout manager, and requires every row, column and
 * component addition to run on the event dispatch thread. The getLeftGap, getRightGap and
 * getCenterGap families go through gap to layout.addRow, while getTopGap, getHeightGap and
 * getBottomGap go through span to layout.addColumn, each with its own StretchMode. The
 * Metrics-based shortcuts feed current sizes into those same paths. add places a component with
 * CellBounds, and wrap shows the order: declare columns and rows first, then add the component.
 */
package norterex;

import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

public class FormLayout {
	private final Layout layout;
	private final JComponent component;

	/**
	 * Off the event thread this returns true only when the current stack trace text contains a
	 * frame from the accessibility package named in the string, so calls arriving through that
	 * package are accepted. The trace is built on every off-thread call.
	 */
	public static boolean isEventDispatchThread() {
		if (SwingUtilities.isEventDispatchThread()) {
			return true;
		} else {
			StringWriter stringwriter = new StringWriter();
			new Exception().printStackTrace(new PrintWriter(stringwriter));
			return stringwriter.toString().indexOf("\tat com.sun.java.accessibility") >= 0;
		}
	}

	public static JComponent wrap(JComponent jcomponent) {
		if (jcomponent == null) {
			throw new NullPointerException("component must not be null");
		}
		// Worked order: getPadding passes 20 with NO_STRETCH to addColumn, getHeightGap passes 0
		// with STRETCH_ON_RESIZE to addColumn, and getRightGap passes 0 with STRETCH_ON_RESIZE to
		// addRow, all before the component is placed.
		FormLayout formlayout = new FormLayout();
		formlayout.getPadding();
		formlayout.getHeightGap();
		formlayout.getRightGap();
		// Column 0 is the padding column; the component goes into row 0 of column 1.
		formlayout.add(jcomponent, 0, 1);
		return formlayout.component;
	}

	public FormLayout() {
		this(false);
	}

	public FormLayout(boolean flag) {
		this(null, flag);
	}

	public FormLayout(JComponent component) {
		this(component, false);
	}

	/**
	 * A null container is replaced by a new non-focusable JPanel. The layout is installed before
	 * the thread check, so a call off the event thread throws IllegalStateException only after the
	 * panel has been set up.
	 */
	protected FormLayout(JComponent component1, boolean flag) {
		if (component1 == null) {
			component1 = new JPanel();
			component1.setFocusable(false);
		}
		component = component1;
		layout = new Layout(component, flag);
		component.setLayout(layout);
		checkEventThread();
	}

	public final JComponent getComponent() {
		return component;
	}

	public final int getLastColumn() {
		return layout.getLastColumn();
	}

	public final int getLastRow() {
		return layout.getLastRow();
	}

	public final int getLeftGap() {
		return getLeftGap(0);
	}

	public final int getLeftGap(int i) {
		return getLeftGap(i, null);
	}

	public final int getLeftGap(int i, ColumnComponents columncomponents) {
		return gap(i, StretchMode.STRETCH_IF_REQUIRED, columncomponents);
	}

	public final int getRightGap() {
		return getRightGap(0);
	}

	public final int getRightGap(int i) {
		return getRightGap(i, null);
	}

	public int getRightGap(int i, ColumnComponents columncomponents) {
		return gap(i, StretchMode.STRETCH_ON_RESIZE, columncomponents);
	}

	public final int getCenterGap() {
		return getCenterGap(0);
	}

	public final int getCenterGap(int i) {
		return getCenterGap(i, null);
	}

	/**
	 * Width gaps are added on the left-gap path with the row gap from the current metrics.
	 */
	public final int getWidthGap() {
		return getLeftGap(Metrics.getCurrent().getRowGap());
	}

	/**
	 * The wider gap that sets groups apart, on the same path as getWidthGap.
	 */
	public final int getWidthGap2() {
		return getLeftGap(Metrics.getCurrent().getGroupGap());
	}

	public final int getLargeRowGap() {
		return getLeftGap(Metrics.getCurrent().getButtonGap());
	}

	public final int getTopGap() {
		return getTopGap(0);
	}

	public final int getTopGap(int i) {
		return getTopGap(i, null);
	}

	public final int getTopGap(int i, ColumnComponents columncomponents) {
		return span(i, StretchMode.STRETCH_IF_REQUIRED, columncomponents);
	}

	public final int getHeightGap() {
		return getHeightGap(0);
	}

	public final int getHeightGap(int i) {
		return getHeightGap(i, null);
	}

	public final int getHeightGap(int i, ColumnComponents columncomponents) {
		return span(i, StretchMode.STRETCH_ON_RESIZE, columncomponents);
	}

	public final int getBottomGap() {
		return getBottomGap(0);
	}

	public final int getBottomGap(int i) {
		return getBottomGap(i, null);
	}

	public final int getBottomGap(int i, ColumnComponents columncomponents) {
		return span(i, StretchMode.NO_STRETCH, columncomponents);
	}

	public final int getMinWidth() {
		return getTopGap(Metrics.getCurrent().getGroupGap());
	}

	public final int getMinHeight() {
		return getTopGap(Metrics.getCurrent().getColumnGap());
	}

	public final int getPadding() {
		return getBottomGap(20);
	}

	public final void add(JComponent jcomponent, int i, int j) {
		add(jcomponent, i, j, 1, 1, true, true, true, true);
	}

	public final void add(JComponent jcomponent, int i, int j, int l, int i1) {
		add(jcomponent, i, j, l, i1, true, true, true, true);
	}

	public final void add(JComponent jcomponent, int i, int j, boolean flag, boolean flag1, boolean flag2,
			boolean flag3) {
		add(jcomponent, i, j, 1, 1, flag, flag1, flag2, flag3);
	}

	/**
	 * Cell bounds are row, column, height, width and four flags, passed to CellBounds in that order.
	 */
	public final void add(JComponent jcomponent, int i, int j, int l, int i1, boolean flag, boolean flag1,
			boolean flag2, boolean flag3) {
		checkEventThread();
		component.add(jcomponent, new CellBounds(i, j, l, i1, flag, flag1, flag2, flag3));
	}

	/**
	 * Row path: checks the thread, then passes the size, the stretch mode and the optional
	 * components (null from the shorter overloads) to layout.addRow and returns its result.
	 */
	private int gap(int i, StretchMode stretchmode, ColumnComponents columncomponents) {
		checkEventThread();
		return layout.addRow(i, stretchmode, columncomponents);
	}

	private int getCenterGap(int i, ColumnComponents columncomponents) {
		return gap(i, StretchMode.NO_STRETCH, columncomponents);
	}

	private int span(int i, StretchMode stretchmode, ColumnComponents columncomponents) {
		checkEventThread();
		return layout.addColumn(i, stretchmode, columncomponents);
	}

	/**
	 * Construction, both gap paths and the full add all call this, so any of them made off the
	 * event thread throws IllegalStateException.
	 */
	private static void checkEventThread() {
		if (!isEventDispatchThread()) {
			throw new IllegalStateException("No EDT");
		}
	}
}
