/*
 * Forwards each recognized drag gesture unchanged to the tree drag support's onDragGesture.
 */
package norterex;

import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;

class DragGestureAdapter implements DragGestureListener {
	final TreeDragSupport handler;

	DragGestureAdapter(TreeDragSupport handler) {
		this.handler = handler;
	}

	public void dragGestureRecognized(DragGestureEvent event) {
		handler.onDragGesture(event);
	}
}
