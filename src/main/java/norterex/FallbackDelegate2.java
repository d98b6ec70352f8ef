package norterex;

import java.util.List;

/**
 * Runs each call on primary, and repeats the same call with the same arguments on fallback when
 * primary throws FeatureException.
 */
public class FallbackDelegate2 implements CommandProcessor {

	private final CommandProcessor primary;
	private final CommandProcessor fallback;

	public FallbackDelegate2(CommandProcessor primary, CommandProcessor fallback) {
		this.primary = primary;
		this.fallback = fallback;
	}

	public boolean process(List output, boolean forceCancel, boolean forcePrompt,
                                       MessageSink msgSink, ValueSink vSink) throws ProgramException {
		try {
			// Only FeatureException switches to fallback; any other ProgramException from primary
			// reaches the caller.
			return getPrimary().process(output, forceCancel, forcePrompt, msgSink, vSink);
		} catch (FeatureException fe) {
			return getFallback().process(output, forceCancel, forcePrompt, msgSink, vSink);
		}
	}

	public void apply(List output, String prompt, boolean forceCancel, MessageSink msgSink, ValueSink vSink) throws ProgramException {
		try {
			getPrimary().apply(output, prompt, forceCancel, msgSink, vSink);
		} catch (FeatureException fe) {
			getFallback().apply(output, prompt, forceCancel, msgSink, vSink);
		}
	}

	public void apply(String value, boolean forceCancel, boolean forcePrompt, MessageSink msgSink) throws ProgramException {
		try {
			getPrimary().apply(value, forceCancel, forcePrompt, msgSink);
		} catch (FeatureException fe) {
			getFallback().apply(value, forceCancel, forcePrompt, msgSink);
		}
	}

	public CommandProcessor getPrimary() {
		return primary;
	}

	public CommandProcessor getFallback() {
		return fallback;
	}
}
