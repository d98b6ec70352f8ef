/*
 * Helpers that call public methods by name through reflection and wrap reflection failures in
 * IllegalLineException.
 */
package norterex;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class Reflection {

    /**
     * Looks up a public no-argument method by its full name, such as "getName", with no prefix
     * added. A missing method returns defaultValue, while access failures and exceptions thrown by
     * the getter are wrapped. The target must be non-null.
     */
    public static Object invokeGetterOrDefault(Object target, String property, Object defaultValue) {
        Checks.notNull(target);
        try {
            return target.getClass().getMethod(property).invoke(target);
        } catch (NoSuchMethodException e) {
            return defaultValue;
        } catch (IllegalAccessException e) {
            throw new IllegalLineException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalLineException(e);
        }
    }

    /**
     * Needs a public one-argument method whose parameter type matches type as getMethod requires.
     * Unlike the getter helper, a missing method is an error here.
     */
    public static void invokeSetter(Object target, String name, Class type, Object value) {
        try {
            Method method = target.getClass().getMethod(name, type);
            method.invoke(target, value);
        } catch (NoSuchMethodException e) {
            throw new IllegalLineException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalLineException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalLineException(e);
        }
    }
}
