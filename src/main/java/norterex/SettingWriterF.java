package norterex;

/**
 * Log level that writes at fatal.
 */
final class SettingWriterF extends LogLevel {

  SettingWriterF(String remoteName_) {
    super(remoteName_);
  }

  @Override
  public void log(TraceLogger pLogger, Object content) {
    pLogger.fatal(content);
  }
}
