/*
 * Runs a subclass-defined commit step for each item of an iteration built from a fixed set of
 * commands and the request. For every item, execute gets a repository context from the factory and
 * calls processCommit with a location at the root path. It then flushes the context's index store
 * in a finally block, so the flush also happens when processCommit throws.
 */
package norterex;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class AbstractOperationSet implements CommandRunner {
   protected static final TraceLogger logger = ServiceLocator.find("norterex.core.client");

   /**
    * Copied in the constructor and exposed to callers only as an unmodifiable view through
    * getCommands.
    */
   private final Set commits;

   protected abstract void processCommit(RepositoryLocation location, RepositoryContext3 context, MessageSink sink, Visitor visitor, Request request, Monitor monitor) throws ProgramException;

   public AbstractOperationSet(Set commits) {
      this.commits = new HashSet(commits);
   }

   public final Set getCommands() {
      return Collections.unmodifiableSet(this.commits);
   }

   public final void execute(ResultFactory factory, MessageSink sink, Visitor visitor, Request request, Monitor monitor) throws ProgramException {
      ObjectIterable items = new ObjectIterable(this.commits, request);
      Iterator iterator = items.iterator();

      FileResolver2 item;
      while(iterator.hasNext()) {
         // Each element is cast to FileResolver2 here and to Context below, so the iteration must
         // yield objects of both types or a ClassCastException ends the loop.
         item = (FileResolver2)iterator.next();
         RepositoryContext3 context = factory.create(item);

         try {
            this.processCommit(new RepositoryLocation((Context)item, UnixPath.ROOT), context, sink, visitor, request, monitor);
         } finally {
            context.flushIndexStore();
         }
      }

   }
}
