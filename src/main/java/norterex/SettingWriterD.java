package norterex;

/**
 * Log level that writes at warn.
 */
final class SettingWriterD extends LogLevel {

  SettingWriterD(String remoteName_) {
    super(remoteName_);
  }

  @Override
  public void log(TraceLogger pLogger, Object content) {
    pLogger.warn(content);
  }
}
