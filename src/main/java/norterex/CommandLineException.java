package norterex;

/**
 * Thrown when a command line cannot be built from its settings, e.g. when no command is given.
 */
final class CommandLineException extends Exception {

  CommandLineException(String message) {
    super(message);
  }
}
