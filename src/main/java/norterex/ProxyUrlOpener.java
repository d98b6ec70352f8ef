/*
 * Opens URLs, optionally through an HTTP proxy, with a time limit. openWithTimeout starts a
 * ConnectionThread and hands it the URL, the proxy settings, the configurer and two holders. After
 * the join it reads the exception holder first and the success holder second.
 * openProxiedConnection stores proxy credentials in JVM-wide system properties and builds a
 * java.net.Proxy reflectively. If there is no proxy host, or the reflection fails, it falls back
 * to a plain openConnection.
 */
package norterex;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.TimeoutException;

public class ProxyUrlOpener {

	private static final TraceLogger LOG = ServiceLocator.find("q.url");

	/**
	 * Opens the URL on a separate thread and waits at most timeoutMillis. On timeout that thread
	 * is left running. All throwables leave through sneakyThrow; the IOException and timeout it
	 * rethrows are declared.
	 */
	public static void openWithTimeout(URL url, URLConnectionConfigurer configurer, int timeoutMillis,
	                                   String proxyHost, int proxyPort, String proxyUser, String proxyPassword)
			throws IOException, TimeoutException {
		try {
			// The thread writes its IOException into exceptionHolder and its outcome into
			// successHolder; only these two holders pass results back.
			ValueHolder3 exceptionHolder = new ValueHolder3(null);
			ValueHolder3 successHolder = new ValueHolder3();
			Thread t = new ConnectionThread("UrlOpeningThread", url, proxyHost, proxyPort,
			                                           proxyUser, proxyPassword, configurer, successHolder, exceptionHolder);
			t.start();
			try {
				// Per Thread.join, a timeoutMillis of 0 waits until the thread ends, with no
				// limit.
				t.join(timeoutMillis);
			}
			catch (InterruptedException e) {
				throw new IllegalLineException("Someone interrupted thread "
				                                     + t + " unexpectedly.");
			}

			// An exception recorded by the thread wins over the success check, even if the join
			// timed out.
			IOException x = (IOException) exceptionHolder.getValue();
			if (x != null) {
				throw x;
			}

			// Anything but Boolean.TRUE counts as a timeout, including a thread still running or
			// one that ended without setting the holder.
			if (!Boolean.TRUE.equals(successHolder.getValue())) {
				throw new TimeoutException("Timeout while reading from " + url);
			}
		}
		catch (Throwable throwable) {
			// sneakyThrow rethrows the same object, so the declared IOException and
			// TimeoutException reach callers unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	static URLConnection openProxiedConnection(URL url, String proxyHost, int proxyPort,
	                                           String proxyUser, String proxyPassword) throws IOException {
		// With a null proxy host, neither the credentials nor the proxy are touched and a direct
		// connection is opened.
		if (null != proxyHost) {
			if (null != proxyUser) {
				// System properties are shared by the whole JVM, so these values also apply to
				// other connections made in the process.
				System.getProperties().put("http.proxyUser", proxyUser);
				if (null != proxyPassword) {
					System.getProperties().put("http.proxyPassword", proxyPassword);
				}
				else {
					// Clearing the password keeps a value from an earlier call from being paired
					// with this user.
					System.getProperties().remove("http.proxyPassword");
				}
			}
			try {
				Class proxyClass = Class.forName("java.net.Proxy");
				// The first declared nested class of java.net.Proxy is used as the proxy type
				// class.
				Class proxyTypeClass = proxyClass.getDeclaredClasses()[0];

				Method method = URL.class.getDeclaredMethod("openConnection", proxyClass);
				Constructor constructor = proxyClass.getDeclaredConstructor(
				          proxyTypeClass, SocketAddress.class);

				// The HTTP constant of that type is read, then paired with the host and port
				// address.
				Object proxyType = proxyTypeClass.getDeclaredField("HTTP").get(null);
				SocketAddress proxyAddress = new InetSocketAddress(proxyHost, proxyPort);

				Object proxy = constructor.newInstance(proxyType, proxyAddress);

				// Calls URL.openConnection(Proxy) reflectively with the proxy just built.
				return (URLConnection) method.invoke(url, new Object[] {proxy});
			}
			catch (ClassNotFoundException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
			catch (NoSuchMethodException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
			catch (InvocationTargetException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
			catch (NoSuchFieldException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
			catch (InstantiationException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
			catch (IllegalAccessException e) {
				// Proxy not supported
				LOG.warn("Proxy not supported: " + e.getMessage());
			}
		}

		// Reached with no proxy host or after any logged reflective failure.
		return url.openConnection();
	}

	// rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
