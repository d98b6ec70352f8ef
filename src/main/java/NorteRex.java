/*
 * Entry point that only prints the application's install help.
 */
import norterex.NorteRexApplication;

public final class NorteRex {

  public static void main(final String[] args) {
    new NorteRexApplication(args).printInstallHelp();
  }
}
