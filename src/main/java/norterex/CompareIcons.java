/*
 * Loads the compare view's seven icons from /images/compare/ once, while the class initializes,
 * and returns the shared instances through getters. A missing icon resource ends the process.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class CompareIcons {

	private static final Icon discardIcon = loadIcon("block-discard.png");

	private static final Icon blockTakeLeftIcon = loadIcon("block-take-left.png");

	private static final Icon blockTakeRightIcon = loadIcon("block-take-right.png");

	private static final Icon nextDiffIcon = loadIcon("diff-next.png");

	private static final Icon previousDiffIcon = loadIcon("diff-previous.png");

	private static final Icon takeLeftIcon = loadIcon("take-left.png");

	private static final Icon takeRightIcon = loadIcon("take-right.png");

	/**
	 * The body is empty, because calling any static method forces class initialization, so this
	 * only decides when the icons get loaded.
	 */
	public static void init() {
	}

	public static Icon getBlockDiscardIcon() {
		return discardIcon;
	}

	public static Icon getBlockTakeLeftIcon() {
		return blockTakeLeftIcon;
	}

	public static Icon getBlockTakeRightIcon() {
		return blockTakeRightIcon;
	}

	public static Icon getNextDiffIcon() {
		return nextDiffIcon;
	}

	public static Icon getPreviousDiffIcon() {
		return previousDiffIcon;
	}

	public static Icon getTakeLeftIcon() {
		return takeLeftIcon;
	}

	public static Icon getTakeRightIcon() {
		return takeRightIcon;
	}

	private CompareIcons() {
	}

	/**
	 * Joins "/images/compare/" with the file name, for example "diff-next.png" gives
	 * "/images/compare/diff-next.png". A MissingResourceException goes to Checks.failWith and then
	 * exit status 1.
	 */
	private static ImageIcon loadIcon(String name) {
		try {
			return UiUtils.loadIcon(new StringBuilder().append("/images/compare/").append(name).toString());
		} catch (MissingResourceException e) {
			Checks.failWith(e);
			System.exit(1);
		}
		// This line is reached only if both failWith and exit return normally.
		return null;
	}

}
