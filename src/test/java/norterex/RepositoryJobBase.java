package norterex;

import static norterex.CommitJobTest.gitExecutable;

import java.io.File;

import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;

/**
 * What the job tests share: the git executable, the result factory a project window hands its
 * tasks, and quiet progress, visitor and monitor; error messages are kept in errors.
 */
abstract class RepositoryJobBase {
  @Rule
  public TemporaryFolder tmp = new TemporaryFolder();

  final GitExecutable executable = new GitExecutable(gitExecutable(), ThreadExecutor.INSTANCE, NoOpResult.INSTANCE, false);
  final ModelProvider model = new ModelProvider() {
    public GitExecutable getModel() {
      return executable;
    }
  };
  final StringBuilder errors = new StringBuilder();
  final MessageSink sink = new MessageSink() {
    public void info(String msg) {
    }

    public void error(String msg) {
      errors.append(msg).append('\n');
    }
  };
  final Visitor visitor = new Visitor() {
    public void visit(RepositoryLocation location, Depth depth) {
    }
  };
  final Request request = new Request() {
    public void setProgress(double progress) {
    }

    public void accept(String chunk) {
    }
  };
  final Monitor monitor = new Monitor() {
    public boolean isCancelled() {
      return false;
    }
  };
  ResultFactory results;

  @Before
  public void createResults() throws Exception {
    final File temp = tmp.newFolder("temp");
    results = new ResultFactory() {
      public GitExecutable getModel() {
        return executable;
      }

      public RepositoryContext3 create(FileResolver2 root) {
        return new RepositoryContext3(root, executable, temp, new FileRefRegistry(), UserConfigLocator.getUserConfig());
      }
    };
  }
}
