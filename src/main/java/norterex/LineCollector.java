/*
 * Turns a reader's text into a list of line strings. readLines starts a fresh list, runs the
 * cancellable processing over a buffered reader, and returns an ArrayList copy. processLine
 * appends '\n' to each line that had a break before storing it.
 */
package norterex;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class LineCollector extends LineProcessor {
    private List lines;

    @Override
    protected final void processLine( final StringBuffer line, final boolean hasLineBreak ) {
        if (hasLineBreak) {
            line.append('\n');
        }
        lines.add(line.toString());
    }

    public final List readLines( final Reader reader, final Condition2 progress ) throws IOException {
        lines = new LinkedList();
        processCancellable(new BufferedReader(reader), progress);
        return new ArrayList(lines);
    }

}
