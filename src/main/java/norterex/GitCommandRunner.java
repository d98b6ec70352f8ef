/*
 * Turns requests into git argument lists and hands them to the inherited runners. Per-file
 * commands go through convertPaths and runBatched, and single commands go through runCommand or
 * runCommandChecked. Each overload fixes one subcommand: checkout, reset, rm, config, merge,
 * cherry-pick, submodule update or status. Most overloads are synchronized.
 */
package norterex;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class GitCommandRunner extends FileBatchCommand implements ActionExecutor {

	public GitCommandRunner(RepositoryContext3 file) {
		super(file);
	}

	/**
	 * For example, commit "c1" with target true gives checkout -b c1 -f followed by the location's
	 * name; without a commit only the name and, when target is set, -f remain.
	 */
	public void execute(RepositoryUrl location, String commit, boolean target, MessageSink sink) throws ProgramException {
		List args = new ArrayList();
		if (commit != null) {
			args.add("-b");
			args.add(commit);
		}
		if (target) {
			args.add("-f");
		}
		args.add(location.getName());

		// runCommandChecked gets an empty matcher array here.
		runCommandChecked("checkout", args, sink, false, new RangeMatcher[] {});
	}

	public synchronized void execute(List paths, boolean start, MessageSink source, ValueSink i) throws ProgramException {

		List files = convertPaths(paths);

		List options = new ArrayList();

		// With start true the command becomes checkout HEAD followed by the batched files.
		if (start) {
			options.add("HEAD");
		}

		runBatched("checkout", files, options, source, i);
	}

	public synchronized void execute(List fileList, MessageSink sink, ValueSink idGenerator) throws ProgramException {
		List files = convertPaths(fileList);

		List args = new ArrayList();
		// reset HEAD applied to the batched files.
		args.add("HEAD");

		runBatched("reset", files, args, sink, idGenerator);
	}

	public synchronized void execute(MessageSink sink) throws ProgramException {
		List arguments = new ArrayList();
		arguments.add("--hard");
		arguments.add("HEAD");

		// This reset takes no file list, so it runs once rather than in batches.
		runCommand("reset", arguments, sink, false);
	}

	public synchronized void execute(List list, boolean cacheOnly, boolean force, MessageSink output, ValueSink input) throws ProgramException {

		List files = convertPaths(list);

		// Every path is checked before rm runs, so one directory rejects the whole batch and
		// nothing is removed.
		for (File file : (List<File>) files) {
			if (file.isDirectory()) {
				throw new ProgramException("Don't use doRemove with a directory!");
			}
		}

		List arguments = new ArrayList();
		// --force is added before --cached when both are set.
		if (force) {
			arguments.add("--force");
		}
		if (cacheOnly) {
			arguments.add("--cached");
		}

		runBatched("rm", files, arguments, output, input);
	}

	public synchronized void execute(UnixPath file, boolean cacheOnly, MessageSink output, ValueSink input) throws ProgramException {
		List arguments = new ArrayList();
		// -r is always added, because this overload works on a single path resolved to one file.
		arguments.add("-r");
		if (cacheOnly) {
			arguments.add("--cached");
		}

		runBatched("rm", Collections.singletonList(resolveFile(file)), arguments, output, input);
	}

	public synchronized void execute2(String name, String url, MessageSink output) throws ProgramException {
		// Both values are checked before any arguments are built.
		Checks.notNull((Object) name);
		Checks.notNull((Object) url);

		List arguments = new ArrayList();
		arguments.add(name);
		arguments.add(url);

		runCommand("config", arguments, output, false);
	}

	public synchronized void execute(List repositories, boolean useHead, boolean localRevision, boolean commitId, MessageSink output) throws ProgramException {
		List arguments = new ArrayList();

		// With commitId set only --squash is added, and useHead and localRevision are ignored;
		// otherwise useHead false adds --no-commit and localRevision false adds --no-ff.
		if (commitId) {
			arguments.add("--squash");
		}
		else {
			if (!useHead) {
				arguments.add("--no-commit");
			}
			if (!localRevision) {
				arguments.add("--no-ff");
			}
		}

		// Branch names follow the options in the list's iteration order.
		for (Iterator iter = repositories.iterator(); iter.hasNext();) {
			RepositoryUrl branch = (RepositoryUrl) iter.next();
			arguments.add(branch.getName());
		}

		// The sink is wrapped in a MergeOutputSink bound to this runner before output reaches the
		// caller's sink.
		runCommand("merge", arguments, new MergeOutputSink(this, output), false);
	}

	public void execute(ObjectIdKey commit, MessageSink output) throws ProgramException {
		List arguments = new ArrayList();

		// cherry-pick --no-commit followed by the commit's name.
		arguments.add("--no-commit");

		arguments.add(commit.getName());

		runCommandChecked("cherry-pick", arguments, output, false, new RangeMatcher[] {});
	}

	public void executeAsync(MessageSink o) throws ProgramException {
		List args = new ArrayList();
		args.add("update");

		// The only call here that passes true as the last runCommand argument.
		runCommand("submodule", args, o, true);
	}

	public void executeNow() throws ProgramException {
		// Output goes to a StatusOutputParser bound to this runner rather than to a caller's sink.
		runCommand("status", Collections.emptyList(), new StatusOutputParser(this), false);
	}

}
