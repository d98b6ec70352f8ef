/*
 * Wraps two record writers so that each of the four writer operations is tried on the primary
 * first and repeated with the same arguments on the fallback only when the primary throws
 * FeatureException. Any other ProgramException from the primary, and any exception from the
 * fallback, reaches the caller unchanged.
 */
package norterex;

import java.io.OutputStream;

/**
 * Record writer that delegates to a primary writer and falls back to a
 * secondary one if the primary throws a {@code FeatureException}.
 */
public class FallbackHandler3 implements RecordWriter {

  public FallbackHandler3(RecordWriter primary, RecordWriter secondary) {
    this.primary = primary;
    this.fallback = secondary;
  }


  public RecordWriter getPrimary() {
    return this.primary;
  }


  public RecordWriter getFallback() {
    return this.fallback;
  }


  /**
   * A false answer from the primary is returned as it is; the fallback is asked only when the
   * primary throws FeatureException.
   */
  public boolean canWrite(final UnixPath modelPath,
                          final RecordSet sequence) throws ProgramException
  {
    try {
      return getPrimary().canWrite(modelPath, sequence);
    } catch (final FeatureException thr) {
      return getFallback().canWrite(modelPath, sequence);
    }
  }


  /**
   * Both writers get the same stream, so if the primary throws FeatureException after writing some
   * bytes, those bytes stay in the stream ahead of the fallback's output.
   */
  public void write(final UnixPath modelPath,
                    final RecordSet records,
                    final OutputStream stream) throws ProgramException
  {
    try {
      getPrimary().write(modelPath, records, stream);
    } catch (final FeatureException thr) {
      getFallback().write(modelPath, records, stream);
    }
  }


  public boolean canWriteGraph(final UnixPath modelPath,
                               final MergeStage graph) throws ProgramException
  {
    try {
      return getPrimary().canWriteGraph(modelPath, graph);
    } catch (final FeatureException thr) {
      return getFallback().canWriteGraph(modelPath, graph);
    }
  }


  public void writeGraph(final UnixPath modelPath,
                         final MergeStage graph,
                         final OutputStream stream) throws ProgramException
  {
    try {
      getPrimary().writeGraph(modelPath, graph, stream);
    } catch (final FeatureException thr) {
      getFallback().writeGraph(modelPath, graph, stream);
    }
  }



// Members
  private final RecordWriter primary;
  private final RecordWriter fallback;
}
