/*
 * Runs git reset --soft against a given revision. As a visitor it resets to HEAD^, which moves the
 * branch back one commit while keeping the index and the working tree.
 */
package norterex;

import java.util.ArrayList;
import java.util.List;

public final class SoftResetCommand extends FileBatchCommand implements MessageSinkVisitor {

	public SoftResetCommand(RepositoryContext3 handle) {
		super(handle);
	}

	@Override
	public void visit(MessageSink request) throws ProgramException {
		resetSoft("HEAD^", request);
	}

	public void resetSoft(String s, MessageSink request) throws ProgramException {

		List v = new ArrayList(2);
		v.add("--soft");
		v.add(s);

		runCommand("reset", v, request, false);

	}

}
