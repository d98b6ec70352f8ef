package norterex;

import java.io.IOException;

/**
 * Worker thread that takes watched-directory entries from its owner and processes them until the
 * owner's queue becomes null.
 */
class ProcessorThread extends Thread {
  final WatchOwner processor;

  ProcessorThread(WatchOwner processor, String name) {
    super(name);
    this.processor = processor;
  }

  public void run() {
    while (processor.queue != null) {
      WatchedDirectory entry = processor.next();
      // A null entry just restarts the loop, which checks the queue again.
      if (entry == null) {
        continue;
      }

      try {
        processor.processEvent(entry);
      } catch (IOException ex) {
        WatchOwner.LOGGER.warn(ex.getMessage(), ex);
      }
    }
  }
}
