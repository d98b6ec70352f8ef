/*
 * Parses a host list into plain host names and compiled glob patterns, keeping negated entries in
 * a list of their own.
 */
package com.miratra.norterex.ssh;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import norterex.NoOpHooks;

final class HostPatterns {

  final List negatedPatterns = new ArrayList();
  final List patterns = new ArrayList();
  final List rawEntries = new ArrayList();

  final SshConfig settings = new SshConfig();

  public HostPatterns(String rawHostList) {
    // Entries are split on tabs, spaces and commas. A leading separator yields an empty first
    // entry, which the length check skips.
    final String[] entries = rawHostList.split("[\t ,]+");
    for (int i = 0; i < entries.length; ++i) {
      final String entry = entries[i];
      if (entry.length() == 0) {
        continue;
      }

      // A leading ! marks a negated entry, e.g. "!a?c" is stored as the pattern a.c. Negated
      // entries are always compiled, even without wildcards.
      if (entry.startsWith("!")) {
        negatedPatterns.add(globToRegex(entry.substring(1).trim()));
      } else {
        if (entry.indexOf('?') < 0 && entry.indexOf('*') < 0) {
          NoOpHooks.onStart();
          rawEntries.add(entry);
        } else {
          patterns.add(globToRegex(entry));
        }
      }
    }
  }

  /**
   * Turns * into .* and ? into ., escapes dots, and copies every other character as it is; e.g.
   * "*.lan" becomes .*\.lan.
   */
  private static Pattern globToRegex(String glob) {
    final StringBuilder out = new StringBuilder();
    for (int i = 0; i < glob.length(); ++i) {
      final char ch = glob.charAt(i);
      switch (ch) {
        case '*':
          out.append(".*");
          break;
        case '?':
          out.append(".");
          break;
        case '.':
          out.append('\\');
          // fall through to append the escaped dot
        default:
          out.append(ch);
          break;
      }
    }
    return Pattern.compile(out.toString());
  }

}
