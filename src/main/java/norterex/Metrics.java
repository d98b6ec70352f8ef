/*
 * Holds layout spacing as two sets of insets and five gap sizes, plus one shared current instance
 * that the static methods read and replace. Instances never change after construction. The insets
 * getters return fresh copies, so callers may modify them without affecting the stored values.
 */
package norterex;

import java.awt.Insets;

public class Metrics {

    /**
     * Default spacing: frame insets 4, 4, 3, 3 and dialog insets 10, 10, 9, 9 in top, left,
     * bottom, right order. The row, column, line, button and group gaps are 10, 5, 4, 16 and 8.
     */
    private static Metrics current = new Metrics(new Insets(4, 4, 3, 3), new Insets(10, 10, 9, 9),
            10, 5, 4, 16, 8);

    private final Insets frameInsets;

    private final Insets dialogInsets;

    private final int rowGap;

    private final int columnGap;

    private final int lineGap;

    private final int buttonGap;

    private final int groupGap;


    public static Metrics getCurrent() {
        return current;
    }


    /**
     * Null is rejected, so getCurrent never returns null.
     */
    public static void setCurrent(final Metrics dialogSpaces) {
        if (dialogSpaces == null) {
            throw new NullPointerException("dialogSpaces must not be null");
        }
        current = dialogSpaces;
    }


    /**
     * Only the insets are null-checked; gap values are stored as given, negative ones included.
     */
    public Metrics(Insets frameInsets, Insets dialogInsets, int rowGap, int columnGap, int lineGap, int buttonGap, int groupGap) {
        if (frameInsets == null) {
            throw new NullPointerException("frameInsets must not be null");
        }

        if (dialogInsets == null) {
            throw new NullPointerException("dialogInsets must not be null");
        }

        this.frameInsets = frameInsets;
        this.dialogInsets = dialogInsets;
        this.rowGap = rowGap;
        this.columnGap = columnGap;
        this.lineGap = lineGap;
        this.buttonGap = buttonGap;
        this.groupGap = groupGap;
    }


    public Insets getFrameInsets() {
        return new Insets(frameInsets.top, frameInsets.left, frameInsets.bottom, frameInsets.right);
    }


    public Insets getDialogInsets() {
        return new Insets(dialogInsets.top, dialogInsets.left, dialogInsets.bottom, dialogInsets.right);
    }


    public int getRowGap() {
        return rowGap;
    }


    public int getColumnGap() {
        return columnGap;
    }


    public int getLineGap() {
        return lineGap;
    }


    public int getButtonGap() {
        return buttonGap;
    }


    public int getGroupGap() {
        return groupGap;
    }
}
