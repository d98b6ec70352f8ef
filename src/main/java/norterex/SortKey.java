/*
 * Holds an upper-cased name and a non-negative index, flagged valid when the name starts with A–Z,
 * Ä, Ö, Ü or a digit.
 */
package norterex;

final class SortKey {

    public SortKey(final String name, final int index) {
        Checks.check (name.length () > 0);
        Checks.check (index >= 0);

        final char code = name.charAt (0);
    	// Validity is tested on the original first character, so "abc" is invalid even though its
    	// stored name is "ABC".
    	this.valid = isUpperLetter (code) || isDigit (code);
        this.name = name.toUpperCase ();
        this.index = index;
    }

    @Override
    public String toString() {
        // Name "ab" with index 2 prints as "AB", 2 with the quotes included.
        return '"' + name + "\", " + index;
    }

    public String getUpperName() {
        return name;
    }

    public int getIndex() {
        return index;
    }

    private boolean isUpperLetter(final char ch) {
        return (ch >= 'A' && ch <= 'Z') || ch == 'Ä' || ch == 'Ö' || ch == 'Ü';
    }

    public boolean isValid() {
        return valid;
    }

    private boolean isDigit(final char ch) {
        return ch >= '0' && ch <= '9';
    }

    private final String name;
    private final int index;
    private final boolean valid;

}
