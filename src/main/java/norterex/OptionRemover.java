/*
 * Log level whose log call writes the content to the logger's debug output.
 */
package norterex;

final class OptionRemover extends LogLevel {

  OptionRemover(String remoteName_) {
    super(remoteName_);
  }

  @Override
  public void log(TraceLogger pLogger, Object content) {
    pLogger.debug(content);
  }
}
