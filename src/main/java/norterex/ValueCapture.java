package norterex;

/**
 * Log writer that keeps the last line written for one specific ActionId in a caller-supplied
 * one-element array.
 */
final class ValueCapture extends LogPrefixer {
	
	final ActionId target;
	final String[] holder;
	
	ValueCapture(LabelProvider3 delegate, ActionId target, String[] holder) {
		super(delegate);
		this.target = target;
		this.holder = holder;
	}
	
	protected void write(String line, ActionId labelProviders) {
		// The ids are compared by identity. Later matches overwrite earlier ones, and lines for
		// other ids are not kept.
		if (labelProviders == target) {
			this.holder[0] = line;
		}
	}
	
}
