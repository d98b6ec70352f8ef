/*
 * Access to a repository session and to fetching a remote branch through a filter.
 */
package norterex;

import java.util.List;

public interface RepositoryAccess
{
	ContentMatcher getSession();

	List fetch(String remoteName, String remoteBranch, Checkable2 filter) throws DefaultContainer;
}
