/*
 * Forwards each file event to the owning FileMonitor, except while the static
 * FileMonitor.suspended flag is set, when the event is dropped.
 */
package norterex;

class EventForwarder4 implements ResultHandler5 {
	final FileMonitor owner;

	EventForwarder4(FileMonitor owner) {
		this.owner = owner;
	}

	@Override
	public void handle(FileEvent fileEvent) {
		if (FileMonitor.suspended) {
			if (FileMonitor.log.isDebugEnabled()) {
				FileMonitor.log.info("Ignoring event " + fileEvent);
			}
			return;
		}
		owner.notifyListeners(fileEvent);
	}
}
