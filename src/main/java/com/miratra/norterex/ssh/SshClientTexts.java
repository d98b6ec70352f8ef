/*
 * Fixed English strings for the SSH client choice, returned by static getters that keep no state.
 */
package com.miratra.norterex.ssh;

/**
 * Texts shown when choosing which SSH client to use.
 */
public final class SshClientTexts {

  public static String getClientName() {
    return "SSH Client";
  }

  /**
   * With initial true, a hint about changing the choice later in the Preferences is appended to
   * the shared first sentence.
   */
  public static String getDescription(boolean initial) {
    String first = "If you are using SSH to connect to other Git repositories, select what SSH client to use.";
    return initial ? first + " You can change it later in the Preferences." : first;
  }

  public static String getSystemClientLabel() {
    return "Use system SSH client";
  }

  public static String getNorteRexClientLabel() {
    return "Use NorteRex as SSH client";
  }

  public static String getNorteRexClientSummary() {
    return "easy to set up and use, supports public key and password authentication";
  }

  public static String getNorteRexClientDetail() {
    return "may be harder to configure and use for new users, but is more flexible";
  }

}
