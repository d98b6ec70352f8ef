/*
 * Runs JGit revision walks over a GitRepository and hands each visited commit, as CommitDetails,
 * to a caller's Matcher, which stops the walk by returning false. commit() builds author,
 * committer, message and merge filters plus a path filter, marks excluded commits uninteresting,
 * and starts from the given commits or HEAD. walkBetween tags two tips with flags that spread to
 * ancestors and walks in topological order until it reaches a commit carrying both flags or a
 * matcher refuses. Each walk is disposed in a finally block, and IOException and RevWalkException
 * are rethrown as ProgramException.
 */
package norterex;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.eclipse.jgit.errors.RevWalkException;
import org.eclipse.jgit.lib.ObjectId;
import org.eclipse.jgit.revwalk.RevCommit;
import org.eclipse.jgit.revwalk.RevFlag;
import org.eclipse.jgit.revwalk.RevSort;
import org.eclipse.jgit.revwalk.filter.AndRevFilter;
import org.eclipse.jgit.revwalk.filter.AuthorRevFilter;
import org.eclipse.jgit.revwalk.filter.CommitterRevFilter;
import org.eclipse.jgit.revwalk.filter.MessageRevFilter;
import org.eclipse.jgit.revwalk.filter.RevFilter;
import org.eclipse.jgit.treewalk.filter.AndTreeFilter;
import org.eclipse.jgit.treewalk.filter.PathFilter;
import org.eclipse.jgit.treewalk.filter.PathFilterGroup;
import org.eclipse.jgit.treewalk.filter.TreeFilter;

public class HistoryWalker implements RepositoryCommands {

	private final GitRepository repository;

	public HistoryWalker(GitRepository repository) {
		this.repository = repository;
	}

	@Override
	@SneakyThrows
	public CommitDetails openRepository(ObjectIdKey commit) {
		ObjectId entity = commit.getId();
		try {
			RevCommit mapped = repository.parseCommit(entity);
			// A null from parseCommit becomes a ProgramException whose message includes the key's
			// text.
			if (mapped == null) {
				throw new ProgramException("Commit '" + commit + "' not found.");
			}
			return new CommitDetails(mapped, repository.describeCommit(mapped), null);
		} catch (IOException actual) {
			throw new ProgramException(actual);
		}
	}

	/**
	 * includeUnix lists the paths to filter on, includeLog the start commits, and includes the
	 * commits to exclude; orders gives the sorts, and merges=false drops merge commits. includes
	 * must not be null, because it is iterated without a check.
	 */
	@SneakyThrows
	public void commit(List includeUnix, List includeLog, List includes,
			EnumSet orders, String author, String committer, String message, boolean merges, Matcher matcher) {
		NoOpHooks.onCancel();

		FilteredRevWalk walk = new FilteredRevWalk(repository);
		EnumSet revSorts = this.toRevSorts(orders);
		RevFilter revFilter = this.buildRevFilter(author, committer, message, merges);
		TreeFilter treeFilter = this.buildTreeFilter(includeUnix);
		// Each sort is switched on in addition to the others. A null or empty orders leaves JGit's
		// default order.
		if (revSorts != null && revSorts.size() > 0) {
			Iterator it = revSorts.iterator();

			while (it.hasNext()) {
				RevSort sort = (RevSort) it.next();
				walk.sort(sort, true);
			}
		}

		// ALL comes back when no non-root path was given, so no tree filter is installed.
		if (treeFilter != TreeFilter.ALL) {
			walk.setTreeFilter(treeFilter);
		}

		// buildRevFilter returns null when no criterion was given, and then the walk keeps its
		// default filter.
		if (revFilter != null) {
			walk.setRevFilter(revFilter);
		}

		try {
			ObjectIdKey head = null;
			// A null start list means walking from HEAD alone, and a missing HEAD fails at once.
			if (includeLog == null) {
				includeLog = new ArrayList();
				head = this.repository.getHead();
				if (head == null) {
					throw new ProgramException("HEAD commit not found");
				}

				includeLog.add(head);
			}

			Iterator it;
			ObjectIdKey commit;
			// Exclusions are marked before the start loop below. A start commit that is also
			// excluded then already carries UNINTERESTING and is not marked as a start.
			for (it = includes.iterator(); it.hasNext();) {
				commit = (ObjectIdKey) it.next();
				if (commit != null) {
					walk.markUninteresting(walk.parseCommit(commit.getId()));
				}
			}

			for (it = includeLog.iterator(); it.hasNext();) {
				commit = (ObjectIdKey) it.next();
				// A null entry stands for HEAD, which is looked up once and reused for any further
				// null entries.
				if (commit == null) {
					if (head == null) {
						head = this.repository.getHead();
						if (head == null) {
							throw new ProgramException("HEAD commit not found");
						}
					}

					commit = head;
				}

				RevCommit entry = walk.parseCommit(commit.getId());
				if (!entry.has(RevFlag.UNINTERESTING)) {
					walk.markStart(entry);
				}
			}

			this.anyCommitMatches(walk, matcher);
		} catch (IOException actual) {
			throw new ProgramException(actual);
		} finally {
			if (walk != null) {
				walk.dispose();
			}
		}
	}

	/**
	 * Returns without walking when the repository has no tracking-branch state or that state has
	 * no parent range. Otherwise it walks from the state's commit and the range's commit with the
	 * two matchers.
	 */
	public void merge(Matcher start, Matcher end) {
		HeadState state = this.repository.getTrackingBranch();
		if (state == null) {
			return;
		}

		Checks.notNull(state.getFrom());
		RefRange range = state.getParent();
		if (range == null) {
			return;
		}

		this.walkBetween(state.getContainer(), range.getContainer(), start, end);
	}

