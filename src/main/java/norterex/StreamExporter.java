/*
 * Meets the RecordWriter contract but writes nothing. Every method first calls features().
 * canWrite and canWriteGraph then return false, and both write methods end right after that call,
 * so no output stream is written.
 */
package norterex;

import java.io.OutputStream;

public class StreamExporter extends FileBatchCommand implements RecordWriter {

  // **************************************************************************
  // public API
  // **************************************************************************

  public StreamExporter(RepositoryContext3 cx_) {
    super(cx_);
  }

  public boolean canWrite(UnixPath path, RecordSet type) {
    features();
    // Every path and record type gets false here, so callers should never reach write.
    return false;
  }

  public void write(UnixPath path, RecordSet type, OutputStream output) {
    features();
  }

  public boolean canWriteGraph(UnixPath path, MergeStage rule) {
    features();
    return false;
  }

  public void writeGraph(UnixPath path, MergeStage rule, OutputStream output) {
    features();
  }
}
