// Stand-in for the licence check of JIDE's commercial docking framework (com.jidesoft.docking),
// which no registry serves. No key exists for this stand-in: the call verifies nothing and
// unlocks nothing, and it lets the program go on.
package com.jidesoft.utils;

public final class Lm {

  private Lm() {
  }

  /**
   * JIDE's own licence call. The stand-in has nothing to unlock, so it checks nothing here.
   */
  public static void verifyLicense(final String companyName, final String projectName, final String licenseKey) {
    // nothing to verify: the stand-in docking classes are not licensed
  }
}
