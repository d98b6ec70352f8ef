package norterex;

/**
 * Log level that writes at error.
 */
final class SettingWriterE extends LogLevel {

  SettingWriterE(String remoteName_) {
    super(remoteName_);
  }

  @Override
  public void log(TraceLogger pLogger, Object content) {
    pLogger.error(content);
  }
}
