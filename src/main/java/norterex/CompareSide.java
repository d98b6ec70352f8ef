package norterex;

import java.io.File;

/**
 * One side of a file comparison: the file whose content is shown, its title, the writer that saves
 * edits back (null for a read-only side), the listener that reads and writes its text, and the
 * executor its work runs on.
 */
final class CompareSide implements RepositoryContext6 {

  private final File file;
  private final String title;
  private final Task writer;
  private final Listener2 listener;
  private final TaskRunner2 executor;

  /**
   * File, title, listener and executor must not be null; a null writer makes the side read-only.
   */
  CompareSide(File file, String title, Task writer, Listener2 listener, TaskRunner2 executor) {
    this.file = Checks.notNull(file);
    this.title = Checks.notNull(title);
    this.writer = writer;
    this.listener = Checks.notNull(listener);
    this.executor = Checks.notNull(executor);
  }

  public String getTitle() {
    return title;
  }

  /**
   * The writer that saves this side, or null when the side cannot be edited.
   */
  public Task getFile() {
    return writer;
  }

  /**
   * A fresh source of the shown file's content, or null when the file is not there (no version of
   * it on this side).
   */
  public StreamOpener getContent() {
    return file.exists() ? new FileSource(file) : null;
  }

  /**
   * Reads and writes the side's text in its encoding.
   */
  public Listener2 getContentType() {
    return listener;
  }

  public String getName() {
    return title;
  }

  public StreamOpener getConfig() {
    return getContent();
  }

  /**
   * The writer that saves this side, or null when the side cannot be edited.
   */
  public Task getSettings() {
    return writer;
  }

  public File getDirectory() {
    return file;
  }

  public ReaderFactory2 getIndex() {
    return listener;
  }

  public Config getState() {
    return listener;
  }
}
