package norterex;

/**
 * The parts a text was split into, in text order, each with the offset in the text where it
 * starts.
 */
public class LookupResult {
    private final String[] tokens;
    private final int[] offsets;

    public LookupResult(String[] tokens, int[] offsets) {
        this.tokens = tokens;
        this.offsets = offsets;
    }

    public String[] getTokens() {
        return tokens;
    }

    public int[] getOffsets() {
        return offsets;
    }
}
