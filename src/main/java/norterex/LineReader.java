/*
 * Splits a Document2 into lines, one line per call, reusing a single buffer. Each NamedFlag pairs
 * the line text with whether a newline ended it.
 */
package norterex;

/**
 * Reads a document line-wise.
 */
public final class LineReader {

    private final StringBuilder buffer = new StringBuilder(512);

    private final DocumentCharReader2 reader;

    public LineReader(Document2 document) {
        Checks.notNull(document);
        reader = DocumentCharReader2.create(document);
    }

    public boolean hasMore() {
        return reader.hasNext();
    }

    /**
     * Call only while hasMore is true, since the first character is read without a check. A
     * document ending in a newline yields no extra empty line.
     */
    public NamedFlag readLine() {
        while (true) {
            char c = reader.nextChar();
            if (c == '\n') {
                return new NamedFlag(StringUtils.getAndClear(buffer), true);
            }
            buffer.append(c);
            // A last line with no trailing newline comes back flagged false.
            if (!reader.hasNext()) return new NamedFlag(StringUtils.getAndClear(buffer), false);
        }
    }
}
