package norterex;

/**
 * Filter that returns always the same value.
 * Use this as static singleton;
 */
public final class ConstantFilter implements StringMatcher {
	/**
	 * Shared instances; the constructor is private so only these two exist.
	 */
	public static final StringMatcher TRUE = new ConstantFilter(true);
	public static final StringMatcher FALSE = new ConstantFilter(false);

	private final boolean value;

	private ConstantFilter(boolean b) {
		value = b ? true : false;
	}

	public boolean matches(String text) {
		return value;
	}
}
