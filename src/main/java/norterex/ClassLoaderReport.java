/*
 * Writes diagnostic lines to a logger in one of two ways: every system property as a key-aligned
 * "key: value" line sorted by key, or the class path of a class loader and of each of its
 * ancestors. dump builds the property lines through systemProperties and formatProperties, then
 * logs them one by one in dumpLines. dumpLoader logs the loader's class, then dumpLoaderChain
 * recurses up the parent chain. For each URLClassLoader it lists the URLs, showing file URLs as
 * decoded local paths.
 */
package norterex;

import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ClassLoaderReport {

    public static void dump(TraceLogger key, LogLevel log) {
        dumpLines(systemProperties(), key, log);
    }

    public static void dumpLoader(ClassLoader loader, TraceLogger key, LogLevel log) {
        // A null loader produces no output at all.
        if (loader == null)
            return;

        log.log(key, "class loader: " + loader.getClass().getName());
        dumpLoaderChain(loader, key, log);
    }

    private static void dumpLoaderChain(ClassLoader loader, TraceLogger key, LogLevel log) {
        if (loader instanceof URLClassLoader) {
            URL[] urls = ((URLClassLoader) loader).getURLs();
            for (int i = 0; i < urls.length; i++) {
                URL each = urls[i];

                // Only file URLs are turned into plain paths; other protocols and failed decodes
                // fall through to the raw external form below.
                if (CompareUtils.areEqual(each.getProtocol(), "file")) {
                    String file;
                    try {
                        // URLDecoder turns '+' into a space, so literal plus signs are escaped
                        // first: "/a+b.jar" becomes "/a%2Bb.jar" and decodes back to "/a+b.jar".
                        file = URLDecoder.decode(each.getFile().replace("+", "%2B"), "UTF-8");

                        // On Windows the leading slash is dropped and separators are flipped, so
                        // "/C:/lib/x.jar" is logged as "C:\lib\x.jar".
                        if (Platform2.isWindows()) {
                            if (file.startsWith("/"))
                                file = file.substring(1);
                            file = file.replace('/', '\\');
                        }

                        log.log(key, "  " + file);
                        // Skips the raw-URL line at the end of the loop, so each URL is logged
                        // exactly once.
                        continue;
                    } catch (UnsupportedEncodingException e) {
                        // This message always goes to DEBUG, whatever level the caller chose.
                        LogLevel.DEBUG.log(key, "could not decode file for " + each.toExternalForm());
                    }
                }

                log.log(key, "  " + each.toExternalForm());
            }
        }

        // Recursion ends at the first loader whose getParent returns null.
        ClassLoader parent = loader.getParent();
        if (parent != null) {
            log.log(key, "parent class loader: " + parent.getClass().getName());
            dumpLoaderChain(parent, key, log);
        }
    }

    private static void dumpLines(List list, TraceLogger key, LogLevel log) {
        for (Iterator it = list.iterator(); it.hasNext(); ) {
            String s = (String) it.next();
            log.log(key, s);
        }
    }

    public static List systemProperties() {
        return formatProperties(System.getProperties());
    }

    private static List formatProperties(Map map) {
        // max ends up as the length of the longest key and sets the column where every ": "
        // starts.
        int max = 0;

        List keys = new ArrayList();
        for (Iterator it = map.keySet().iterator(); it.hasNext(); ) {
            String s = (String) it.next();
            keys.add(s);
            max = Math.max(max, s.length());
        }

        Collections.sort(keys);

        List lines = new ArrayList(keys.size());

        // One buffer is reused for every line; padTo clears it before each key.
        StringBuffer sb = new StringBuffer();
        for (Iterator it = keys.iterator(); it.hasNext(); ) {
            String key = (String) it.next();
            String value = (String) map.get(key);

            // With keys "a" and "java.home", max is 9, so "a" is padded with 8 spaces before ": ".
            padTo(key, max, sb);
            sb.append(": ");
            sb.append(PropertyEscaper.quote(value));

            lines.add(sb.toString());
        }

        return lines;
    }

    private static void padTo(String key, int len, StringBuffer sb) {
        sb.setLength(0);
        sb.append(key);

        while (sb.length() < len)
            sb.append(' ');
    }

}
