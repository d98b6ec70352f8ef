/*
 * Logger source that creates a console logger for a name on the first request and returns that
 * same instance on later requests.
 */
package norterex;

import java.util.HashMap;
import java.util.Map;

public class NamedObjectCache implements LoggerSource {

    private final Map cache = new HashMap();

    public TraceLogger getLogger(String name) {
        TraceLogger logger = (TraceLogger) cache.get(name);
        // A null name is a valid HashMap key, so it also gets a single cached logger.
        if (logger == null) {
            logger = new ConsoleLogger(name);
            cache.put(name, logger);
        }
        return logger;
    }
}
