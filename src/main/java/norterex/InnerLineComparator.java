/*
 * Refines changed line ranges into finer inner ranges, unless too many long lines make that too
 * costly. A first pass counts lines and columns longer than MAX_LINE_LENGTH over all ranges. If
 * the total exceeds MAX_LONG_LINE_COUNT, the input comes back unchanged. Otherwise, ranges that
 * are candidates and not ignored go through a QueryResolver and are shifted by their start. All
 * other ranges are copied with the flag false, and merge joins neighbouring ranges.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class InnerLineComparator
{
	/**
	 * Default 512, overridable with this system property; lines or columns strictly longer count
	 * as long.
	 */
	private static final int MAX_LINE_LENGTH = SystemProperties.getInteger("sc.compare.inner-line.maximum-line-length", new Integer(512));
	/**
	 * Default 10; a total of long lines above this skips refinement entirely.
	 */
	private static final int MAX_LONG_LINE_COUNT = SystemProperties.getInteger("sc.compare.inner-line.maximum-long-line-count", new Integer(10));

	private final QueryResolver resolver;
	private final LabelProvider2 labelProvider;
	private final List lines;
	private final Set ignored;

	public InnerLineComparator(final LabelProvider2 labelProvider, final List lines, final Set ignored,
							   final ContentMatcher matcher, final Checkable2 checkable)
	{
		this.ignored = ignored;
		this.resolver = new QueryResolver(matcher, checkable);
		this.labelProvider = labelProvider;
		this.lines = lines;
	}

	public List compute() throws DefaultContainer
	{
		int longLines = 0;
		for (final Iterator it = lines.iterator(); it.hasNext(); )
		{
			final Bounds2 diffRange = (Bounds2)it.next();
			final LineRangeView range = new LineRangeView(labelProvider, diffRange);
			longLines += countLongLines(range);
		}
		if (longLines > MAX_LONG_LINE_COUNT)
		{
			// Returns the caller's list instance itself, not a copy.
			return lines;
		}

		final List result = new ArrayList();
		for (final Iterator it = lines.iterator(); it.hasNext(); )
		{
			final Bounds2 range = (Bounds2)it.next();

			if (isCandidate(range) && !ignored.contains(range))
			{
				final LineRangeView view = new LineRangeView(labelProvider, range);
				final List res = resolver.resolve(view);
				// Results from the resolver are passed the range's start X and Y through shift,
				// since they are computed on the range view alone.
				shiftRanges(res, range.getStartX(), range.getStartY());
				result.addAll(res);
			}
			else
			{
				result.add(new Bounds2(
						range.getStartX(), range.getEndX(),
						range.getStartY(), range.getEndY(),
						false));
			}
		}

		return merge(result);
	}

	private static void shiftRanges(final List ranges, final int left, final int right)
	{
		for (final Iterator i = ranges.iterator(); i.hasNext(); )
		{
			final Bounds2 el = (Bounds2)i.next();
			el.shift(left, right);
		}
	}

	/**
	 * True when end is not before start on both axes.
	 */
	private static boolean isCandidate(final Bounds2 range)
	{
		return (range.getEndX() - range.getStartX() >= 0) && (range.getEndY() - range.getStartY() >= 0);
	}

	/**
	 * Joins a range into the previous one when both have the same flag and each axis continues
	 * directly. Example: (0..2, 0..1) and (3..5, 2..4) merge into (0..5, 0..4) because 2+1 is 3
	 * and 1+1 is 2. Ranges with a gap or a different flag start a new entry.
	 */
	private static List merge(final List ranges)
	{
		final List result = new ArrayList();
		Bounds2 last = null;

		for (final Iterator i = ranges.iterator(); i.hasNext(); )
		{
			final Bounds2 current = (Bounds2)i.next();

			if (last == null)
			{
				last = current;
				result.add(last);
				continue;
			}
			if (last.isFixedAspect() != current.isFixedAspect())
			{
				last = current;
				result.add(last);
				continue;
			}
			if (last.getEndX() + 1 != current.getStartX() || last.getEndY() + 1 != current.getStartY())
			{
				last = current;
				result.add(last);
				continue;
			}

			// The previous entry is replaced by the merged range, which then serves as the new
			// previous range.
			result.remove(result.size() - 1);
			last = new Bounds2(
					last.getStartX(), current.getEndX(),
					last.getStartY(), current.getEndY(),
					current.isFixedAspect());
			result.add(last);
		}

		return result;
	}

	/**
	 * Counts lines and columns separately, so one long line present on both sides adds two.
	 */
	private static int countLongLines(final LineRangeView v)
	{
		int longLines = 0;
		for (int i = 0; i < v.getLineCount(); i++)
		{
			if (v.getLine(i).length() > MAX_LINE_LENGTH)
			{
				++longLines;
			}
		}
		for (int j = 0; j < v.getColumnCount(); j++)
		{
			if (v.getColumn(j).length() > MAX_LINE_LENGTH)
			{
				++longLines;
			}
		}
		return longLines;
	}
}
