/*
 * Do-nothing singleton that serves as its own change source. Every renderer lookup returns the
 * same empty RegionRenderer, and combine returns null.
 */
package norterex;

public final class EmptyHandler implements ChangeSource, Item2 {

    /**
     * The constructor is private, so this is the only instance.
     */
    public static final Item2 INSTANCE = new EmptyHandler();

    /**
     * Created once, so first, second and third all return this same object whatever line they are
     * given.
     */
    private final RegionRenderer EMPTY = RegionRenderer.create();

    private EmptyHandler() {
    }

    @Override
    public ChangeSource get() {
        return this;
    }

    @Override
    public RegionRenderer second(TextLine line, boolean delete) {
        return EMPTY;
    }

    @Override
    public RegionRenderer third(TextLine line, boolean delete) {
        return EMPTY;
    }

    @Override
    public RegionRenderer first(TextLine line) {
        return EMPTY;
    }

    @Override
    public CombinedRegion combine(TextLine line, RegionRenderer renderer, RegionRenderer renderer2) {
        return null;
    }
}
