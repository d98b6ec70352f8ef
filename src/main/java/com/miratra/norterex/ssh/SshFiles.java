package com.miratra.norterex.ssh;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import norterex.ServiceLocator;
import norterex.TraceLogger;

/**
 * The user's OpenSSH files: reads ~/.ssh/config into host entries and gives the settings for a
 * connection, and resolves the identity files named there.
 */
public final class SshFiles {

  static final TraceLogger log = ServiceLocator.find("norterex.ssh.files");

  private static final SshFiles instance = new SshFiles(new File(System.getProperty("user.home"), ".ssh/config"));

  public static SshFiles getInstance() {
    return instance;
  }

  /**
   * Expands a leading "~" and the tokens %d (home), %u (local user), %h (host), %r (remote user)
   * and %%; a path that is still relative is taken from the home folder.
   */
  public static File resolveIdentityFile(SshConfig config, String identityPath) {
    final String home = System.getProperty("user.home");
    String path = identityPath;
    if (path.equals("~") || path.startsWith("~/")) {
      path = home + path.substring(1);
    }
    final StringBuilder expanded = new StringBuilder();
    for (int i = 0; i < path.length(); i++) {
      final char ch = path.charAt(i);
      if (ch != '%' || i + 1 == path.length()) {
        expanded.append(ch);
        continue;
      }
      final char token = path.charAt(++i);
      switch (token) {
        case 'd':
          expanded.append(home);
          break;
        case 'u':
          expanded.append(System.getProperty("user.name"));
          break;
        case 'h':
          expanded.append(config.host != null ? config.host : "");
          break;
        case 'r':
          expanded.append(config.user != null ? config.user : "");
          break;
        case '%':
          expanded.append('%');
          break;
        default:
          // Unknown tokens are kept as written.
          expanded.append('%').append(token);
          break;
      }
    }
    final File file = new File(expanded.toString());
    return file.isAbsolute() ? file : new File(home, file.getPath());
  }

  private final File configFile;

  SshFiles(File configFile) {
    this.configFile = configFile;
  }

  /**
   * The settings for one connection: the given values win, then the first value of every matching
   * entry of the config file in file order (as OpenSSH takes them), then the defaults. The file is
   * read on each call, so edits apply to the next connection.
   */
  public SshConfig getConfig(String user, String host, Integer port) {
    final SshConfig config = new SshConfig();
    config.user = user;
    config.host = host;
    config.port = port;
    for (Iterator it = readEntries().iterator(); it.hasNext();) {
      final HostPatterns entry = (HostPatterns) it.next();
      if (host != null && matches(entry, host)) {
        SshConfig.merge(config, entry.settings, config);
      }
    }
    config.applyDefaults();
    return config;
  }

  /**
   * Options before the first Host line hold for every host. A missing or unreadable file gives no
   * entries.
   */
  private List readEntries() {
    final List entries = new ArrayList();
    if (!configFile.isFile()) {
      return entries;
    }
    HostPatterns current = new HostPatterns("*");
    entries.add(current);
    try {
      final BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(configFile), "UTF-8"));
      try {
        for (String line = reader.readLine(); line != null; line = reader.readLine()) {
          line = line.trim();
          if (line.length() == 0 || line.startsWith("#")) {
            continue;
          }
          // "Keyword value" and "Keyword=value" are both allowed.
          int end = 0;
          while (end < line.length() && !Character.isWhitespace(line.charAt(end)) && line.charAt(end) != '=') {
            end++;
          }
          final String keyword = line.substring(0, end).toLowerCase(Locale.ENGLISH);
          String value = line.substring(end).trim();
          if (value.startsWith("=")) {
            value = value.substring(1).trim();
          }
          if (value.length() > 1 && value.startsWith("\"") && value.endsWith("\"")) {
            value = value.substring(1, value.length() - 1);
          }
          if (keyword.equals("host")) {
            current = new HostPatterns(value);
            entries.add(current);
          } else {
            setOption(current.settings, keyword, value);
          }
        }
      } finally {
        reader.close();
      }
    } catch (IOException e) {
      log.warn("could not read " + configFile, e);
      entries.clear();
    }
    return entries;
  }

  /**
   * Keeps the first value of an option within an entry; options not listed are ignored.
   */
  private static void setOption(SshConfig settings, String keyword, String value) {
    try {
      if (keyword.equals("user") && settings.user == null) {
        settings.user = value;
      } else if (keyword.equals("hostname") && settings.host == null) {
        settings.host = value;
      } else if (keyword.equals("port") && settings.port == null) {
        settings.port = Integer.valueOf(value);
      } else if (keyword.equals("identityfile") && settings.identityPath == null) {
        settings.identityPath = value;
      } else if (keyword.equals("preferredauthentications") && settings.authMethods == null) {
        settings.authMethods = toList(value);
      } else if (keyword.equals("hostkeyalgorithms") && settings.hostKeyAlgorithms == null) {
        settings.hostKeyAlgorithms = toList(value);
      } else if (keyword.equals("compression") && settings.compression == null) {
        settings.compression = Boolean.valueOf(value.equalsIgnoreCase("yes"));
      } else if (keyword.equals("connectionattempts") && settings.retries == null) {
        settings.retries = Integer.valueOf(value);
      }
    } catch (NumberFormatException e) {
      log.warn("ignoring " + keyword + " " + value + " in the ssh config", e);
    }
  }

  private static List toList(String value) {
    return Collections.unmodifiableList(Arrays.asList(value.trim().split("\\s*,\\s*")));
  }

  /**
   * A host matches an entry when one of its patterns or raw entries matches and none of its
   * negated patterns does. Host names are compared without regard to case.
   */
  private static boolean matches(HostPatterns entry, String host) {
    for (Iterator it = entry.negatedPatterns.iterator(); it.hasNext();) {
      if (matchesPattern((Pattern) it.next(), host)) {
        return false;
      }
    }
    for (Iterator it = entry.patterns.iterator(); it.hasNext();) {
      if (matchesPattern((Pattern) it.next(), host)) {
        return true;
      }
    }
    for (Iterator it = entry.rawEntries.iterator(); it.hasNext();) {
      if (((String) it.next()).equalsIgnoreCase(host)) {
        return true;
      }
    }
    return false;
  }

  private static boolean matchesPattern(Pattern pattern, String name) {
    return Pattern.compile(pattern.pattern(), Pattern.CASE_INSENSITIVE).matcher(name).matches();
  }
}
