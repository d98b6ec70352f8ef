/*
 * Central error handler and fallback logger. install() builds one instance and registers it twice:
 * behind the logger factory, next to the supplied proxy provider, and behind the Checks factory,
 * next to an assertion log. Every logger name gets this same instance. It writes info, warn,
 * error, fatal and throwable-bearing debug calls to a bug-report log file, and drops trace calls
 * and debug calls without a throwable. Reported throwables go through handleError, which ignores
 * them, shows a fatal dialog, offers to continue after running out of memory, or submits a bug
 * report.
 */
package norterex;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Toolkit;
import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.BoxLayout;

import com.miratra.q.core.log.util.AssertionLog;
import com.miratra.q.core.log.util.DualLog;
import com.miratra.q.core.log.util.DualLoggerFactory;

public final class FatalErrorHandler implements ErrorReporter, LoggerSource, TraceLogger {
	public static void install(File logDirectory, String appName, String appVersion, String bugreportAddress, LoggerSource proxyProvider) {
		FatalErrorHandler errorHandler = new FatalErrorHandler(logDirectory, appName, appVersion, bugreportAddress);
		ServiceLocator.setImplementation(new DualLoggerFactory(proxyProvider, errorHandler));
		Checks.setFactory(new DualLog(new AssertionLog(), errorHandler));
	}

	/**
	 * Returns the restart hint that HeapSizeHint builds from the lower-cased name plus the name as
	 * given; the constructor passes it to the out-of-memory dialog.
	 */
	public static String toSlug(String s) {
		return new HeapSizeHint(s.toLowerCase(), s).getRestartHint();
	}

	private final Form oomDialog;
	private final ParentWindow options;
	private final BugReportLog logFile;
	private final String appName;
	private final String bugReportAddress;
	/**
	 * Set after the first theme error is logged, so later theme errors show the dialog without
	 * writing to the log again.
	 */
	private boolean javaErrorReported;

	private FatalErrorHandler(File logDirectory, String appName, String appVersion, String bugReportAddress) {
		this.logFile = BugReportLog.create(logDirectory);
		// A null application name is rejected through Checks.notNull before the version line is
		// written.
		this.appName = (String) Checks.notNull((Object) appName);
		this.bugReportAddress = bugReportAddress;

		this.logFile.logWithContext(appName + " version = " + appVersion);

		this.oomDialog = Dialogs.createCustomOption(MessagePanel.ERROR, outOfMemoryTitle(), appName + " ran out of memory!", toSlug(appName), "Continue", "Shut Down", false, null);
		// The default parent window captured here is used for both the out-of-memory dialog and
		// the bug report.
		this.options = WindowManager.instance.getDefaultContext();
	}

	@Override
	public void error(String errorMessage, Throwable t) {
		// Both error and warn route to handleError, so a warning with a throwable can raise the
		// same dialogs and report as an error; the message text is not used.
		handleError(t);
	}

	@Override
	public void warn(String warningMessage, Throwable t) {
		handleError(t);
	}

	@Override
	public TraceLogger getLogger(String s) {
		return this;
	}

	@Override
	public boolean isTraceEnabled() {
		return false;
	}

	@Override
	public boolean isDebugEnabled() {
		return false;
	}

	@Override
	public boolean isInfoEnabled() {
		return true;
	}

	@Override
	public void trace(Object o) {
	}

	@Override
	public void debug(Object o) {
	}

	@Override
	public void trace(Object o, Throwable throwable) {
	}

	@Override
	public void info(Object o) {
		logFile.logMessage(String.valueOf(o));
	}

	@Override
	public void debug(Object o, Throwable throwable) {
		logFile.logMessage(String.valueOf(o));
		logFile.logException(throwable);
	}

	@Override
	public void warn(Object o) {
		logFile.logMessage(String.valueOf(o));
	}

	@Override
	public void info(Object o, Throwable throwable) {
		logFile.logMessage(String.valueOf(o));
		logFile.logException(throwable);
	}

	@Override
	public void warn(Object o, Throwable throwable) {
		logFile.logMessage(String.valueOf(o));
		logFile.logException(throwable);
	}

	@Override
	public void error(Object o) {
		logFile.logMessage(String.valueOf(o));
	}

	@Override
	public void error(Object o, Throwable throwable) {
		logFile.logMessage(String.valueOf(o));
		logFile.logException(throwable);
	}

	@Override
	public void fatal(Object o) {
		logFile.logMessage(String.valueOf(o));
	}


