package norterex;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Provides some helpful methods to work with Java classes.
 */
public class ClassUtils {
    /**
     * Static helpers only; not instantiable.
     */
    private ClassUtils() {
        // Not used
    }

    /**
     * Returns the JAR file or directory for a class.
     *
     * @param clazz class to return the location for
     * @return the file/directory location
     */
    public static File getClassLocation(Class clazz) {
        // Returns null for locations that are not file URLs, e.g. a jar loaded over http.
        ServiceLocator.find("q.classUtils").debug("class = " + clazz);
        URL url = clazz.getProtectionDomain().getCodeSource().getLocation();
        ServiceLocator.find("q.classUtils").debug("url = " + url);

        try {
            if (!CompareUtils.areEqual(url.getProtocol(), "file")) {
                return null;
            }

            // Decodes escapes such as %20 so paths with spaces resolve.
            String file = URLDecoder.decode(url.getFile().replace("+", "%2B"), "UTF-8");
            File location = new File(file);
            ServiceLocator.find("q.classUtils").debug("file = " + location);

            return location;
        }
        catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch cannot be reached.
            Checks.failWith(e);
            // Can't happen
            return null;
        }
    }

    /**
     * Returns the path of a resource for a certain class.
     *
     * @param clazz        class to return resource for
     * @param resourceName name of the resource
     * @return the resource path
     */
    public static String getResourcePath(Class clazz, String resourceName) {
        // Builds a slash path, e.g. package a.b and name x gives "a/b/x".
        String packageName = clazz.getPackage().getName();
        StringBuffer resourcePath = new StringBuffer(packageName.length() + 1 + resourceName.length());
        resourcePath.append(packageName);
        // Convert to path
        StringUtils.replaceChar(resourcePath, '.', '/');
        resourcePath.append('/');
        resourcePath.append(resourceName);

        return resourcePath.toString();
    }

    /**
     * Loads and returns a resource bundle for a specific property file that is
     * located in the class path at the same location as a specific class.
     *
     * @param clazz        class to load bundle for
     * @param resourceName name of the resource
     * @return the loaded resource bundle
     */
    public static ResourceBundle getResourceBundle(Class clazz, String resourceName) {
        String resourcePath = getResourcePath(clazz, resourceName);

        try {
            return ResourceBundle.getBundle(resourcePath);
        }
        catch (MissingResourceException e) {
            // Logs the missing path and rethrows the exception.
            ServiceLocator.find("q.classUtils").fatal("Could not load resource " + resourcePath);
            throw e;
        }
    }
}
