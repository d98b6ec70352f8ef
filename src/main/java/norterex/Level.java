/*
 * Logging levels from TRACE to FATAL, each a singleton instance of its own subclass that decides
 * how log writes a message to a TraceLogger. The constructor is package-private, so only classes
 * in this package can add levels. toString returns the level's name, for example "WARN".
 */
package norterex;

public abstract class Level {

  //######################################################################################################################
  // Constants
  //

  public static final Level TRACE = new ActionTypeA("TRACE");
  public static final Level DEBUG = new ActionTypeB("DEBUG");
  public static final Level INFO = new ActionTypeC("INFO");
  public static final Level WARN = new ActionTypeD("WARN");
  public static final Level ERROR = new StringValueSetter("ERROR");
  public static final Level FATAL = new ValueWriter("FATAL");


  //######################################################################################################################
  // Fields
  //

  private final String name;

  //######################################################################################################################
  // Constructor
  //

  Level(String pName) {
    this.name = pName;
  }

  //######################################################################################################################
  // Methods
  //

  public abstract void log(TraceLogger pLog, Object pMessage);



  /**
   * @see Object#toString()
   */
  @Override
  public String toString() {
    return name;
  }
}
