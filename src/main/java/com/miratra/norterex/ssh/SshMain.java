package com.miratra.norterex.ssh;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;

import norterex.DefaultLoggerFactory;
import norterex.Log4jLoggerFactory;
import norterex.ServiceLocator;
import norterex.SingleInstance;
import norterex.TeeInputStream;
import norterex.TeeOutputStream;

/**
 * Helper process that relays standard input, output and error through a single running instance
 * and copies each stream to a log file.
 */
public final class SshMain {

  public static void main(String[] args) throws IOException {
    // The temp directory, port and session ID come from system properties; a missing or invalid
    // value exits with -1.
    final File tempDir = resolveTempDir();
    final int port = readPort();
    final long id = readSessionId();
    configureLogging(tempDir);

    try {
      final int exitCode = SingleInstance.runSshProxy(
          new TeeInputStream(
              System.in,
              new FileOutputStream(File.createTempFile("norterex-ssh-in", ".log", tempDir))),
          new TeeOutputStream(
              System.out,
              new FileOutputStream(File.createTempFile("norterex-ssh-out", ".log", tempDir))),
          new TeeOutputStream(
              System.err,
              new FileOutputStream(File.createTempFile("norterex-ssh-err", ".log", tempDir))),
          id,
          port,
          args);

      // The process exits with the code returned by the instance; any exception is logged and
      // exits with -1.
      System.exit(exitCode);
    } catch (Exception e) {
      ServiceLocator.find("ssh").error(e);
      System.exit(-1);
    }
  }

  private static File resolveTempDir() {
    final String tempDirPath = System.getProperty("norterex.tempDir", null);
    if (tempDirPath == null) {
      System.err.println("no temp dir defined (-dsmartgit.tempDir=<temp-dir>)");
      System.exit(-1);
    }

    File tempDir = new File(tempDirPath);
    if (!tempDir.isDirectory()) {
      System.err.println("specified temp dir is invalid (" + tempDirPath + ")");
      System.exit(-1);
    }

    return tempDir;
  }

  private static long readSessionId() {
    final String idProperty = System.getProperty("norterex.id", null);
    if (idProperty == null) {
      System.err.println("no id defined (-dsmartgit.id=<id>)");
      System.exit(-1);
    }

    try {
      return Long.parseLong(idProperty);
    } catch (NumberFormatException e) {
      System.err.println("invalid id property " + idProperty);
      System.exit(-1);
    }
    // Not reached, because System.exit does not return; it only satisfies the compiler.
    return 0;
  }

  private static int readPort() {
    final String portProperty = System.getProperty("norterex.port", null);
    if (portProperty == null) {
      System.err.println("no port defined (-dsmartgit.port=<port>)");
      System.exit(-1);
    }

    try {
      return Integer.parseInt(portProperty);
    } catch (NumberFormatException e) {
      System.err.println("invalid port property " + portProperty);
      System.exit(-1);
    }
    return 0;
  }

  private static void configureLogging(File tempDir) throws IOException {
    // Sets the log file before the logging setup, which may refer to log4j.file.
    System.setProperty("log4j.file", File.createTempFile("norterex-ssh", "log", tempDir).getAbsolutePath());

    URL url = SshMain.class.getResource("/norterex.ssh.log4j.properties");
    // Falls back to the default logger factory when no log4j configuration is on the classpath.
    ServiceLocator.setImplementation(url != null ?
        Log4jLoggerFactory.fromUrl(url) :
            new DefaultLoggerFactory());
  }

}
