package norterex;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

/**
 * The loaded lines of the two sides of a comparison. A side whose content could not be loaded is
 * disabled and has no lines.
 */
final class ComparisonResult {
  private static final TraceLogger log = ServiceLocator.find("sg.compare");

  private final DiffModel left;
  private final DiffModel right;

  /**
   * Loads both sides; a side that fails to load is reported to the window and stays disabled.
   */
  static ComparisonResult create(StreamOpener leftContent, StreamOpener rightContent,
                                 ReaderFactory2 leftReader, ReaderFactory2 rightReader, ParentWindow window) {
    return new ComparisonResult(load(leftContent, leftReader, window), load(rightContent, rightReader, window));
  }

  /**
   * Loads both sides, checking the monitor while reading; read errors are thrown.
   */
  static ComparisonResult create(ReaderFactory2 leftReader, ReaderFactory2 rightReader,
                                 StreamOpener leftContent, StreamOpener rightContent, Monitor monitor)
      throws IOException, CancelledException2 {
    DiffModel left = leftContent != null ? DiffModel.loadWithContext(leftContent, leftReader, monitor) : null;
    DiffModel right = rightContent != null ? DiffModel.loadWithContext(rightContent, rightReader, monitor) : null;
    return new ComparisonResult(left, right);
  }

  private static DiffModel load(StreamOpener content, ReaderFactory2 reader, ParentWindow window) {
    if (content == null) {
      return null;
    }
    try {
      return DiffModel.load(content, reader);
    } catch (IOException e) {
      ErrorReports.reportIoError(e, window, log);
      return null;
    }
  }

  private ComparisonResult(DiffModel left, DiffModel right) {
    this.left = left;
    this.right = right;
  }

  /**
   * True when both sides loaded with the same lines.
   */
  boolean isUnchanged() {
    return left != null && right != null && left.getLines().equals(right.getLines());
  }

  /** Whether the left side loaded and can be shown. */
  boolean getLeftRoot() {
    return left != null;
  }

  /** Whether the right side loaded and can be shown. */
  boolean getRightRoot() {
    return right != null;
  }

  List getLeftContents() {
    return left != null ? left.getLines() : Collections.EMPTY_LIST;
  }

  List getRightContents() {
    return right != null ? right.getLines() : Collections.EMPTY_LIST;
  }
}
