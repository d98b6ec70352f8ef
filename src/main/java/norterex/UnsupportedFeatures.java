/*
 * Implements RepositoryCommands with every operation shown throwing FeatureException through
 * unsupported(), so callers get a checked failure and never a result.
 */
package norterex;

import java.util.EnumSet;
import java.util.List;

/**
 * Implementation of {@link RepositoryCommands} whose operations always fail.
 */
public class UnsupportedFeatures implements RepositoryCommands {

	/**
	 * @throws FeatureException always
	 */
	@Override
	public CommitDetails openRepository(ObjectIdKey commitSha) throws FeatureException {
		unsupported();
		// Never reached, because unsupported() always throws; the return only satisfies the
		// method's declared type.
		return null;
	}

	/**
	 * @throws FeatureException always
	 */
	@Override
	public void commit(List includedFiles, List includedDirectories, List excludedFiles, EnumSet options,
			String message, String author, String email, boolean details, Matcher fetchOptions) throws FeatureException {
		unsupported();
	}

	/**
	 * @throws FeatureException always
	 */
	@Override
	public void merge(Matcher matcher, Matcher matcher2) throws FeatureException {
		unsupported();
	}

	private static void unsupported() throws FeatureException {
		throw new FeatureException("features is not implemented");
	}

}
