package norterex;

/**
 * Runs the browser on the URL off the calling thread.
 */
final class LauncherThread extends Thread {

  final String first;
  final String second;

  LauncherThread(String first, String second) {
    this.first = first;
    this.second = second;
  }

  @Override
  public void run() {
    String[] urls = new String[] {
      first,
      second
    };
    BrowserLauncher.exec(urls);
  }

}
