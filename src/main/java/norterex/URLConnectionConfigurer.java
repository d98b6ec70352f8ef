package norterex;

import java.io.IOException;
import java.net.URLConnection;

/**
 * Used to configure the URL connection after creating it.
 */
public interface URLConnectionConfigurer {
	/**
	 * Configures an URL connection as needed.
	 */
	void configure(URLConnection pConnection)
			throws IOException;
}
