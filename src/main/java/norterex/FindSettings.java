/*
 * Keeps a most-recent-first list of up to ten search patterns with no duplicates, plus a
 * regular-expression flag. Both are written and read through the two visit methods. createSettings
 * registers the class under a stored name together with its factory.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FindSettings implements PanelSettings
{
	public static SettingsMaps createSettings()
	{
		ClassRegistry result = new ClassRegistry();
		result.registerWithClass("FindObjectConfiguration", FindSettings.class, new FindSettingsFactory());
		return result;
	}

	private final List patterns = new ArrayList();
	private boolean regularExpressions;

	public List getPatterns()
	{
		// Callers get a read-only view, so patterns can only change through addPattern and
		// removePattern.
		return Collections.unmodifiableList(patterns);
	}

	public boolean isRegularExpressions()
	{
		return regularExpressions;
	}

	public void setRegularExpressions(boolean regularExpressions)
	{
		this.regularExpressions = regularExpressions;
	}

	public void addPattern(String pattern)
	{
		// Removing first moves a repeated pattern to the front: adding b to [a, b, c] gives [b, a,
		// c].
		removePattern(pattern);
		patterns.add(0, pattern);
		// Drops entries from the end, the oldest ones, so at most ten remain; an eleventh distinct
		// add loses the last entry.
		while (patterns.size() > 10)
			patterns.remove(patterns.size() - 1);
	}

	public void removePattern(String pattern)
	{
		//noinspection StatementWithEmptyBody
		while (patterns.remove(pattern)); // ensures no duplicates
	}

	public void visit(SettingsStore s) throws ToolException
	{
		s.setList("patterns", patterns);
		s.setBoolean("regularExpressions", regularExpressions);
	}

	public void visit(SettingsReader s) throws ToolException
	{
		// Loaded patterns do not go through addPattern, so the ten-entry cap and duplicate removal
		// are not applied to them here.
		s.readCollection("patterns", patterns);
		// The current flag value is passed as the fallback for the stored boolean.
		regularExpressions = s.getBoolean("regularExpressions", regularExpressions);
	}
}
