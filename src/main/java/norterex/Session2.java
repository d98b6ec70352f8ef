/*
 * Adapts a settings context, a value source and a palette into a color scheme. getForeground is
 * null unless whitespace display is on, and getBorderWidth reports the tab size. getPainter picks
 * the line-number painter or the no-gutter one from the line-number setting.
 */
package norterex;

import java.awt.Color;

public final class Session2 implements ColorScheme5 {

	private final GitContext settings;

	private final ValueSource fontSet;

	private final ColorScheme2 palette;

	/**
	 * All three are required and are read on every call, so later setting changes show in later
	 * results.
	 */
	public Session2(GitContext settings, ValueSource fontSet, ColorScheme2 palette) {
		this.settings = Checks.notNull(settings);
		this.fontSet = Checks.notNull(fontSet);
		this.palette = Checks.notNull(palette);
	}

	public ValueSource getIconSet() {
		return fontSet;
	}

	public Color getBackground() {
		return palette.background();
	}

	public Color getForeground() {
		return settings.isShowWhitespaces() ? palette.foreground() : null;
	}

	public Color getBorderColor() {
		return palette.accent();
	}

	public Color getSelectionColor() {
		return palette.border();
	}

	public Color getDisabledColor() {
		return palette.selection();
	}

	public int getBorderWidth() {
		return settings.getTabSize();
	}

	public CellRenderer getPainter() {
		return settings.isShowLineNumbers() ? LineNumberPainter.INSTANCE : NoGutter.INSTANCE;
	}
}
