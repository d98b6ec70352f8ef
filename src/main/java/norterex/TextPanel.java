/*
 * Single-button toolbar whose entry displays status messages. showMessage must run on the event
 * dispatch thread.
 */
package norterex;

import javax.swing.JComponent;

public final class TextPanel implements MessageSink2 {

	private static final Comparable defaultOrder = new IntKey(1);

	private final EntryListener editor;
	private final JComponent panel;

	public TextPanel(String defaultText) {
		ToolBarBuilder builder = new ToolBarBuilder();
		editor = builder.addButton(defaultText);
		panel = builder.getComponent();
	}

	@Override
	public void showMessage(String msg) {
		EdtUtil.assertEdt();

		// Each message is written under the same fixed key.
		editor.setEntryNow(defaultOrder, msg);
	}

	public JComponent getComponent() {
		return panel;
	}

	public void attachTo(AppFrame frame) {
		MenuTooltipListener.install(frame, this);
	}
}
