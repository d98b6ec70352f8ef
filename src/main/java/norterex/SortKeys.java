package norterex;

import java.text.Normalizer;

/**
 * Builds the name a tree node is shown and sorted under from a file or folder name.
 */
final class SortKeys {

	private SortKeys() {
	}

	/**
	 * File systems may hand out names decomposed (macOS does), git keeps them composed; the
	 * composed form is used so equal names sort and compare equal.
	 */
	static String of(String name) {
		return name == null ? null : Normalizer.normalize(name, Normalizer.Form.NFC);
	}
}
