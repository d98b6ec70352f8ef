package norterex;

import java.util.Collection;
import java.util.Set;

/**
 * Offers the owner's repositories, as locations, as completion candidates.
 */
class SetSupplier extends AbstractPathCompleter
{
	final ActionOwner owner;

	SetSupplier(ActionOwner owner)
	{
		this.owner = owner;
	}

	@Override
	protected Set getCandidates()
	{
		return RepositoryLocation.toLocations((Collection)owner.getRepositories());
	}
}
