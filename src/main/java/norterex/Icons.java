/*
 * Shared icons loaded from the classpath folder /images/q/ while the class initializes. Fields and
 * static blocks run in textual order. Several sprite sheets are cut into cells through
 * IconMetrics, producing single icons or IconPair objects. Getters only return the prepared
 * fields, and any image that cannot be loaded stops the process during class loading.
 */
package norterex;

import java.util.MissingResourceException;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Set of pre-defined and shared icons.
 */
public final class Icons {
	/**
	 * Runs inside static initializers, so a missing resource is reported through Checks.failWith
	 * and then ends the JVM. The null return only satisfies the compiler.
	 */
	private static ImageIcon loadIcon(String name) {
    try {
      return UiUtils.loadIcon("/images/q/" + name);
    }
    catch (MissingResourceException ex) {
      Checks.failWith(ex);
      System.exit(1);
      return null;
    }
	}

	public static Icon getComputerIcon() {
		return COMPUTER_ICON;
	}

	private static final Icon COMPUTER_ICON = loadIcon("computer.gif");
	private static final Icon DATABASE_ICON = loadIcon("database.gif");

	/**
	 * The getter names are shifted by one against the fields. Each getter returns the IconPair
	 * built from the cell index noted in the static block below.
	 */
	public static IconPair getFolderIcons() {
		return FOLDER_ICON_A;
	}

	public static IconPair getFolderIconA() {
		return FOLDER_ICON_B;
	}

	public static IconPair getFolderIconB() {
		return FOLDER_ICON_C;
	}

	public static IconPair getFolderIconC() {
		return FOLDER_ICON_D;
	}

	public static Icon getEditorChooserIcon() {
		return EDITOR_CHOOSER_ICON;
	}

	/**
	 * The browse buttons beside text fields show the chooser icon.
	 */
	public static Icon getBrowseIcon() {
		// Returns the same object as getEditorChooserIcon.
		return EDITOR_CHOOSER_ICON;
	}

	public static Icon getEditorFileChooserIcon() {
		return EDITOR_FILE_CHOOSER_ICON;
	}

	public static Icon getEditorMenuChooserIcon() {
		return EDITOR_MENU_CHOOSER_ICON;
	}

	public static Icon getCenteredMenuChooserIcon() {
		return CENTERED_MENU_CHOOSER_ICON;
	}

	private static final Icon EDITOR_CHOOSER_ICON = loadIcon("editor-chooser.gif");
	private static final Icon EDITOR_FILE_CHOOSER_ICON = loadIcon("editor-filechooser.png");
	private static final Icon EDITOR_MENU_CHOOSER_ICON = loadIcon("editor-menuchooser.gif");
	/**
	 * Must stay below EDITOR_MENU_CHOOSER_ICON, because static fields initialize in order and an
	 * earlier position would pass null.
	 */
	private static final Icon CENTERED_MENU_CHOOSER_ICON = IconWrapper.centerIcon(16, 16, EDITOR_MENU_CHOOSER_ICON);

	public static Icon getErrorIcon() {
		return ERROR_ICON;
	}

	private static final Icon ERROR_ICON = loadIcon("error.png");

  public static Icon getFilesIcon0() {
		return FILES_ICON_0;
	}

  private static final Icon FILES_ICON_0;

  public static Icon getFilesIcon1() {
		return FILES_ICON_1;
	}

  private static final Icon FILES_ICON_1;
	static {
    // The sheet is cut into 12x12 cells, and the two icons come from different cells of the same
    // IconMetrics.
    ImageIcon filesIcon = loadIcon("files.png");
    IconMetrics im = new IconMetrics(filesIcon, 12, 12, 0);
    FILES_ICON_0 = im.createImage(0, 0);
    FILES_ICON_1 = im.createImage(0, 1);
	}

	public static Icon getInfoIcon() {
		return INFO_ICON;
	}

	private static final Icon INFO_ICON = loadIcon("info.png");
	/**
	 * Loaded with no getter in this class, so a missing file still stops class initialization.
	 */
	private static final Icon HELP_CLOSED_BOOK_ICON = loadIcon("help-closed-book.gif");
	private static final Icon HELP_OPEN_BOOK_ICON = loadIcon("help-open-book.gif");

	private static final IconPair FOLDER_ICON_A;
	private static final IconPair FOLDER_ICON_B;
	private static final IconPair FOLDER_ICON_C;
	private static final IconPair FOLDER_ICON_D;

	static {
		// One sheet and one IconMetrics of 16x16 cells serve all four folder pairs, built from
		// cells 0 to 3.
		ImageIcon allIcons = loadIcon("directories.png");
		IconMetrics metrics = new IconMetrics(allIcons, 16, 16, 0);

		FOLDER_ICON_A = new IconPair(0, metrics);
		FOLDER_ICON_B = new IconPair(1, metrics);
		FOLDER_ICON_C = new IconPair(2, metrics);
		FOLDER_ICON_D = new IconPair(3, metrics);
	}

	public static Icon getQuestionIcon() {
		return QUESTION_ICON;
	}

	private static final Icon QUESTION_ICON = loadIcon("question.png");
	private static final Icon TIP_ICON = loadIcon("tip.gif");

	public static Icon getWarningIcon() {
		return WARNING_ICON;
	}

	private static final Icon WARNING_ICON = loadIcon("warning.png");

	public static Icon getStepMarker0() {
		return STEP_MARKER_0;
	}

	public static Icon getStepMarker1() {
		return STEP_MARKER_1;
	}

	private static final Icon STEP_MARKER_0;
	private static final Icon STEP_MARKER_1;

	static {
		ImageIcon stepsIcon = loadIcon("wizard-steps-markers.gif");
		// The step markers use 10x10 cells and are built with createCellIcon rather than
		// createImage.
		IconMetrics metrics = new IconMetrics(stepsIcon, 10, 10, 1);

		STEP_MARKER_0 = metrics.createCellIcon(0, 0);
		STEP_MARKER_1 = metrics.createCellIcon(1, 0);
	}

	public static Icon getErrorSmallIcon() {
		return ERROR_SMALL_ICON;
	}

	public static Icon getWarningSmallIcon() {
		return WARNING_SMALL_ICON;
	}

	private static final Icon SMALL_CLEAR_ICON = loadIcon("small-clear.png");
	private static final Icon ERROR_SMALL_ICON = loadIcon("error-small.png");
	private static final Icon WARNING_SMALL_ICON = loadIcon("warning-small.png");
}
