/*
 * Runs git maintenance commands through the inherited runCommandChecked: count-objects for
 * statistics, gc with optional pruning, and repack.
 */
package norterex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GitMaintenance extends FileBatchCommand implements RepoAccess {

  public GitMaintenance(RepositoryContext3 repository) {
    super(repository);
  }

  public synchronized ResolvedItem resolve(MessageSink sink) throws ProgramException {
    PackStatsParser parser = new PackStatsParser(sink);
    // The verbose count-objects output goes to PackStatsParser, which then builds the result.
    runCommandChecked("count-objects", Arrays.asList(new String[] {"-v"}), parser, false, new RangeMatcher[0]);
    return parser.toStats();
  }

  public synchronized void fetch(boolean prune, MessageSink messages, ValueSink count) throws ProgramException {
    List params = new ArrayList();
    if(prune) {
      // Prune adds only the --prune=now option; otherwise gc runs with no extra options.
      params.add("--prune=now");
    }
    // Output lines that begin with the given prefix are mapped onto the 0.0 to 1.0 range of count.
    runCommandChecked("gc", params, messages, false, new RangeMatcher(count, 0.0D, 1.0D, "Removing duplicate objects: "));
  }

  public void update(MessageSink sink, ValueSink count) throws ProgramException {
    runCommandChecked("repack", Arrays.asList(new String[] {"-A", "-d"}), sink, false, new RangeMatcher[0]);
  }
}
