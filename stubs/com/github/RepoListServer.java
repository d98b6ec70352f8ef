package com.github;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for GitHub's retired repository list API (github.com/api/v2/xml/repos/show/USER) on
 * this machine. For USER it lists the bare repositories ROOT/USER/NAME.git of the folder it is
 * given, as an XML "repositories" array: name, description (the repository's description file),
 * homepage, url, owner and private for each; an unknown user gives 404. Point the program at it
 * with -Dnorterex.githubUrl=http://127.0.0.1:PORT/api/v2/xml/ and let it clone from the same
 * folder with -Dnorterex.githubCloneUrl=ROOT/
 * Run: java com.github.RepoListServer PORT ROOT
 */
public final class RepoListServer implements HttpHandler {
  public static final String PREFIX = "/api/v2/xml/repos/show/";

  private final File root;

  public RepoListServer(File root) {
    this.root = root;
  }

  /** Starts the server for ROOT on the given port of 127.0.0.1 (0 takes a free one). */
  public static HttpServer start(int port, File root) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(PREFIX, new RepoListServer(root));
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]), new File(args[1]));
    System.out.println("github stand-in on http://127.0.0.1:" + server.getAddress().getPort() + "/api/v2/xml/");
  }

  public void handle(HttpExchange exchange) throws IOException {
    String user = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring(PREFIX.length()), "UTF-8");
    File userDir = new File(root, user);
    if (user.length() == 0 || user.indexOf('/') >= 0 || user.startsWith(".") || !userDir.isDirectory()) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    String[] names = userDir.list();
    Arrays.sort(names);
    StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<repositories type=\"array\">\n");
    for (String name : names) {
      File repo = new File(userDir, name);
      // a bare repository: NAME.git with HEAD, objects and refs directly inside
      if (!name.endsWith(".git") || !new File(repo, "HEAD").isFile() || !new File(repo, "objects").isDirectory()
          || !new File(repo, "refs").isDirectory()) {
        continue;
      }
      File descriptionFile = new File(repo, "description");
      String description = descriptionFile.isFile()
          ? new String(Files.readAllBytes(descriptionFile.toPath()), StandardCharsets.UTF_8).trim() : "";
      xml.append("  <repository>\n");
      element(xml, "name", name.substring(0, name.length() - 4));
      element(xml, "description", description);
      element(xml, "homepage", "");
      element(xml, "url", repo.getAbsoluteFile().toURI().toString());
      element(xml, "owner", user);
      xml.append("    <private type=\"boolean\">false</private>\n");
      xml.append("  </repository>\n");
    }
    xml.append("</repositories>\n");
    byte[] body = xml.toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    OutputStream out = exchange.getResponseBody();
    out.write(body);
    out.close();
  }

  private static void element(StringBuilder xml, String name, String text) {
    xml.append("    <").append(name).append('>');
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '<') {
        xml.append("&lt;");
      } else if (c == '>') {
        xml.append("&gt;");
      } else if (c == '&') {
        xml.append("&amp;");
      } else {
        xml.append(c);
      }
    }
    xml.append("</").append(name).append(">\n");
  }
}
