/*
 * Renders and sorts rows by their FileStatus4 kind in the "Modification" column. toText maps a
 * status to a label, and compareValues orders statuses by a fixed rank. Both take Object values
 * and cast them to Row.
 */
package norterex;

final class ModificationComparator extends NoIconRenderer {

    public ModificationComparator () {
        super ("Modification");
    }

    public int compareStatuses(final Row left, final Row right, final boolean ascendingOrder) {
        // Ranks are widened to long for compareLongs; e.g. NEW (0) against DELETED (4) compares 0
        // with 4, and signedBy then applies ascendingOrder to the result.
        return CompareUtils.signedBy (CompareUtils.compareLongs (statusRank (left.getKind ()), statusRank (right.getKind ())), ascendingOrder);
    }

    /**
     * Any status not listed, null included, throws IllegalLineException.
     */
    protected String describeStatus(final Row file) {
        final FileStatus4 status = file.getKind ();
        if (status == FileStatus4.NEW) {
        	return "Unmodified";
        }
        if (status == FileStatus4.MODIFIED) {
        	return "Modified";
        }
        if (status == FileStatus4.ADDED) {
        	return "Added";
        }
        if (status == FileStatus4.DELETED) {
        	return "Deleted";
        }
        if (status == FileStatus4.MERGED) {
        	return "Mode-modified";
        }
        throw new IllegalLineException (String.valueOf (status));
    }

    /**
     * The sort order differs from the order in describeStatus: MERGED ranks right after NEW. A
     * status not listed here throws IllegalLineException.
     */
    private static int statusRank(final FileStatus4 status) {
        if (status == FileStatus4.NEW) {
        	return 0;
        }
        if (status == FileStatus4.MERGED) {
        	return 1;
        }
        if (status == FileStatus4.MODIFIED) {
        	return 2;
        }
        if (status == FileStatus4.ADDED) {
        	return 3;
        }
        if (status == FileStatus4.DELETED) {
        	return 4;
        }
        throw new IllegalLineException (String.valueOf (status));
    }

	@Override
	protected String toText (final Object value) {
		return describeStatus ((Row) value);
	}

	public int compareValues (final Object left, final Object right, final boolean ascendingOrder) {
		return compareStatuses ((Row) left, (Row) right, ascendingOrder);
	}

}
