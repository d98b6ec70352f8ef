package norterex;

import javax.swing.text.JTextComponent;

/**
 * Replaces the text component's current selection with the accepted hint; queued by AutoComplete
 * after it has selected the text to replace.
 */
final class HintSelector implements Runnable {
	final AutoComplete owner;
	final JTextComponent textComponent;
	final String replacement;

	HintSelector(AutoComplete owner, JTextComponent textComponent, String replacement) {
		this.owner = owner;
		this.textComponent = textComponent;
		this.replacement = replacement;
	}

	public void run() {
		textComponent.replaceSelection(replacement);
	}
}
