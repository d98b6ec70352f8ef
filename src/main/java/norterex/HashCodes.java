/*
 * Builds debugging strings from class names and identity hash codes.
 */
package norterex;

import java.lang.reflect.Array;

public class HashCodes {
    // True unless this class carries the debug utilities' name.
    public static boolean isReleaseBuild() {
        String name = HashCodes.class.getName();
        return !(name.endsWith(".QDebugUtils"));
    }

    /**
     * Synchronized on the class. Arrays give one line per element, indented two spaces and dumped
     * recursively, between "[" and "]". Other objects give their class name, identity and
     * toString.
     */
    public static synchronized String dump(Object object) {
        if (object == null) {
            return "null";
        }
        Class<?> type = object.getClass();
        if (type.isArray()) {
            StringBuilder buffer = new StringBuilder();
            buffer.append("[\n");
            int length = Array.getLength(object);
            for (int i = 0; i < length; i++) {
                Object element = Array.get(object, i);
                buffer.append("  ");
                buffer.append(dump(element));
                buffer.append("\n");
            }
            buffer.append(']');
            return buffer.toString();
        } else {
            return type.getName() + identity(object) + ':' + object.toString();
        }
    }

    /**
     * Class name and identity hash, e.g. "norterex.SubFrame@1A2B". toString is not called, so a
     * toString may use it.
     */
    public static String describe(Object object) {
        return object == null ? "null" : object.getClass().getName() + identity(object);
    }

    public static String identity(Object object) {
        // Uses the identity hash code, so the result does not depend on any hashCode override. It
        // is upper-case hex, for example "@1F3A".
        String identityHash = Integer.toHexString(System.identityHashCode(object)).toUpperCase();
        return "@" + identityHash;
    }
    public static void noOp() {}
}
