/*
 * Log level whose log call writes the content at info level.
 */
package norterex;

final class OptionAdder extends LogLevel {

  OptionAdder(String remoteName_) {
    super(remoteName_);
  }

  @Override
  public void log(TraceLogger pLogger, Object content) {
    pLogger.info(content);
  }
}
