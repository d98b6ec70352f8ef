package norterex;

/**
 * A message sink that parses each output line of a command. The lines are still passed on to the
 * wrapped sink.
 */
abstract class LineParser extends DelegatingSink {

  protected LineParser(MessageSink target) {
    super(target);
  }

  public abstract void parseLine(String line);

  @Override
  public void info(String message) {
    super.info(message);
    parseLine(message);
  }
}
