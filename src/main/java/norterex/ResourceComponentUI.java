/*
 * Marked as a UIResource, so Swing treats this editor as installed by the look and feel.
 */
package norterex;

import javax.swing.plaf.UIResource;

public final class ResourceComponentUI extends ComboBoxTextEditor implements UIResource {
}
