package standin;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the vendor's update server (the "autoupdate" address of the check for a new
 * version), which cannot be reached. A small HTTP server on the loopback address that answers
 * every request with the version document UpdateChecker2 reads: one product id with one version
 * (name, date yyyy-MM-dd, download location on this server), all taken from its inputs.
 * <p>
 * Run: java -cp norterex.jar standin.UpdateServer PORT PRODUCT-ID VERSION DATE, then start the
 * program with -Dnorterex.check-for-new-version-url=http://127.0.0.1:PORT/autoupdate
 */
public final class UpdateServer {
  private final HttpServer server;
  private final String productId;
  private final String version;
  private final String date;

  public UpdateServer(int port, String productId, String version, String date) throws IOException {
    this.productId = productId;
    this.version = version;
    this.date = date;
    this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    this.server.createContext("/", new HttpHandler() {
      public void handle(HttpExchange exchange) throws IOException {
        byte[] body = document().getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        exchange.sendResponseHeaders(200, body.length);
        OutputStream out = exchange.getResponseBody();
        try {
          out.write(body);
        } finally {
          exchange.close();
        }
      }
    });
    this.server.start();
  }

  public int getPort() {
    return server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  String document() {
    return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
        + "<products>\n"
        + "  <product>\n"
        + "    <id>" + escape(productId) + "</id>\n"
        + "    <version>\n"
        + "      <name>" + escape(version) + "</name>\n"
        + "      <date>" + escape(date) + "</date>\n"
        + "      <location>http://127.0.0.1:" + getPort() + "/download/" + escape(version) + "</location>\n"
        + "    </version>\n"
        + "  </product>\n"
        + "</products>\n";
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
  }

  public static void main(String[] args) throws IOException {
    UpdateServer server = new UpdateServer(Integer.parseInt(args[0]), args[1], args[2], args[3]);
    System.out.println("Update stand-in on http://127.0.0.1:" + server.getPort() + "/autoupdate");
  }
}
