/*
 * An immutable pair of start and end refs tied to a container key; a missing end ref defaults to
 * the start. Equality and the hash code use the container and both refs, and getNodeModel and
 * getSelectionModel return the container and the start ref.
 */
package norterex;

public abstract class RefRange implements Node {

    private final ObjectIdKey container;

    private final GitRef from;

    private final GitRef to;

    protected RefRange(ObjectIdKey container, GitRef from, GitRef to) {
        this.container = Checks.notNull(container);
        this.from = Checks.notNull(from);
        // With a null end the range becomes a single ref: a range built with (c, A, null) equals
        // one built with (c, A, A), and isSingleRef is true for both.
        if (to == null) {
            to = from;
        }
        this.to = to;
    }

    public ObjectIdKey getContainer() {
        return container;
    }

    public GitRef getFrom() {
        return from;
    }

    public GitRef getTo() {
        return to;
    }

    public ObjectIdKey getNodeModel() {
        return container;
    }

    public GitRef getSelectionModel() {
        return from;
    }

    public boolean isSingleRef() {
        return getFrom().equals(getTo());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RefRange)) {
            return false;
        }

        final RefRange commitRange = (RefRange) o;

        if (!container.equals(commitRange.container)) {
            return false;
        }
        if (to != null ? !to.equals(commitRange.to) : commitRange.to != null) {
            return false;
        }
        if (!from.equals(commitRange.from)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result;

        result = container.hashCode();
        // Combines the same three fields that equals compares, using a multiplier of 31, so equal
        // ranges get equal hash codes.
        result = 31 * result + from.hashCode();
        result = 31 * result + (to != null ? to.hashCode() : 0);

        return result;
    }

}
