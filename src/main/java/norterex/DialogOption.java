package norterex;

/**
 * Closed set of four dialog choices, compared by identity. The private constructor prevents
 * further instances, and toString returns the constant's name.
 */
public final class DialogOption {

	public static final DialogOption AFFIRMATION = new DialogOption("AFFIRMATION");
	public static final DialogOption AFFIRMATION_DANGEROUS = new DialogOption("AFFIRMATION_DANGEROUS");
	public static final DialogOption CANCEL = new DialogOption("CANCEL");
	public static final DialogOption OTHER = new DialogOption("OTHER");

	private final String label;

	private DialogOption(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}

}
