package norterex;

/**
 * Where the content of a document was last read from or written to: its getContext gives the
 * line separator that was used there, or null when none is known. A save hands it on to the next
 * save of the same document, which writes with the same separator again.
 */
public interface Config extends ContextProvider {
}
