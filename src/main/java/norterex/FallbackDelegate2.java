/*
 * A CommandProcessor that forwards addFiles, commit and commitAll to a primary processor. If the
 * primary throws FeatureException, the same call is repeated with the same arguments on a fallback
 * processor. Any other exception from the primary, and any exception from the fallback, reaches
 * the caller unchanged.
 */
package norterex;

import java.util.List;

public class FallbackDelegate2 implements CommandProcessor {

	private final CommandProcessor primary;
	private final CommandProcessor fallback;

	public FallbackDelegate2(CommandProcessor primary, CommandProcessor fallback) {
		this.primary = primary;
		this.fallback = fallback;
	}

	public boolean addFiles(List output, boolean forceCancel, boolean forcePrompt,
                                       MessageSink msgSink, ValueSink vSink) throws ProgramException {
		try {
			// The primary's result is returned as is; the fallback is used only on
			// FeatureException, not when the primary returns false.
			return getPrimary().addFiles(output, forceCancel, forcePrompt, msgSink, vSink);
		} catch (FeatureException fe) {
			return getFallback().addFiles(output, forceCancel, forcePrompt, msgSink, vSink);
		}
	}

	public void commit(List output, String prompt, boolean forceCancel, MessageSink msgSink, ValueSink vSink) throws ProgramException {
		try {
			getPrimary().commit(output, prompt, forceCancel, msgSink, vSink);
		} catch (FeatureException fe) {
			getFallback().commit(output, prompt, forceCancel, msgSink, vSink);
		}
	}

	public void commitAll(String value, boolean forceCancel, boolean forcePrompt, MessageSink msgSink) throws ProgramException {
		try {
			getPrimary().commitAll(value, forceCancel, forcePrompt, msgSink);
		} catch (FeatureException fe) {
			getFallback().commitAll(value, forceCancel, forcePrompt, msgSink);
		}
	}

	public CommandProcessor getPrimary() {
		return primary;
	}

	public CommandProcessor getFallback() {
		return fallback;
	}
}
