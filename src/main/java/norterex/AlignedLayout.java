/*
 * Builds Swing panels for a LayoutStrategy by calling FormLayout gap and size getters and then
 * adding components at computed positions. buildList puts every radio button of the list into one
 * form, buildPair puts two components into one form, and both return form.getComponent().
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class AlignedLayout extends LayoutStrategy {

    AlignedLayout(String strategy) {
        super(strategy);
    }

    @Override
    public JComponent buildList(List choices, ColumnComponents columns) {
        FormLayout form = new FormLayout();
        form.getBottomGap();
        // firstRow starts false and flips on the first choice, so only the second and later
        // buttons trigger the extra getWidthGap call before their x offset is taken.
        boolean firstRow = false;
        for (RadioButtonOption choice : (List<RadioButtonOption>)choices) {
            int xGap;
            if (firstRow) {
                form.getWidthGap();
                xGap = form.getLeftGap(0, columns);
            } else {
                firstRow = true;
                xGap = form.getLeftGap(0, columns);
            }
            form.add(choice.getButton(), xGap, 0, false, true, false, false);
        }
        return form.getComponent();
    }

    @Override
    public JComponent buildPair(JComponent a, JComponent b, ColumnComponents columns) {
        FormLayout form = new FormLayout();
        form.getHeightGap();
        form.getMinHeight();
        form.getHeightGap();
        form.getLeftGap(0, columns);
        form.getTopGap();
        form.add(a, 0, 0);
        // b goes to position (0, 2) through the overload that takes two more ints, 2 and 1, while
        // a uses the plain two-coordinate add; StackedLayout.buildPair adds b without them.
        form.add(b, 0, 2, 2, 1);
        return form.getComponent();
    }
}
