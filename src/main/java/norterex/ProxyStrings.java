/*
 * Fixed English labels for proxy settings: host, port, and an optional username and password.
 */
package norterex;

public final class ProxyStrings {
  public static String proxyUseLabel() {
    return "Use a proxy server to connect to the internet";
  }

  public static String hostLabel() {
    return "Host";
  }

  public static String portLabel() {
    return "Port";
  }

  public static String authRequiredLabel() {
    return "Proxy requires authentication";
  }

  public static String usernameLabel() {
    return "Username";
  }

  public static String passwordLabel() {
    return "Password";
  }

  /**
   * The application name is inserted into a warning that the password is stored as plain text.
   */
  public static String passwordNote(String appName) {
    return "Note that the password will be stored in plain text"+
        " in "+appName+"'s configuration area!";
  }
}
