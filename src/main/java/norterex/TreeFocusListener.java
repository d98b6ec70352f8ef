/*
 * Focus listener that selects the owning WelcomePage's openProjectRadio whenever the listened
 * component gains focus.
 */
package norterex;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

class TreeFocusListener extends FocusAdapter {
    final WelcomePage owner;

    TreeFocusListener(WelcomePage owner) {
        this.owner = owner;
    }

    @Override
    public void focusGained(FocusEvent e) {
        owner.openProjectRadio.select();
    }
}
