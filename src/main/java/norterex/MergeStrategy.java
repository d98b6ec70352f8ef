/*
 * Three named merge strategy constants built on EnumValue; the private constructor stops callers
 * from making more.
 */
package norterex;

/**
 * Merge strategy constants.
 */
public final class MergeStrategy extends EnumValue {

    public static final MergeStrategy FAST_FORWARD = new MergeStrategy("fast-forward");
    public static final MergeStrategy NO_FAST_FORWARD = new MergeStrategy("no-fast-forward");
    public static final MergeStrategy SQUASH = new MergeStrategy("squash");

    private MergeStrategy(String name) {
        super(name);
    }
}
