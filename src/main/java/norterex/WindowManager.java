/*
 * A single shared instance tracks the application's frames and the modal dialogs shown over them.
 * createFrameContext gives each frame its own dialog stack, and runWithin keeps a dialog at the
 * front of a stack while it is showing. A hidden frame that is never made visible is created on
 * first request, except on macOS, where getHiddenWindow returns null.
 */
package norterex;

import java.awt.Window;
import java.awt.event.WindowListener;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

/**
 * Manages the application's frames and modal dialogs.
 */
public final class WindowManager {
	public static final WindowManager instance = new WindowManager();

	final Map listsByFrame = new HashMap();

	final List activeEntries = new LinkedList();

	final List stack = new LinkedList();

	private final ParentWindow defaultContext = new OwnerWindowHandler(this, null);

	private final WindowListener closeListener = new WindowOrderTracker(this);

	private JFrame hiddenFrame;

	public ParentWindow getDefaultContext() {
		return defaultContext;
	}

	public boolean hasActiveWindows() {
		return (stack.size() > 0) || (activeEntries.size() > 0);
	}

	public synchronized ParentWindow createContext(JFrame pOwner) {
		Checks.notNull(pOwner);
		return new OwnerWindowHandler(this, pOwner);
	}

	public synchronized ParentWindow createFrameContext(JFrame pFrame) {
		Checks.notNull(pFrame);
		// A frame may get only one frame context, so the close listener is added once per frame.
		Checks.check(!listsByFrame.containsKey(pFrame)); // there is already a frame context for this frame
		pFrame.addWindowListener(closeListener);

		List frameStack = new LinkedList();
		ModalDisplayer displayer = new ModalDisplayer(this, pFrame, frameStack);
		listsByFrame.put(pFrame, frameStack);
		return displayer;
	}

	// -----------------------------------------------------------------------------------------------------------------
	// Package methods

	final ModalDialog getTopEntry() {
		// Index 0 holds the newest dialog, because dialogs are inserted at the front.
		return stack.size() > 0 ? (ModalDialog)stack.get(0) : null;
	}

	final Window getHiddenWindow() {
		if( (hiddenFrame == null) && !Platform2.isMacOs() ) {
			hiddenFrame = new JFrame();
			hiddenFrame.setIconImage(Dialogs.getImage());
			hiddenFrame.setVisible(false);
		}

		return hiddenFrame;
	}

	static void runWithin(Form pForm, boolean pBlockOwner, Window pWindow, List pStack) {
		if( pWindow instanceof AppFrame ) {
			// An AppFrame owner must already be shown before a dialog opens over it.
			Checks.check( ((AppFrame)pWindow).isShown() );
		}

		ModalDialog entry = ModalDialog.createDialog(pForm, pWindow);
		// The newest dialog is kept first. The finally block pops it even when showing fails and
		// checks that it is still on top, so nested dialogs must close in reverse order.
		pStack.add(0, entry);

		try {
			ModalDialog.showDialog(entry, pBlockOwner);
		}
		finally {
			Checks.check( pStack.remove(0) == entry );
		}
	}
}
