package norterex;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JPopupMenu;

/**
 * Shows the context menu of a provider on a component, on the platform's popup mouse trigger and
 * on the context-menu key. The menu is built anew each time; a null menu shows nothing.
 */
final class ContextMenuSupport {

	private ContextMenuSupport() {
	}

	/**
	 * @param pressOnly whether only the platform's own trigger event opens the menu (see
	 *        {@link PopupUtil#isPopupTriggerOn})
	 */
	public static void install(final JComponent component, final PopupMenuProvider provider,
			final boolean pressOnly) {
		Checks.notNull(component);
		Checks.notNull(provider);

		component.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showOn(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showOn(e);
			}

			private void showOn(MouseEvent e) {
				if (!PopupUtil.isPopupTriggerOn(component, e, pressOnly)) {
					return;
				}
				JPopupMenu menu = provider.createPopupMenu();
				if (menu != null) {
					component.requestFocusInWindow();
					menu.show(component, e.getX(), e.getY());
				}
			}
		});

		component.addKeyListener(new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (!PopupUtil.isPopupKey(component, e)) {
					return;
				}
				JPopupMenu menu = provider.createPopupMenu();
				if (menu != null) {
					e.consume();
					PopupUtil.showPopup(component, menu);
				}
			}
		});
	}
}
