/*
 * A background thread that opens a URL connection through the given proxy settings, passes it to a
 * configurer, and reports the outcome through one of two value holders.
 */
package norterex;

import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;

final class ConnectionThread extends Thread {

	final URL url;
	final String proxyHost;
	final int proxyPort;
	final String proxyUser;
	final String proxyPassword;
	final URLConnectionConfigurer responseConsumer;
	final ValueHolder3 successCallback;
	final ValueHolder3 failureCallback;
	
	ConnectionThread(
			String name,
			URL url, String host, int port, String user, String password,
			URLConnectionConfigurer consumer,
			ValueHolder3 successCallback, ValueHolder3 failureCallback) {
		
		super(name);
		
		this.url = url;
		this.proxyHost = host;
		this.proxyPort = port;
		this.proxyUser = user;
		this.proxyPassword = password;
		this.responseConsumer = consumer;
		this.successCallback = successCallback;
		this.failureCallback = failureCallback;
	}
	
	public void run() {
		
		try {
			URLConnection connection = ProxyUrlOpener.openProxiedConnection(
					url, proxyHost, proxyPort, proxyUser, proxyPassword);

			// Success is reported only after configure returns. An IOException from opening or
			// configuring goes to the failure holder, while unchecked exceptions reach neither
			// holder.
			responseConsumer.configure(connection);
			successCallback.setValue(Boolean.TRUE);
		}
		catch (IOException e) {
			failureCallback.setValue(e);
		}
	}
}
