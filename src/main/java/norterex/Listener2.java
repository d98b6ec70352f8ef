package norterex;

/**
 * Reads and writes the text of a file with one encoding: a reader factory for loading, a writer
 * factory for saving, and the place a save writes to again, so the next save uses the same
 * encoding. getContext gives the content (the line separator) written with the text.
 */
public interface Listener2 extends ReaderFactory2, WriterFactory, Config {
  WritableContent getContext();
}
