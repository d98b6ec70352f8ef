/*
 * Keeps event handlers in registration order and passes each notified object to all of them; a
 * handler added twice is called twice.
 */
package norterex;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ListenerList {
	private final List listeners = new ArrayList();

	public void addListener(EventHandler eventhandler) {
		listeners.add(eventhandler);
	}

	public void notifyListeners(Object obj) {
		for (Iterator i = listeners.iterator(); i.hasNext();) {
			EventHandler eventhandler = (EventHandler) i.next();
			eventhandler.handle(obj);
		}
	}
}
