package norterex;

final class IdentityComparator implements Matcher {

    /**
     * Matches only the identical instance.
     */
    public boolean matches(Object a, Object b) {
        return a == b;
    }

}
