/*
 * Reads the remote and branch sections of a repository's git config through JGit and builds Remote
 * and TrackingRule objects from them. readFromDirectory opens the repository, maps usable remotes
 * by name, resolves each branch's remote and remote tracking ref, and closes the repository. Each
 * instance is a fixed snapshot, and branch lookup goes by the local branch's full name.
 */
package norterex;

import lombok.SneakyThrows;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.jgit.lib.Repository;
import org.eclipse.jgit.lib.StoredConfig;
import org.eclipse.jgit.storage.file.FileRepository;

public class RepositoryConfigReader {
	final private List remotes;
	final private List branches;

	@SneakyThrows
	public static RepositoryConfigReader readFromProject(GitRepository dir) {
		return readFromDirectory(dir.getDirectory().getParentFile());
	}

	public static RepositoryConfigReader readFromDirectory(File workspaceDir) throws ProgramException {
		try {
			final Repository repository;

			try {
				repository = new FileRepository(GitRepository.gitDirectoryOf(workspaceDir));
			} catch (IOException e) {
				throw new ProgramException(e);
			}

			try {
				StoredConfig config = repository.getConfig();
				List remotes = new ArrayList();
				// Each subsection name under "remote" is one remote's name.
				Set subsec = config.getSubsections("remote");
				Map rmmap = new HashMap();

				for (Iterator iter = subsec.iterator(); iter.hasNext(); ) {
					String name = (String)iter.next();
					String url = config.getString("remote", name, "url");
					String fetch = config.getString("remote", name, "fetch");
					// Remotes lacking either a url or a fetch spec are skipped, and branches
					// pointing at them get a NamedValue with the remote name.
					if (url != null && fetch != null) {
						Option fetchSpec = Option.parse(fetch);
						Remote remote = new Remote(name, url, fetchSpec);
						rmmap.put(name, remote);
						remotes.add(remote);
					}
				}

				Set subsec2 = config.getSubsections("branch");
				List branches = new ArrayList();

				for (Iterator iter = subsec2.iterator(); iter.hasNext(); ) {
					String name = (String)iter.next();
					GitRef localBranch = GitRef.branch(name);

					String remoteName = config.getString("branch", name, "remote");
					// A branch with no remote entry gets a NamedValue holding null.
					Named remote = (Named)rmmap.get(remoteName);
					if (remote == null) {
						remote = new NamedValue(remoteName);
					}

					String mergeName = config.getString("branch", name, "merge");
					GitRef merge = mergeName == null ? null : GitRef.fromName(mergeName);
					// With both a remote and a merge entry, the tracking ref is built from the
					// remote name and the merge ref's short name. If either entry is missing, the
					// merge ref, which may be null, is used as it stands.
					GitRef remoteBranch = (remoteName == null || mergeName == null) ? merge
					                                                                : GitRef.remoteBranch(remoteName, merge.getShortName());

					branches.add(new TrackingRule(localBranch, remote, remoteBranch));
				}

				return new RepositoryConfigReader(remotes, branches);
			} finally {
				// The repository is closed even when reading or parsing the config throws.
				repository.close();
			}
		} catch (Throwable t) {
			// Every throwable, including ProgramException, leaves unchanged and unwrapped.
			throw rethrow(t);
		}
	}

	private RepositoryConfigReader(List remotes, List branches) {
		// Copies of the lists are taken here, and the getters hand out only read-only views of
		// them.
		this.remotes = new ArrayList(remotes);
		this.branches = new ArrayList(branches);
	}

	public List getRemotes() {
		return Collections.unmodifiableList(remotes);
	}

	public List getBranches() {
		return Collections.unmodifiableList(branches);
	}

	public TrackingRule findBranch(String branch) {
		for (Iterator iter = branches.iterator(); iter.hasNext(); ) {
			TrackingRule rule = (TrackingRule)iter.next();

			// Compares against the full ref name and returns the first match, or null if there is
			// none.
			if (rule.getLocalBranch().getFullName().equals(branch)) {
				return rule;
			}
		}

		return null;
	}

	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T)thrown;
	}
}
