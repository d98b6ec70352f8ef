package norterex;

/**
 * A choice that is identified by itself and shown with a fixed label.
 */
final class LabeledChoice implements Choice, TextProvider {
	private final String label;

	LabeledChoice(String label) {
		this.label = Checks.notNull(label);
	}

	public String getLabel() {
		return label;
	}

	public String getText() {
		return label;
	}

	@Override
	public String toString() {
		return label;
	}
}
