package norterex;

import java.io.OutputStream;

/**
 * Writes the content a path has in one of the repository's trees, or at one stage of the index,
 * into a stream. An implementation that cannot serve a call throws FeatureException, so that a
 * fallback can take it over.
 */
public interface RecordWriter {
  /**
   * Tells whether the path has content in the given tree.
   */
  boolean canWrite(UnixPath path, RecordSet tree) throws ProgramException;

  void write(UnixPath path, RecordSet tree, OutputStream stream) throws ProgramException;

  /**
   * Tells whether the index holds the path at the given stage.
   */
  boolean canWriteGraph(UnixPath path, MergeStage stage) throws ProgramException;

  void writeGraph(UnixPath path, MergeStage stage, OutputStream stream) throws ProgramException;
}
