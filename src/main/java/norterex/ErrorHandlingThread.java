/*
 * Thread base class whose run calls the subclass's execute. Any Throwable escaping it, including
 * unchecked ones and errors, goes to the global exception handler instead of ending the thread
 * abruptly.
 */
package norterex;

import com.miratra.q.core.log.util.QGlobalExceptionHandler;

import java.io.IOException;

public abstract class ErrorHandlingThread extends Thread
{
	protected abstract void execute() throws IOException;

	public ErrorHandlingThread()
	{
	}

	public ErrorHandlingThread(final String name)
	{
		super(name);
	}

	/**
	 * Final so subclasses put work in execute and cannot bypass the reporting.
	 */
	@Override
	public final void run()
	{
		try
		{
			execute();
		}
		catch (final Throwable t)
		{
			QGlobalExceptionHandler.report(t);
		}
	}
}