	@SneakyThrows
	public void walkBetween(ObjectIdKey start, ObjectIdKey end, Matcher startMatcher, Matcher endMatcher) {
		FilteredRevWalk walk = new FilteredRevWalk(repository);
		String startName = start.getName();
		String endName = end.getName();
		RevFlag startFlag = walk.newFlag(startName);
		RevFlag endFlag = walk.newFlag(endName);
		// carry makes the walk copy each flag from a commit to its parents. Every ancestor of a
		// tip is then tagged with that tip's flag.
		walk.carry(startFlag);
		walk.carry(endFlag);
		// Topological order yields a commit only after all of its children. The first commit that
		// carries both flags is therefore the nearest one reachable from both tips.
		walk.sort(RevSort.TOPO, true);

		try {
			RevCommit startRev = walk.parseCommit(start.getId());
			RevCommit endRev = walk.parseCommit(end.getId());
			startRev.add(startFlag);
			endRev.add(endFlag);
			// Carrying on the tip itself pushes the flag onto parents that are already parsed.
			startRev.carry(startFlag);
			endRev.carry(endFlag);
			walk.markStart(startRev);
			walk.markStart(endRev);
			this.checkFlaggedCommits(walk, startFlag, startMatcher, endFlag, endMatcher);
		} catch (IOException actual) {
			throw new ProgramException(actual);
		} catch (RevWalkException wrong) {
			throw new ProgramException(wrong);
		} finally {
			walk.dispose();
		}

	}

	/**
	 * null stays null, so commit() can tell "no sort given" apart from an empty set. The EnumSet
	 * drops duplicates when two orders map to the same RevSort.
	 */
	private EnumSet toRevSorts(EnumSet orders) {
		if (orders == null) {
			return null;
		} else {
			EnumSet result = EnumSet.noneOf(RevSort.class);
			Iterator it = orders.iterator();

			while (it.hasNext()) {
				SortOrder order = (SortOrder) it.next();
				result.add(SortOrder.toRevSort(order));
			}

			return result;
		}
	}

	/**
	 * All criteria given are ANDed together. For example, author "a" with merges=false gives
	 * AND(author, NO_MERGES), and no criteria with merges=true gives null. A single filter is
	 * returned alone, because AndRevFilter.create needs at least two.
	 */
	private RevFilter buildRevFilter(String author, String committer, String text, boolean merges) {
		List filters = new LinkedList();
		if (author != null) {
			filters.add(AuthorRevFilter.create(author));
		}

		if (committer != null) {
			filters.add(CommitterRevFilter.create(committer));
		}

		if (text != null) {
			filters.add(MessageRevFilter.create(text));
		}

		if (!merges) {
			filters.add(RevFilter.NO_MERGES);
		}

		if (filters.size() == 1) {
			return (RevFilter) filters.get(0);
		} else {
			return filters.size() > 1 ? AndRevFilter.create(filters) : null;
		}
	}

	/**
	 * Root paths are skipped because they would match everything. For example, ["src/a", root]
	 * gives ANY_DIFF AND PathFilter("src/a"), so only commits that change src/a pass. paths must
	 * not be null. The outer loop body runs once and always returns.
	 */
	private TreeFilter buildTreeFilter(List paths) {
		List filters = new LinkedList();
		Iterator it = paths.iterator();

		while (true) {
			while (it.hasNext()) {
				UnixPath path = (UnixPath) it.next();
				if (!path.isRoot()) {
					filters.add(PathFilter.create(path.toNativePath()));
				}
			}

			TreeFilter result = TreeFilter.ALL;
			if (filters.isEmpty()) {
				return result;
			}

			if (filters.size() == 1) {
				result = (TreeFilter) filters.get(0);
			} else if (filters.size() > 1) {
				result = PathFilterGroup.create(filters);
			}

			// ANY_DIFF makes the path filter select commits that change a listed path, not commits
			// whose tree merely contains it.
			return AndTreeFilter.create(TreeFilter.ANY_DIFF,
					(TreeFilter) result);
		}
	}

	// Walks the commits until the matcher returns false.
	@SneakyThrows
	private void anyCommitMatches(FilteredRevWalk walk, Matcher matcher) {
		try {
			Iterator it = walk.iterator();

			while (true) {
				if (!it.hasNext()) {
					break;
				}

				RevCommit commit = (RevCommit) it.next();
				// The cast requires the walk to create GitLogCommit objects. A RevWalkException
				// raised while iterating is rethrown as ProgramException.
				GitLogCommit log = (GitLogCommit) commit;
				CommitDetails details = log.toLogCommit();

				if (!matcher.matches(details)) {
					break;
				}
			}
		} catch (RevWalkException e) {
			throw new ProgramException(e);
		}
	}

	@SneakyThrows
	private void checkFlaggedCommits(FilteredRevWalk walk, RevFlag start, Matcher startMatcher,
			RevFlag end, Matcher endMatcher) {
		try {
			Iterator it = walk.iterator();

			while (true) {
				if (!it.hasNext()) {
					break;
				}

				RevCommit rawCommit = (RevCommit) it.next();
				GitLogCommit commit = (GitLogCommit) rawCommit;
				CommitDetails details = commit.toLogCommit();

				// A commit is checked by the matcher of each side whose flag it carries, so a
				// commit with both flags sees both matchers. The loop then ends whatever they
				// return, and ends earlier when either matcher returns false.
				boolean stop = false;
				if (commit.has(start) && !startMatcher.matches(details)) {
					stop = true;
				}

				if (commit.has(end) && !endMatcher.matches(details)) {
					stop = true;
				}

				if (commit.has(start) && commit.has(end) || stop) {
					break;
				}
			}
		} catch (RevWalkException e) {
			throw new ProgramException(e);
		}
	}
}
