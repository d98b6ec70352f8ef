/*
 * Adds no members and serves only as a distinct RepoException subtype.
 */
package norterex;

@SuppressWarnings("serial")
public class DefaultContainer extends RepoException
{
}
