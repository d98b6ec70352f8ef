/*
 * LayoutStrategy that places components in one FormLayout column: buildList adds each radio button
 * at column 0 and the row value returned by getHeightGap at that point, and buildPair adds its two
 * components at rows 0 and 2 of column 0.
 */
package norterex;

import java.util.List;

import javax.swing.JComponent;

final class StackedLayout extends LayoutStrategy {
    StackedLayout(String strategy) {
        super(strategy);
    }

    @Override
    public JComponent buildList(List choices, ColumnComponents columnComponents) {
        FormLayout form = new FormLayout();
        form.getLeftGap();
        // firstRow flips on the first choice, so getMinHeight is called only between buttons and
        // not before the first one.
        boolean firstRow = false;
        for (RadioButtonOption choice : (List<RadioButtonOption>)choices) {
            if (firstRow) {
                form.getMinHeight();
            } else {
                firstRow = true;
            }
            form.add(choice.getButton(), 0, form.getHeightGap(), false, true, false, true);
        }
        return form.getComponent();
    }

    @Override
    public JComponent buildPair(JComponent a, JComponent b, ColumnComponents columnComponents) {
        FormLayout form = new FormLayout();
        form.getHeightGap();
        form.getMinHeight();
        form.getHeightGap();
        form.getLeftGap();
        form.add(a, 0, 0);
        // Unlike AlignedLayout.buildPair, there is no getTopGap call and b is added with the plain
        // two-coordinate add.
        form.add(b, 0, 2);
        return form.getComponent();
    }
}
