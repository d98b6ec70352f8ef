/*
 * Checks and derives branch names against the Node collection a subclass supplies. describe tests
 * a name against fixed naming rules and returns the message of the first rule it breaks. format
 * rejects names of existing HeadState nodes, and normalize rejects a matching HeadState that
 * reports isForced. resolve turns any string into a candidate name by rewriting characters and
 * sequences the rules forbid, then appends a counter until no HeadState has that name. Each
 * message method returns null when the value is acceptable.
 */
package norterex;

import java.util.Collection;
import java.util.Iterator;

abstract class BranchNameValidator implements ResourceStrings, StringResolver
{
	/**
	 * Queried afresh on every lookup; each element is cast to Node, so any other element type
	 * throws ClassCastException.
	 */
	protected abstract Collection getExistingRefs();

	public BranchNameValidator()
	{}

	public String format(final String value)
	{
		if(isKnown(value))
		{
			return "A local branch with this name already exists. Use a different name.";
		}
		return null;
	}

	public String normalize(final String value)
	{
		if(isCurrentBranch(value))
		{
			return "Choose a different branch, the current branch can't be used.";
		}
		return null;
	}

	/**
	 * Only the text after the last '/' is kept. Worked example: "origin/.feature.lock" becomes
	 * ".feature.lock", then "-feature.lock", then "-feature-" after the ".lock" step, and
	 * "feature" once one leading and one trailing dash are dropped; if a HeadState already has
	 * that name the result is "feature-2", then "feature-3" and so on.
	 */
	public String resolve(final String value)
	{
		final int pos = value.lastIndexOf('/');
		String name = pos >= 0 ? value.substring(pos + 1) : value;

		// Replace a leading or trailing '.' with a dash.
		if(name.startsWith("."))
		{
			name = '-' + name.substring(1);
		}
		if(name.endsWith("."))
		{
			name = name.substring(0, name.length() - 1) + '-';
		}

		// Replace unwanted sequences.
		if(name.endsWith(".lock"))
		{
			name = name.substring(0, name.length() - 5) + '-';
		}
		// Replace invalid characters with dashes.
		final StringBuilder sb = new StringBuilder(name);
		for(int i = 0; i < sb.length(); ++i)
		{
			if(isInvalidChar(sb.charAt(i)))
			{
				sb.setCharAt(i, '-');
			}
		}
		name = sb.toString();
		// Each forbidden sequence becomes a single dash; the "\\\\" literal stands for two
		// backslashes.
		name = StringUtils.replaceAll(name, "..", SEPARATOR);
		name = StringUtils.replaceAll(name, "@{", SEPARATOR);
		name = StringUtils.replaceAll(name, "\\\\", SEPARATOR);
		name = StringUtils.replaceAll(name, "--", SEPARATOR);

		// Remove a leading or trailing dash.
		if(name.startsWith(SEPARATOR))
		{
			name = name.substring(1);
		}
		if(name.endsWith(SEPARATOR))
		{
			name = name.substring(0, name.length() - 1);
		}
		// Input with nothing left, such as "/" whose part after the slash is empty, falls back to
		// "branch".
		if(name.length() == 0)
		{
			name = "branch";
		}

		if(!isKnown(name))
		{
			return name;
		}

		// Append numbers until the name is unique.
		int count = 2;
		// Re-queries the refs for every candidate; with a finite collection some suffix is free,
		// so the loop ends.
		for(; ; )
		{
			final String s = name + "-" + count;
			if(!isKnown(s))
			{
				return s;
			}
			++count;
		}
	}

	private static final String SEPARATOR = String.valueOf('-');

	/**
	 * Rules are checked in this order and the first match wins, so "a/.b c" reports the dot rule,
	 * not the character rule.
	 */
	public String describe(final String value)
	{
		if(value.startsWith(".") || StringUtils.contains(value, "/."))
		{
			return "No slash-separated component can begin with a dot.";
		}

		if(StringUtils.contains(value, ".."))
		{
			return "No consecutive dots are allowed.";
		}


		for(int i = 0; i < value.length(); ++i)
		{
			if(isInvalidChar(value.charAt(i)))
			{
				return "The name must not contain control characters, space, ~, ^, :, ?, * or [.";
			}
		}

		if(value.endsWith("/") || value.endsWith("."))
		{
			return "The name must not end with a slash or dot.";
		}

		if(value.endsWith(".lock"))
		{
			return "The name must not end with '.lock'.";
		}

		if(StringUtils.contains(value, "@{") || StringUtils.contains(value, "\\\\"))
		{
			return "The name must not contain the sequences @{ nor \\\\.";
		}

		return null;
	}

	/**
	 * Only HeadState nodes count here; ObjectNode names are matched by hasKey instead.
	 */
	public boolean isKnown(final String who)
	{
		final Collection nodes = getExistingRefs();
		for(final Iterator it = nodes.iterator(); it.hasNext(); )
		{
			final Node n = (Node)it.next();
			if(n instanceof HeadState && CompareUtils.areEqual(who, n.getSelectionModel().getName()))
			{
				return true;
			}
		}
		return false;
	}

	public boolean hasKey(final String key)
	{
		final Collection nodes = getExistingRefs();
		for(final Iterator it = nodes.iterator(); it.hasNext(); )
		{
			final Node n = (Node)it.next();
			if(n instanceof ObjectNode && CompareUtils.areEqual(key, n.getSelectionModel().getName()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * c < 32 covers code points 0 to 31; the string literal lists the other rejected characters.
	 */
	private boolean isInvalidChar(final char c)
	{
		// any ASCII control character, as well as space,
		// tilde ~, caret ^, colon :, question-mark ?,
		// asterisk *, and open bracket [.
		return c < 32 || StringUtils.contains(" ~^:?*[", c);
	}

	/**
	 * The first HeadState with the name decides through its isForced flag; no match gives false.
	 */
	private boolean isCurrentBranch(final String who)
	{
		final Collection nodes = getExistingRefs();
		for(final Iterator it = nodes.iterator(); it.hasNext(); )
		{
			final Node n = (Node)it.next();
			if(n instanceof HeadState && CompareUtils.areEqual(who, n.getSelectionModel().getName()))
			{
				return ((HeadState)n).isForced();
			}
		}
		return false;
	}
}
