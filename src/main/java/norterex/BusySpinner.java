package norterex;

import javax.swing.Icon;

/**
 * Frames of the busy animation shown by pending nodes, cut from busy.png: 16x16 cells in one row.
 */
final class BusySpinner {

	private static final int FRAME_COUNT = 8;
	private static final Icon[] FRAMES = createFrames();
	private static int nextFrame;

	private BusySpinner() {
	}

	/**
	 * Each call returns the frame after the one returned before, so repeated repaints animate.
	 */
	public static synchronized Icon nextIcon() {
		final Icon icon = FRAMES[nextFrame];
		nextFrame = (nextFrame + 1) % FRAME_COUNT;
		return icon;
	}

	/**
	 * The first frame; all frames have its size.
	 */
	public static Icon getPlaceholderIcon() {
		return FRAMES[0];
	}

	private static Icon[] createFrames() {
		final IconMetrics sheet = new IconMetrics(UiUtils.loadIcon("/images/norterex/busy.png"), 16, 16, 0);
		final Icon[] frames = new Icon[FRAME_COUNT];
		for (int i = 0; i < FRAME_COUNT; i++) {
			frames[i] = sheet.createImage(0, i);
		}
		return frames;
	}
}
