/*
 * Declares the drawing calls a canvas receiver must accept: rectangles and shapes given as four
 * doubles, plus paint, dash pattern, stroke settings and path ending.
 */
package norterex;

import java.awt.Paint;

public interface CanvasSink {

	public abstract void drawRect(double d, double d1, double d2, double d3);

	public abstract void setPaint(Paint paint);

	public abstract void fillRect(double d, double d1, double d2, double d3);

	public abstract void setDash(double ad[]);

	public abstract void endPath();

	public abstract void setStroke(double d, int i, int j);

	public abstract void drawShape(double d, double d1, double d2, double d3);
}
