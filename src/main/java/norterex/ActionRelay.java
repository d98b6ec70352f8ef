/*
 * Adapts the untyped EventHandler callback to an UpdateTarget. Any message is cast to AppEvent and
 * then triggers target.update().
 */
package norterex;

final class ActionRelay
		implements EventHandler {
	final UpdateTarget target;

	ActionRelay(UpdateTarget pTarget) {
		target = pTarget;
	}

	public void onEvent(AppEvent pEvent) {
		target.update();
	}

	public void handle(Object pMessage) {
		onEvent( (AppEvent)pMessage );
	}
}
