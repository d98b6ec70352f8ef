package norterex;

/**
 * Tells whether two lines of text count as matching; a long comparison may be cancelled through
 * the checkable it is given.
 */
public interface ContentMatcher {

	boolean matches(String left, String right, Checkable2 options) throws DefaultContainer;

}
