package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A component text that can get a keyboard mnemonic. Its candidates are the words of the text,
 * each with the index at which it starts, so the chosen character can be underlined in place.
 */
abstract class MnemonicItem {

	private final List keys;

	protected MnemonicItem(String text) {
		this.keys = createKeys(text);
	}

	/**
	 * Returns the mnemonic the component already has, or 0 for none.
	 */
	public abstract int getMnemonic();

	/**
	 * Gives the component the mnemonic; index is the position in the text to underline.
	 */
	public abstract void setMnemonic(char mnemonic, int index);

	/**
	 * The words of the text as {@link SortKey}s, in the order in which they are tried.
	 */
	public List getKeys() {
		return keys;
	}

	/**
	 * Orders the keys, so that the preferred words are tried first.
	 */
	public void sortKeys(Comparator comparator) {
		Collections.sort(keys, comparator);
	}

	/**
	 * Splits the text at white space; "Add untracked files" gives "Add" at 0, "untracked" at 4 and
	 * "files" at 14.
	 */
	private static List createKeys(String text) {
		List result = new ArrayList();
		int start = -1;
		for (int i = 0; i <= text.length(); i++) {
			boolean space = i == text.length() || Character.isWhitespace(text.charAt(i));
			if (space && start >= 0) {
				result.add(new SortKey(text.substring(start, i), start));
				start = -1;
			} else if (!space && start < 0) {
				start = i;
			}
		}
		return result;
	}
}
