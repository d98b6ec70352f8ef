package norterex;

final class ModificationComparator extends NoIconRenderer {

    public ModificationComparator () {
        super ("Modification");
    }

    /**
     * Sorts by the rank from statusRank and reverses the order when ascendingOrder is false.
     */
    public int compareStatuses(final StatusItem left, final StatusItem right, final boolean ascendingOrder) {
        return CompareUtils.signedBy (CompareUtils.compareLongs (statusRank (left.getStatus ()), statusRank (right.getStatus ())), ascendingOrder);
    }

    /**
     * Any status not listed, null included, throws UnknownStatusException.
     */
    protected String describeStatus(final StatusItem file) {
        final StatusKind status = file.getStatus ();
        if (status == StatusKind.UNMODIFIED) {
        	return "Unmodified";
        }
        if (status == StatusKind.MODIFIED) {
        	return "Modified";
        }
        if (status == StatusKind.ADDED) {
        	return "Added";
        }
        if (status == StatusKind.DELETED) {
        	return "Deleted";
        }
        if (status == StatusKind.MODE_MODIFIED) {
        	return "Mode-modified";
        }
        throw new UnknownStatusException (String.valueOf (status));
    }

    /**
     * Ranks run unmodified, mode-modified, modified, added, deleted; mode-only changes sort before
     * content changes.
     */
    private static int statusRank(final StatusKind status) {
        if (status == StatusKind.UNMODIFIED) {
        	return 0;
        }
        if (status == StatusKind.MODE_MODIFIED) {
        	return 1;
        }
        if (status == StatusKind.MODIFIED) {
        	return 2;
        }
        if (status == StatusKind.ADDED) {
        	return 3;
        }
        if (status == StatusKind.DELETED) {
        	return 4;
        }
        throw new UnknownStatusException (String.valueOf (status));
    }

	@Override
	protected String describeValue (final Object value) {
		return describeStatus ((StatusItem) value);
	}

	public int compareValues (final Object left, final Object right, final boolean ascendingOrder) {
		return compareStatuses ((StatusItem) left, (StatusItem) right, ascendingOrder);
	}

}
