package norterex;

/**
 * Indentation options of the smart-edit settings. They live only while the program runs: the
 * settings create them on first use and never save or load them.
 */
public final class IndentOptions {

  public IndentOptions() {
  }
}