	private void handleError(Throwable t) {
		if (t instanceof OutOfMemoryError) {
			// When isConfirmed returns false the process exits with status -1; when it returns
			// true the error is dropped with no log entry and no report.
			if (!Dialogs.isConfirmed(oomDialog, options)) {
				System.exit(-1);
			}
			return;
		}

		// On macOS, an index-out-of-bounds error whose trace contains the window display-change
		// frame is logged and otherwise ignored.
		if (t instanceof ArrayIndexOutOfBoundsException &&
				Platform2.isMacOs() &&
				stackTraceOf(t).contains("apple.awt.CWindow.displayChanged")) {
			logFile.logMessage("Ignoring following error");
			logFile.logException(t);
			return;
		}

		if (t instanceof NullPointerException &&
				Platform2.isWindows()) {
			// The whole trace is searched here, unlike the font case below.
			String stackTrace = stackTraceOf(t);
			if (stackTrace.contains("at com.sun.java.swing.plaf.windows.XPStyle$Skin.getWidth") ||
					stackTrace.contains("at com.sun.java.swing.plaf.windows.XPStyle$Skin.getHeight")) {
				handleThemeError(t);
				return;
			}
		}

		if (t instanceof InternalError &&
				t.getMessage() != null &&
				t.getMessage().startsWith("HTHEME is null") &&
				Platform2.isWindows()) {
			handleThemeError(t);
			return;
		}

		if (t instanceof ArrayIndexOutOfBoundsException) {
			// The trace is truncated to 300 characters before searching, so both frames must
			// appear near its start. An ArrayIndexOutOfBoundsException that matches neither
			// special case falls through to the bug report.
			String stackTrace = StringUtils.truncate(stackTraceOf(t), 300);
			if (stackTrace.contains("at sun.font.FontDesignMetrics.charsWidth") &&
					stackTrace.contains("at javax.swing.text.Utilities.getTabbedTextOffset")) {
				handleJavaBug();
				return;
			}
		}

		// Every throwable not matched by a special case ends here, producing a report that names
		// the application and the configured report address.
		String s = appName + " has created the following log file which contains more detailed information about the performed " +
				"operations and the error. Please send the file as attachment to " + bugReportAddress + " with a brief description how to reproduce the problem.";
		String s1 = "Thank you for helping us to improve " + appName + "!";

		logFile.submitReport(
				"Internal Error", "An internal error has been detected!", s, s1,
				bugReportAddress,
				"Bugreport for " + appName,
				"Please attach following file:\n\n{0}\n\nand provide a short description how you ran into this bug:\n\nThanks!",
				options
		);
	}

	private void handleThemeError(Throwable t) {
		// Only the first theme error is written to the log, but the fatal dialog is shown for each
		// one.
		if (!javaErrorReported) {
			logFile.logMessage("Ignoring following Java error");
			logFile.logException(t);
			javaErrorReported = true;
		}

		showFatalDialog(appName, "You've switched the Windows theme and this has caused a fatal error in " + appName + ".",
				"This is a known Java bug - details: http://bugs.sun.com/bugdatabase/view_bug.do?bug_id=6588271");
	}

	private void handleJavaBug() {
		showFatalDialog(appName, "You have run into a Java bug which has caused a fatal error in " + appName + ".",
				"This is a known JRE regression since version 1.6.0.14 -- details: http://bugs.sun.com/bugdatabase/view_bug.do?bug_id=6857057");
	}

	private String stackTraceOf(Throwable t) {
		StringWriter sw = new StringWriter();
		t.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}

	private static String outOfMemoryTitle() {
		return "Out Of Memory";
	}

	/**
	 * Builds a modal AWT dialog with the given lines in order, then a restart line and an exit
	 * button wired to ExitAction. For example, two message lines give four components.
	 */
	private static void showFatalDialog(String appName, String... message) {
		final Button btnExit = new Button("Exit " + appName);
		btnExit.addActionListener(new ExitAction());

		Dialog dialog = new Dialog((Frame) null, "Fatal Error", true);
		dialog.setLayout(new BoxLayout(dialog, BoxLayout.Y_AXIS));
		for (String s: message) {
			dialog.add(new Label(s));
		}
		dialog.add(new Label("Please exit " + appName + " and restart it again."));
		dialog.add(btnExit);

		dialog.setResizable(false);
		WindowUtil.setAlwaysOnTop(dialog, true);
		dialog.pack();

		Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the dialog: a 400-pixel-wide dialog on a 1920-pixel screen gets x = (1920 - 400)
		// / 2 = 760.
		dialog.setLocation((d.width - dialog.getWidth()) / 2, (d.height - dialog.getHeight()) / 2);
		// Because the dialog is modal, setVisible blocks the calling thread until the dialog is
		// closed.
		dialog.setVisible(true);
	}
}
