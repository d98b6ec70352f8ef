/*
 * Frame whose main component, menu bar and footer toolbar come from a DialogContent, with its
 * show, open and dispose hooks forwarded to that content. It registers with the SubframeRegistry
 * once the window has opened and unregisters when it closes. Closing goes through close, which
 * guards against re-entry, asks the content for permission, and only then hides and disposes the
 * frame.
 */
package norterex;

import javax.swing.JComponent;
import javax.swing.JMenuBar;

public abstract class SubFrame extends AppFrame implements Lifecycle
{
	private static final TraceLogger LOG = ServiceLocator.find("q.frameManager.subFrame");


	private final SubframeRegistry frameManager;
	private final DialogContent contentHolder;

	private boolean closing;

	protected SubFrame(DialogContent contentHolder, SubframeRegistry frameManager)
	{
		super(frameManager.getMainView().getSession());
		this.contentHolder = Checks.notNull(contentHolder);
		contentHolder.attach(this);
		this.frameManager = frameManager;
	}

	@Override
	protected JComponent createMainComponent()
	{
		JComponent res = contentHolder.createComponent();
		// Under the Apple look and feel, the content component is made opaque.
		if (Platform2.isAppleLookAndFeel())
			res.setOpaque(true);
		return res;
	}

	@Override
	protected JMenuBar createMenuBar()
	{
		return contentHolder.createMenuBar();
	}

	@Override
	protected JComponent createToolbar()
	{
		JComponent footerComponent = contentHolder.createFooter();
		ToolBarBuilder2.applyMacStyle(this, footerComponent);
		return footerComponent;
	}

	public AppFrame getModel()
	{
		return this;
	}

	/**
	 * open, activate and resetState call the superclass hooks directly, skipping this class's
	 * overrides of those hooks.
	 */
	public void open()
	{
		super.onShow();
	}

	public void activate()
	{
		super.windowOpened();
	}

	public void resetState()
	{
		super.onDispose();
	}

	@Override
	public final ManagedWindow createContent()
	{
		return frameManager.getMainView();
	}

	@Override
	protected void onShow()
	{
		contentHolder.onShow();
	}

	@Override
	protected void windowOpened()
	{
		contentHolder.onActivate();
		// Registration happens only after the content has been activated.
		frameManager.register(this);
	}
	
	@Override
	protected void closeWindow() throws ConfigException
	{
		// This path always passes cancel as false. A refusal, or a close already in progress,
		// surfaces as ConfigException.
		if (!close(false))
			throw new ConfigException();
	}

	@Override
	protected void windowClosed()
	{
		super.windowClosed();
		frameManager.unregister(this);
	}

	@Override
	protected void onDispose()
	{
		contentHolder.onDeactivate();
	}

	@Override
	public String toString()
	{
		return "title: " + getTitle() + "; " + HashCodes.describe(contentHolder);
	}

	public boolean close(boolean cancel)
	{
		EdtUtil.assertEdt();
		LOG.info("Trying to close subframe " + HashCodes.describe(this));
		// A nested call made while canClose is still running brings the frame to the front and
		// reports failure instead of asking the content twice.
		if (closing)
		{
			LOG.info("Already trying to close subframe " + HashCodes.describe(this));
			this.toFront();
			return false;
		}
		closing = true;
		try
		{
			if (!contentHolder.canClose(cancel))
			{
				LOG.info("Content rejected closing subframe " + HashCodes.describe(this));
				return false;
			}
		}
		finally
		{
			// Clearing the flag in finally keeps an exception from canClose from blocking every
			// later close.
			closing = false;
		}

		// Unregistering is left to windowClosed, which runs after dispose.
		setVisible(false);
		dispose();
		LOG.info("Close subframe is initiated " + HashCodes.describe(this));
		return true;
	}
}
