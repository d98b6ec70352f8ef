/*
 * Holds HTTP proxy host, port, user and password and moves them to and from settings storage under
 * the four proxy* keys. Writing sends every field; reading passes each current value alongside its
 * key.
 */
package norterex;

public final class ProxySettings
  implements PanelSettings
{
  private String host;

  /**
   * Registers this class under the name "HttpProxySettings" together with its factory, and returns
   * the registry as the settings maps.
   */
  public static SettingsMaps createSettings()
  {
    ClassRegistry registry = new ClassRegistry();
    registry.registerWithClass("HttpProxySettings", ProxySettings.class, new ProxySettingsFactory());
    return registry;
  }

  /**
   * Port starts at 3128 until it is set or read from settings.
   */
  private int port = 3128;
  private String user;
  private String password;

  public String getHost()
  {
    return this.host;
  }

  public int getPort()
  {
    return this.port;
  }

  public String getUser()
  {
    return this.user;
  }

  public String getPassword()
  {
    return this.password;
  }

  public void setHost(String host)
  {
    this.host = host;
  }

  public void setPort(int port)
  {
    this.port = port;
  }

  public void setUser(String user)
  {
    this.user = user;
  }

  public void setPassword(String password)
  {
    this.password = password;
  }

  public void visit(SettingsStore store)
  {
    store.setString("proxyHost", this.host);
    store.setInteger("proxyPort", this.port);
    store.setString("proxyUser", this.user);
    store.setString("proxyPassword", this.password);
  }

  public void visit(SettingsReader reader)
    throws ToolException
  {
    // The current value is passed with each key, so fields keep their defaults, such as port 3128,
    // when the reader falls back to them.
    this.host = reader.getString("proxyHost", this.host);
    this.port = reader.getInt("proxyPort", this.port);
    this.user = reader.getString("proxyUser", this.user);
    this.password = reader.getString("proxyPassword", this.password);
  }
}
