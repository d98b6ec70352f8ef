/*
 * A tree node that shows the text "..." with no icon.
 */
package norterex;

import javax.swing.Icon;

final class EllipsisAction extends IconLabeledNode {

    @Override
    public Icon getIcon() {
        return null;
    }

    @Override
    public String getLabel() {
        return "...";
    }

}
