/*
 * Dialog base that builds its button bar with a fresh MnemonicAssigner on each build. It binds
 * mnemonics over the created content after the inherited UI setup and focuses the default button
 * when the dialog is shown. Subclasses implement the two-argument createButton and may call the
 * helper overloads, which delegate to one shared ButtonFactory.
 */
package norterex;

import javax.swing.JButton;

public abstract class ButtonPanel2
	extends ButtonPanelForm
{
	private final ButtonFactory	builder	= new ButtonFactory();

	protected abstract JButton createButton(ButtonBarBuilder buttonBarBuilder,
											MnemonicAssigner mnemonicAssigner);

	protected ButtonPanel2() {
	}

	@Override
	protected final JButton createButton(ButtonBarBuilder builder) {
		MnemonicAssigner mnemonicAssigner = MnemonicAssigner.create();
		JButton defaultButton = createButton(builder, mnemonicAssigner);
		// flush is called only after the subclass has created every button, so it acts on the full
		// set registered with this assigner.
		mnemonicAssigner.flush();
		return defaultButton;
	}

	@Override
	protected void initUi() {
		super.initUi();
		// Runs after super.initUi, so mnemonics are bound once the inherited setup has finished.
		this.builder.bindMnemonics(createContent());
	}

	@Override
	protected final void onShow() {
		super.onShow();
		JButton defaultButton = getDefaultButton();
		// Without a default button, nothing requests focus.
		if (defaultButton != null)
			defaultButton.requestFocusInWindow();
	}

	protected final JButton createButton(String text, int mnemonic,
		DialogOption name,
											 ButtonBarBuilder buttonBarBuilder,
											 MnemonicAssigner mnemonicAssigner) {
		return this.builder.createButton(text, mnemonic, name, this, buttonBarBuilder, mnemonicAssigner);
	}

	protected final JButton createButton(CommandAction command, DialogOption id,
	ButtonBarBuilder buttonBarBuilder,
											 MnemonicAssigner mnemonicAssigner) {
		return this.builder.createButton(command, id, buttonBarBuilder, mnemonicAssigner);
	}
}
