/*
 * Contract for runners that list the commands they handle and execute them; it shares a logger
 * looked up by name.
 */
package norterex;

import java.util.Set;

public interface CommandRunner {

	TraceLogger logger = ServiceLocator.find("sg.command");

	Set getCommands();

	void execute(
			ResultFactory values, MessageSink ui,
			Visitor param, Request progress,
			Monitor controller) throws ProgramException;
}
