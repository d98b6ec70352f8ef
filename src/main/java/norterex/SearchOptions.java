/*
 * Holds find and replace settings: recent lists of search and replace texts, and the
 * case-sensitive, backward and entire-scope flags. The two visit methods write them to a
 * SettingsStore and read them from a SettingsReader under fixed keys. The key strings in both
 * methods must stay identical for values to round-trip.
 */
package norterex;

import java.util.Collections;
import java.util.List;

public class SearchOptions implements PanelSettings {

	private final RecentItemList previousSearches = new RecentItemList();

	private final RecentItemList previousReplaces = new RecentItemList();

	private boolean caseSensitive;

	private boolean backward;

	private boolean entireScope;

	public SearchOptions() {
	}

	public boolean isCaseSensitive() {
		return caseSensitive;
	}

	public void setCaseSensitive(boolean caseSensitive) {
		this.caseSensitive = caseSensitive;
	}

	public boolean isBackward() {
		return backward;
	}

	public void setBackward(boolean backward) {
		this.backward = backward;
	}

	public boolean isEntireScope() {
		return entireScope;
	}

	public void setEntireScope(boolean entireScope) {
		this.entireScope = entireScope;
	}

	@SuppressWarnings("unchecked")
	public List getPreviousSearches() {
		// Callers get a read-only view; changes go through addPreviousSearch.
		return Collections.unmodifiableList(previousSearches.getItems());
	}

	@SuppressWarnings("unchecked")
	public List getPreviousReplaces() {
		return Collections.unmodifiableList(previousReplaces.getItems());
	}

	/**
	 * maxSize is passed to RecentItemList.addItem with each addition rather than stored here.
	 */
	public void addPreviousSearch(String o, int maxSize) {
		previousSearches.addItem(o, maxSize);
	}

	public void addPreviousReplace(String o, int maxSize) {
		previousReplaces.addItem(o, maxSize);
	}

	public void visit(SettingsStore settings) throws ToolException {
		previousSearches.writeToStore("previousSearches", settings);
		previousReplaces.writeToStore("previousReplaces", settings);
		settings.setBoolean("caseSensitive", caseSensitive);
		settings.setBoolean("backward", backward);
		settings.setBoolean("entireScope", entireScope);
	}

	public void visit(SettingsReader settings) throws ToolException {
		previousSearches.writeToSink("previousSearches", settings);
		previousReplaces.writeToSink("previousReplaces", settings);
		// Each current value is passed as the default, so a key missing from the reader leaves
		// that flag unchanged.
		caseSensitive = settings.getBoolean("caseSensitive", caseSensitive);
		backward = settings.getBoolean("backward", backward);
		entireScope = settings.getBoolean("entireScope", entireScope);
	}
}
