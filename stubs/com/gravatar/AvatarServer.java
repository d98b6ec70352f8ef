package com.gravatar;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

/**
 * Stands in for the Gravatar image service (www.gravatar.com/avatar/HASH.jpg?s=SIZE) on this
 * machine. For the MD5 hash it is asked for it draws a SIZE x SIZE image whose colour is the
 * hash's first three bytes, and serves it as JPEG; a path that is not a hash gives 404. Point the
 * program at it with -Dnorterex.gravatarUrl=http://127.0.0.1:PORT/avatar/
 * Run: java com.gravatar.AvatarServer PORT
 */
public final class AvatarServer implements HttpHandler {
  public static final String PREFIX = "/avatar/";

  /** Starts the server on the given port of 127.0.0.1 (0 takes a free one). */
  public static HttpServer start(int port) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext(PREFIX, new AvatarServer());
    server.start();
    return server;
  }

  public static void main(String[] args) throws IOException {
    HttpServer server = start(Integer.parseInt(args[0]));
    System.out.println("avatar stand-in on http://127.0.0.1:" + server.getAddress().getPort() + PREFIX);
  }

  /** The colour drawn for a hash of 32 hex digits. */
  public static Color colorOf(String hash) {
    return new Color(Integer.parseInt(hash.substring(0, 6), 16));
  }

  public void handle(HttpExchange exchange) throws IOException {
    String hash = exchange.getRequestURI().getPath().substring(PREFIX.length());
    if (hash.endsWith(".jpg")) {
      hash = hash.substring(0, hash.length() - 4);
    }
    int size = 80;
    String query = exchange.getRequestURI().getQuery();
    if (query != null && query.startsWith("s=")) {
      size = Integer.parseInt(query.substring(2));
    }
    if (!hash.matches("[0-9a-f]{32}")) {
      exchange.sendResponseHeaders(404, -1);
      exchange.close();
      return;
    }
    BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
    Graphics2D g = image.createGraphics();
    g.setColor(colorOf(hash));
    g.fillRect(0, 0, size, size);
    g.dispose();
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ImageIO.write(image, "jpg", bytes);
    exchange.getResponseHeaders().set("Content-Type", "image/jpeg");
    exchange.sendResponseHeaders(200, bytes.size());
    OutputStream out = exchange.getResponseBody();
    out.write(bytes.toByteArray());
    out.close();
  }
}
