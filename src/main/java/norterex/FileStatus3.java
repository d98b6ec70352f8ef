/*
 * Closed set of eight file states, each with a name and a one-character symbol, plus helpers to
 * build sets of them. The private constructor leaves these constants as the only instances, so
 * identity comparison is reliable.
 */
package norterex;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class FileStatus3 { 
	/**
	 * Four of the eight states count as submodules: plain, modified in the index, modified in the
	 * working tree, and both.
	 */
	public static boolean isSubmodule(FileStatus3 s) {
		return s == submodule || s == submoduleModifiedIndex || s == submoduleModifiedWt || s == submoduleModifiedWtIndex;
	}

	public static final FileStatus3 tracked = new FileStatus3("tracked", " ");
	public static final FileStatus3 untracked = new FileStatus3("untracked", "?");
	public static final FileStatus3 missing = new FileStatus3("missing", "X");
	public static final FileStatus3 ignored = new FileStatus3("ignored", "-");
	public static final FileStatus3 submodule = new FileStatus3("submodule", "s");
	public static final FileStatus3 submoduleModifiedIndex = new FileStatus3("submodule-modified-index", "S");
	public static final FileStatus3 submoduleModifiedWt = new FileStatus3("submodule-modified-wt", "t");
	public static final FileStatus3 submoduleModifiedWtIndex = new FileStatus3("submodule-modified-wt-index", "T");

	/**
	 * All eight states in an unmodifiable set with no defined iteration order.
	 */
	public static final Set all = Collections.unmodifiableSet(new HashSet<>(
			Arrays.asList(tracked, untracked, missing, ignored,
					submodule, submoduleModifiedIndex, submoduleModifiedWt, submoduleModifiedWtIndex)));

	/**
	 * Returns a new, modifiable set; repeated arguments collapse into one entry and no arguments
	 * give an empty set.
	 */
	public static Set of(FileStatus3... args) {
		Set set = new HashSet<>();
		set.addAll(Arrays.asList(args));
		return set;
	}

	/**
	 * Works on a copy, so the given set is left unchanged; for example without(all, ignored)
	 * returns the other seven states.
	 */
	public static Set without(Set set, FileStatus3... options) {
		Set s = new HashSet(set);
		s.removeAll(Arrays.asList(options));
		return s;
	}

	private final String name;
	private final String symbol;

	private FileStatus3(String name, String symbol) {
		this.name = name;
		this.symbol = symbol;
	}

	@Override
	public String toString() {
		return name;
	}
}
