package norterex;

import javax.swing.Icon;

/**
 * Gives the icon that shows a value's enabled and selected state, for example a check box.
 */
public interface IconStateProvider {

  Icon getIcon(Object value, boolean enabled, boolean selected);

}
