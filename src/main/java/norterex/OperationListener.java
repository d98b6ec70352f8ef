package norterex;

/**
 * A Request subtype that adds no members.
 */
public interface OperationListener extends Request {
}
