package norterex;

/**
 * Where the content of a document was last written to. A save hands it on to the next save of the
 * same document, which writes to the same place again; null means nothing was written yet.
 */
public interface Config {
}
