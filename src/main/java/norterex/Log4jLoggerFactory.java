/*
 * Hands out trace loggers backed by log4j, once log4j has been configured from a properties file
 * or URL. Each category is wrapped in one adapter, which is cached so repeat requests return the
 * same object. A null or empty id maps to the root logger.
 */
package norterex;

import java.io.File;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;

/**
 * Factory for "trace loggers", based on the Log4j configuration.
 */
public class Log4jLoggerFactory implements LoggerSource {
	public static Log4jLoggerFactory fromFile(File configFile) {
		Checks.notNull(configFile);
    PropertyConfigurator.configure(configFile.getAbsolutePath());
		// Configuration runs before the factory exists, so every logger it returns already sees
		// those settings.
		return new Log4jLoggerFactory();
	}

	public static Log4jLoggerFactory fromUrl(URL configUrl) {
		Checks.notNull(configUrl);
		PropertyConfigurator.configure(configUrl);
		return new Log4jLoggerFactory();
	}

	private final Map cache;
	private Logger logger;

	private Log4jLoggerFactory() {
		super();
		cache = new HashMap();
	}
	
	public TraceLogger getLogger(String loggerId) {
		// null and "" share the cache key "", and both resolve to the root logger in createLogger.
		String category = loggerId == null ? "" : loggerId;

		TraceLogger result = (TraceLogger) cache.get(category);
		if (result == null) {
			result = createLogger(category);
			cache.put(category, result);
		}
		return result;
  }

	private TraceLogger createLogger(String category) {
    Logger l = category.length() > 0 ? Logger.getLogger(category) : Logger.getRootLogger();
		// Thanks to the cache, the effective level is logged at most once per category, when its
		// adapter is first built.
		if (getInternalLogger().isDebugEnabled())
			getInternalLogger().debug("Category '" + category + "' : " + l.getEffectiveLevel());
		return new LoggerAdapter(l);
	}

  private Logger getInternalLogger() {
    if (logger == null)
      logger = Logger.getLogger("q.log4j");
    return logger;
  }
}
