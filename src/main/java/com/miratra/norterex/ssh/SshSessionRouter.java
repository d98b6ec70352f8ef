package com.miratra.norterex.ssh;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Routes SSH sessions by ID to the connection opener bound to that ID.
 */
public interface SshSessionRouter {

  void openSession(long id, String host, int port, String user, String command, InputStream in, OutputStream out);

  void bindConnection(long id, ConnectionOpener factory);

  void setConnectionOpener(ConnectionOpener opener);

}
