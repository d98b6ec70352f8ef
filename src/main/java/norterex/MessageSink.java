/*
 * Receives informational and error text messages from running tasks.
 */
package norterex;

public interface MessageSink {

    public void info(String msg);

    public void error(String msg);

}
