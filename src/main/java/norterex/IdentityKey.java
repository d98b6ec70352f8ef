/*
 * Key that compares a wrapped object by reference identity instead of its own equals and hashCode,
 * caching the identity hash at construction.
 */
package norterex;

final class IdentityKey {
    private final Object target;
    private final int identityHash;

    IdentityKey(Object input) {
        this.target=input;
        this.identityHash=System.identityHashCode(input);
    }

    final Object getTarget() {
        return this.target;
    }

    @Override
    public int hashCode() {
        return this.identityHash;
    }

    @Override
    public boolean equals(Object candidate) {
        // Two keys around distinct but equal objects are not equal.
        if ((candidate == null) || (candidate.getClass() != this.getClass()))
            return false;
        else
            return (this.target == ((IdentityKey) candidate).target);
    }
}
