package norterex;

/**
 * Developer debugging, off unless the system property norterex.debug is "true": the commit graph
 * then checks and dumps its ordering, and the log shows graph internals beside each message.
 */
final class DebugFlags {

	public static final boolean enabled = Boolean.getBoolean("norterex.debug");

	private DebugFlags() {
	}
}
