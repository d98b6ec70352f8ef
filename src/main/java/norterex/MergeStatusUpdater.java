/*
 * Keeps a status bar entry in step with how many commits can be merged or pushed across the
 * selected local roots. Each registered instance listens to the action context and the result
 * cache, and marks the bar busy while the cache works. On the EDT, refresh sums the pushable and
 * mergeable lists of every selected root. It then sets a headline, an icon picked by which totals
 * are nonzero, and an HTML table of commits cut off at about 50 lines.
 */
package norterex;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.Icon;

final class MergeStatusUpdater implements Refreshable2, StateListener3
{
	/**
	 * The new updater is kept only by the two listener lists it joins here.
	 */
	public static void install(final ResultCache cache, final StatusBarModel statusBar,
							   final ActionContext3 actionContext, final DateFormats dateFormatter)
	{
		final MergeStatusUpdater updater = new MergeStatusUpdater(cache, statusBar, actionContext, dateFormatter);
		actionContext.addListener(updater);
		cache.addListener(updater);
	}

	private MergeStatusUpdater(final ResultCache repository, final StatusBarModel statusBar,
							   final ActionContext3 actionContext, final DateFormats dateFormatter)
	{
		this.repository = repository;
		this.view = statusBar;
		rootSource = actionContext;
		dateFormatProvider = dateFormatter;
		lastRoots = new HashSet();
	}

	public void buildLogMessage()
	{
		refresh(false);
	}

	public void onRefresh()
	{
		view.setBusy(true);
	}

	/**
	 * Clears the busy mark at once, then hands the follow-up work to the EDT, where refresh must
	 * run.
	 */
	public void onEvent(final ResultCache cache)
	{
		view.setBusy(false);
		EdtUtil.runOnEdt(new DeferredUpdater(this));
	}

	void refresh(final boolean enforce)
	{
		EdtUtil.assertEdt();
		final Set mlr = rootSource.getSelectedLocalNodes();
		// The selection is compared with the one last shown, so a non-forced call does nothing
		// until the selection changes. Because lastRoots starts empty, a first non-forced call
		// with nothing selected is skipped as well.
		if(!enforce && mlr.equals(lastRoots))
		{
			return;
		}
		final String headline;
		final String details;
		int pushTotal = 0;
		int mergeTotal = 0;
		{
			for(Iterator it = mlr.iterator(); it.hasNext(); )
			{
				final Entry nextRepo = (Entry)it.next();
				final RepoChanges oc = repository.getView((FileResolver2)nextRepo);
				// A root with no cached view adds nothing to either total.
				if(oc == null)
				{
					continue;
				}
				final List push = oc.getPushable();
				final List merge = oc.getMergeable();
				pushTotal += push.size();
				mergeTotal += merge.size();
			}
			if(pushTotal <= 0 && mergeTotal <= 0)
			{
				headline = "Up-to-date";
				details = "Nothing to merge or push.";
			}
			else
			{
				final StringBuilder sbTitle = new StringBuilder();
				final StringBuilder sbDetails = new StringBuilder();
				// For example, 2 roots with 3 mergeable and 1 pushable commit give the headline "3
				// to merge, 1 to push" and the details "For 2 roots 3 commits can be merged and 1
				// commits can be pushed."
				if(mlr.size() > 1)
				{
					sbDetails.append("For ");
					sbDetails.append(mlr.size());
					sbDetails.append(" roots ");
				}
				if(mergeTotal > 0)
				{
					sbTitle.append(mergeTotal);
					sbTitle.append(" to merge");
					sbDetails.append(mergeTotal);
					sbDetails.append(" commits can be merged");
				}
				if(pushTotal > 0)
				{
					if(mergeTotal > 0)
					{
						sbTitle.append(", ");
						sbDetails.append(" and ");
					}
					sbTitle.append(pushTotal);
					sbTitle.append(" to push");
					sbDetails.append(pushTotal);
					sbDetails.append(" commits can be pushed");
				}
				sbDetails.append(".");
				headline = sbTitle.toString();
				final HtmlTableBuilder hb = new HtmlTableBuilder(new SimpleDateFormat());
				hb.openTable();
				try
				{
					hb.appendCell("<b>" + sbDetails.toString() + "</b>");
					final DateFormat df = dateFormatProvider.getDateFormat();
					final List sr = new ArrayList(mlr);
					Collections.sort(sr, new NiComparator(this));
					int count = 0;
					for(final Iterator it = sr.iterator(); it.hasNext(); )
					{
						final Entry r = (Entry)it.next();
						count = appendRepoSection(repository, hb, r, count, df);
						// Each section returns the running line count, and the check after it
						// keeps the table near 50 lines.
						if(count++ > 50)
						{
							hb.appendCell("...");
							break;
						}
					}
				}
				finally
				{
					hb.closeTable();
				}
				details = hb.toHtml();
			}
		}
		// The first index is set by a nonzero push total and the second by a nonzero merge total,
		// so pushes only use ICONS[1][0].
		final int l0 = (pushTotal > 0) ? 1 : 0;
		final int l1 = (mergeTotal > 0) ? 1 : 0;
		final IconEntry entry = new IconEntry(headline, ICONS[l0][l1]);
		view.setState(entry, entry, details);
		// The shown selection is recorded only after the status has been set.
		lastRoots.clear();
		lastRoots.addAll(mlr);
	}

	private static int appendRepoSection(final ResultCache repository, final HtmlTableBuilder hb,
										 final Entry repo, final int count, final DateFormat df)
	{
		final RepoChanges oc = repository.getView((FileResolver2)repo);
		if(oc == null)
		{
			return count;
		}

		final String push = "<b>Pushable commits for " + repo.getGitDirectory() + "</b>";
		int i = appendCommits(oc.getPushable(), hb, push, count, df);
		if(i++ > 50)
		{
			return i;
		}
		final String merge = "<b>Mergable commits for " + repo.getGitDirectory() + "</b>";
		i = appendCommits(oc.getMergeable(), hb, merge, i, df);
		return i;
	}

	/**
	 * The count covers the title, each listed commit and one more line after them. For two commits
	 * from 0, this returns 4, and appendRepoSection's i++ turns that into 5.
	 */
	private static int appendCommits(final List commits, final HtmlTableBuilder hb, final String title, int count,
									 final DateFormat df)
	{
		if(commits.size() > 0)
		{
			hb.appendCell(title);
			++count;
			for(Iterator it = commits.iterator(); it.hasNext(); )
			{
				final CommitInfo ci = (CommitInfo)it.next();
				hb.appendRow(df.format(ci.getAuthorDate()), ci.getShortMessage());
				if(count++ > 50)
				{
					break;
				}
			}
			++count;
			return (count);
		}
		return count;
	}

	private final DateFormats dateFormatProvider;
	private final ResultCache repository;
	private final StatusBarModel view;
	private final ActionContext3 rootSource;
	private final Set lastRoots;

	private static final IconMetrics ICON_SHEET = new IconMetrics(Icons2.getProjectStatesIcon(), 16, 16, 0);

	private static final Icon[][] ICONS =
			{
					{
							ICON_SHEET.createCellIcon(0, 0),
							ICON_SHEET.createCellIcon(0, 1),
					},
					{
							ICON_SHEET.createCellIcon(1, 0),
							ICON_SHEET.createCellIcon(1, 1),
					},
			};
}
