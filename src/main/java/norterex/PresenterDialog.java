/*
 * A frame that hosts a Form. When shown, it takes the form's title, resizability, content and
 * default button, then packs itself and applies the stored bounds. Once the window has opened it
 * notifies the form, and refresh closes the window.
 */
package norterex;

import java.awt.Image;

public class PresenterDialog extends RememberedFrame implements Refreshable4 {
	private final Form presenter;

	public PresenterDialog(Form presenter) {
		this(presenter, Dialogs.getImage());
	}

	public PresenterDialog(Form presenter, Image icon) {
		this.presenter = Checks.notNull(presenter);

		setTitle(presenter.getTitle());
		setIconImage(icon);
	}

	public void refresh() {
		requestClose();
	}

	@Override
	protected void onShow() {
		setTitle(presenter.getTitle());
		setResizable(presenter.isEnabled());
		presenter.setWindow(this);
		presenter.installEscapeKey();
		getContentPane().add(presenter.createContent());
		getRootPane().setDefaultButton(presenter.getDefaultButton());

		presenter.resetResult();

		UiUtils.packKeepingSize(this, presenter.createContent());

		// Applied after packing, so the stored bounds take precedence over the packed size.
		presenter.applyStoredBounds();
	}

	@Override
	protected void windowOpened() {
		super.windowOpened();

		presenter.onShow();
	}

	public Form getPresenter() {
		return presenter;
	}
}
