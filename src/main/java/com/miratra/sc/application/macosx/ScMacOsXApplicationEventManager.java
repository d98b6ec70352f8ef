package com.miratra.sc.application.macosx;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

/**
 * Registers an application event handler with the macOS application menu
 * (com.apple.eawt.Application), reached by reflection only so the class loads on every platform.
 */
public final class ScMacOsXApplicationEventManager {

  private ScMacOsXApplicationEventManager() {
  }

  /**
   * Hands About, Preferences, Quit and Re-open events of the macOS application menu on to the
   * handler, and returns the com.apple.eawt.Application instance.
   *
   * @throws Exception when the com.apple.eawt classes are not available.
   */
  public static Object registerMacOsXApplication(final ScMacOsXApplicationEventHandler handler) throws Exception {
    final Class applicationClass = Class.forName("com.apple.eawt.Application");
    final Class listenerClass = Class.forName("com.apple.eawt.ApplicationListener");
    final Object application = applicationClass.getMethod("getApplication", new Class[0]).invoke(null, new Object[0]);

    final Object listener = Proxy.newProxyInstance(listenerClass.getClassLoader(), new Class[] {listenerClass}, new InvocationHandler() {
      public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        final String name = method.getName();
        if (method.getDeclaringClass() == Object.class) {
          if ("equals".equals(name)) {
            return Boolean.valueOf(proxy == args[0]);
          }
          if ("hashCode".equals(name)) {
            return Integer.valueOf(System.identityHashCode(proxy));
          }
          return "ScMacOsXApplicationListener";
        }

        final Object event = args != null && args.length > 0 ? args[0] : null;
        if ("handleAbout".equals(name)) {
          handler.handleAbout();
          setHandled(event, true);
        }
        else if ("handlePreferences".equals(name)) {
          handler.handlePreferences();
          setHandled(event, true);
        }
        else if ("handleQuit".equals(name)) {
          // The event is marked handled only when quitting may go ahead.
          setHandled(event, handler.handleQuit());
        }
        else if ("handleReOpenApplication".equals(name)) {
          setHandled(event, handler.handleReOpen());
        }
        return null;
      }
    });

    applicationClass.getMethod("addApplicationListener", new Class[] {listenerClass}).invoke(application, new Object[] {listener});
    applicationClass.getMethod("setEnabledPreferencesMenu", new Class[] {Boolean.TYPE}).invoke(application, new Object[] {Boolean.TRUE});
    applicationClass.getMethod("setEnabledAboutMenu", new Class[] {Boolean.TYPE}).invoke(application, new Object[] {Boolean.TRUE});
    return application;
  }

  private static void setHandled(Object event, boolean handled) throws Exception {
    if (event == null) {
      return;
    }
    event.getClass().getMethod("setHandled", new Class[] {Boolean.TYPE}).invoke(event, new Object[] {Boolean.valueOf(handled)});
  }
}
