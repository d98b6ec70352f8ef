/*
 * Node holding two object ids and two refs. fromVersion must be a tag, and toVersion defaults to
 * fromVersion. getNodeModel returns the to id and getSelectionModel the fromVersion ref. equals
 * and hashCode use all four fields.
 */
package norterex;

public final class ObjectNode implements Node {

    private final ObjectIdKey from;
    private final ObjectIdKey to;
    private final GitRef fromVersion;
    private final GitRef toVersion;

    public ObjectNode( ObjectIdKey from,
                       ObjectIdKey to,
                       GitRef      fromVersion,
                       GitRef      toVersion )
    {
        // Throws through Checks.check when fromVersion is null or not a tag. This check runs
        // before the ids are checked for null.
        Checks.check( fromVersion != null &&
                      fromVersion.isTag() );

        this.from         = Checks.notNull( from );
        this.to           = Checks.notNull( to );
        this.fromVersion  = fromVersion;
        // Because of this fallback, toVersion is non-null after construction, so the null branches
        // in equals and hashCode are not taken for nodes built here.
        this.toVersion    = toVersion != null ? toVersion : fromVersion;
    }

    public ObjectIdKey getNodeModel() {
        return to;
    }

    public GitRef getSelectionModel() {
        return fromVersion;
    }

    public boolean equals( Object obj ) {
        if ( obj == this )
            return true;

        if ( !( obj instanceof ObjectNode )  )
            return false;

        ObjectNode other = ( ObjectNode ) obj;

        if ( !from.equals( other.from ) ) {
            return false;
        }
        else if ( toVersion != null ? !toVersion.equals( other.toVersion )
                                    : other.toVersion != null )
        {
            return false;
        }
        else if ( !fromVersion.equals( other.fromVersion ) ) {
            return false;
        }
        else if ( !CompareUtils.areEqual( to, other.to ) ) {
            return false;
        }

        return true;
    }

    public int hashCode() {
        int result;

        result = from.hashCode();

        // Combines the fields in the order from, to, fromVersion, toVersion with multiplier 31.
        result = 31 * result + to.hashCode();
        result = 31 * result + fromVersion.hashCode();
        result = 31 * result + ( toVersion != null ? toVersion.hashCode() : 0 );

        return  result;
    }

    public ObjectIdKey getFrom() {
        return from;
    }
}
