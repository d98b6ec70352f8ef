package norterex;

/**
 *  Source for loggers.
 *
 */
public interface LoggerSource {
  /**
   *  Gets the logger with the given name.
   *
   *  @param  loggerName    Name of the logger.
   *
   *  @return   The logger with the given name.
   */
  public TraceLogger getLogger(String loggerName);
}
