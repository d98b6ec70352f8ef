/*
 * Opens the user's mail client with a mailto URI built from subclass hooks. The constructor looks
 * up java.awt.Desktop by reflection and keeps the desktop and its mail(URI) method only when the
 * MAIL action is supported. Without that support it disables the action, except on macOS and
 * Linux. perform builds the URI from buildLogMessage, getSubject and getBody, then calls the
 * stored mail method, or else runs open on macOS and xdg-open elsewhere.
 */
package norterex;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URI;
import java.net.URISyntaxException;

public abstract class OpenEmailClientAction extends CommandAction {
  private static final TraceLogger LOG =
      (TraceLogger)ServiceLocator.find("q.openEmailClientAction");
  private final Object desktop;
  private final Method mailMethod;

  /**
   * Appended unencoded right after mailto:, so characters not allowed in a URI make the later new
   * URI call fail on the Desktop path.
   */
  protected abstract String buildLogMessage();

  protected abstract String getSubject();

  public OpenEmailClientAction() {
    Object desktopInstance = null;
    Method mail = null;
    // Reflection keeps this class usable when Desktop cannot be loaded; if the version check
    // fails, both desktop and mail stay null.
    if(JavaVersion.isJava16OrLater()) {
      try {
        Class desktopClass = Class.forName("java.awt.Desktop");
        desktopInstance = desktopClass.getMethod("getDesktop", new Class[0]).invoke((Object)null, new Object[0]);
        Class actionClass = Class.forName("java.awt.Desktop$Action");
        Object mailAction = actionClass.getField("MAIL").get(null);
        // Checking isSupported means mailMethod is set only when the desktop can actually handle
        // MAIL.
        if(desktopInstance != null
            && Boolean.TRUE.equals(desktopClass.getMethod("isSupported", actionClass).invoke(desktopInstance, mailAction))) {
          mail = desktopClass.getMethod("mail", new Class[] {URI.class});
        }
      } catch (ClassNotFoundException ex) {
        // Lookup failures are only logged, leaving mail null so the platform fallback rule below
        // decides whether the action stays enabled.
        LOG.error(ex);
      } catch (NoSuchMethodException ex) {
        LOG.error(ex);
      } catch (NoSuchFieldException ex) {
        LOG.error(ex);
      } catch (IllegalAccessException ex) {
        LOG.error(ex);
      } catch (InvocationTargetException ex) {
        LOG.error(ex);
      }
    }

    // Without Desktop mail support, the action is disabled except on macOS and Linux, where perform
    // falls back to "open" and "xdg-open".
    if(!Platform2.isMacOs() && !Platform2.isLinux() && (desktopInstance == null || mail == null)) {
      this.setEnabled(false);
    }

    this.desktop = desktopInstance;
    this.mailMethod = mail;
  }

  @Override
  public void perform() {
    StringBuilder builder = new StringBuilder();
    builder.append("mailto:");
    builder.append(this.buildLogMessage());
    String subject = this.getSubject();
    // The body is added only together with a subject, because it is joined with & after the
    // ?SUBJECT= parameter; a null subject drops both.
    if(subject != null) {
      builder.append("?SUBJECT=");
      builder.append(StringUtils.urlEncode(subject));
      String body = this.getBody();
      if(!StringUtils.isEmpty(body)) {
        builder.append("&BODY=");
        builder.append(StringUtils.urlEncode(body));
      }
    }

    if(this.desktop != null && this.mailMethod != null) {
      try {
        // Any failure here, including an invalid URI, is logged and no fallback is tried.
        this.mailMethod.invoke(this.desktop, new Object[] {new URI(builder.toString())});
      } catch (IllegalAccessException ex) {
        LOG.error(ex);
      } catch (InvocationTargetException ex) {
        LOG.error(ex);
      } catch (URISyntaxException ex) {
        LOG.error(ex);
      }
    } else {
      // Only macOS and Linux can get here, because the constructor disabled the action on other
      // platforms when Desktop mail was unavailable.
      Checks.check(Platform2.isMacOs() || Platform2.isLinux());

      try {
        // The URI is passed as one argument array element, so no shell parsing applies; if the
        // program cannot be started, exec throws IOException, which is only logged.
        Runtime.getRuntime().exec(new String[] {Platform2.isMacOs() ? "open" : "xdg-open", builder.toString()});
      } catch (IOException ex) {
        LOG.error(ex);
      }
    }

  }

  /**
   * Subclasses may override this; null or empty adds no BODY parameter.
   */
  protected String getBody() {
    return null;
  }
}
