package norterex;

import java.io.File;

/**
 * Something that writes entries and files to an output.
 *
 */
public interface EntryWriter {
    /**
     * Writes the given file into the output.
     *
     * @param title    the entry title
     * @param file     the file to fetch the contents from
     * @param monitor  the message sink
     * @param renderer the value sink
     * @throws ProgramException if anything failed
     */
    void writeFile(String title, File file, MessageSink monitor, ValueSink renderer) throws ProgramException;

    /**
     * Writes an object entry into the output.
     *
     * @param entry   the entry
     * @param monitor the message sink
     * @throws ProgramException if anything failed
     */
    void writeEntry(Named entry, MessageSink monitor) throws ProgramException;

}
