package norterex;

class ScheduleUpdateTask implements Runnable {
    final BasePagePanel owner;

    ScheduleUpdateTask(BasePagePanel owner) {
      this.owner = owner;
    }

    public void run() {
      // Runs after the current item was activated: the owner moves on to its next item.
      owner.showNextItem();
    }
  }
