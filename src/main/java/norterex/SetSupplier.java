package norterex;

import java.util.Collection;
import java.util.Set;

/**
 * Offers the paths of the files selected in the commit dialog as completion candidates.
 */
class SetSupplier extends AbstractPathCompleter
{
	final CommitPanel2 owner;

	SetSupplier(CommitPanel2 owner)
	{
		this.owner = owner;
	}

	@Override
	protected Set getCandidates()
	{
		return RepositoryLocation.toLocations((Collection)owner.getSelectedFiles());
	}
}
