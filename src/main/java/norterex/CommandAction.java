/*
 * Base class for Swing actions. Its actionPerformed skips disabled or stale events, updates the
 * selection state of selectable actions and logs a description of the action and its source. An
 * optional static filter may then veto the action before perform is called. Properties such as
 * accelerator, icon, name and selection live in ActionProperties rather than in fields. The
 * triggering event is held only while actionPerformed runs, and exceptions go to Checks.failWith.
 */
package norterex;

import java.awt.Component;
import java.awt.Container;
import java.awt.MenuItem;
import java.awt.Window;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

public abstract class CommandAction extends AbstractAction {

    /**
     * Maximum age in milliseconds an event may have before actionPerformed ignores it; read once
     * when the class loads.
     */
    private static final int TIMEOUT_MS;
    /**
     * When set, it may veto each action after logging and before perform runs.
     */
    private static ActionFilter interceptor;
    /**
     * Level at which actionPerformed logs every action it runs.
     */
    private static Level actionLog;

    static {
        actionLog = Level.DEBUG;
        int timeout = 1000;
        try {
            // The empty default makes parseInt throw, so an unset or non-numeric q.action.timeout
            // keeps the 1000 ms default.
            timeout = Integer.parseInt(System.getProperty("q.action.timeout", ""));
        }
        catch (NumberFormatException ex) {
            // Use default timeout
        }
        TIMEOUT_MS = timeout;
    }

    public abstract void perform();

    public static Level getLogger() {
        return actionLog;
    }

    public static void setLogger(Level newLogLevel) {
        actionLog = newLogLevel;
    }

    /**
     * An event without a timestamp (getWhen of 0 or less) is never stale. With the 1000 ms
     * default, an event stamped 1500 ms ago is stale and one stamped 800 ms ago is not.
     */
    public static boolean isStale(ActionEvent event) {
        final long time = event.getWhen();
        return time > 0 && System.currentTimeMillis() - time > TIMEOUT_MS;
    }

    private transient ActionEvent currentEvent;

    /**
     * Creates a new action with default properties. See also {@link ActionProperties}.
     */
    protected CommandAction() {
        super();
    }

    /**
     * Creates a new action with 'name' as menu-text.
     */
    protected CommandAction(String name) {
        super();
        setName(name);
    }

    public final void actionPerformed(ActionEvent event) {
        if (!isEnabled()) {
            return;
        }

        // A null event skips the staleness check and still runs.
        if (event != null && isStale(event)) {
            // Don't execute actions triggered by stale events.
            return;
        }

        // Set before the selection update and logging so buildLogMessage can describe the source;
        // the finally block clears it even when perform throws.
        currentEvent = event;

        if (isSelectable()) {
            // A radio-style action is switched off and back on, so a repeated click leaves it
            // selected instead of clearing it; other selectable actions simply toggle.
            if (isChecked()) {
                // Radio-style actions are always selected again.
                setSelected(false);
                setSelected(true);
            }
            else {
                setSelected(!isSelected());
            }
        }

        try {
            actionLog.log(ServiceLocator.find("q.action"), buildLogMessage());
            // A false result cancels the action after it was logged and after the selection change
            // above, which stays in place.
            if (interceptor != null && !interceptor.handle(this, event)) {
                return;
            }
            perform();
        }
        catch (Exception ex) {
            // Exceptions from logging, the filter or perform are handed to Checks.failWith instead
            // of leaving this method.
            Checks.failWith(ex);
        }
        finally {
            currentEvent = null;
        }
    }

    public final KeyStroke getAccelerator() {
        return ActionProperties.getAcceleratorKey((Action) this);
    }

    public final void setAccelerator(KeyStroke keyStroke) {
        // Leaves the property untouched when the new stroke equals the current one.
        if (CompareUtils.areEqual(keyStroke, getAccelerator())) {
            return;
        }
        ActionProperties.setAcceleratorKey(this, keyStroke);
    }

    /**
     * Returns whether this action can be selected, e.g. as a check box or radio button.
     */
    public final boolean isSelectable() {
        return ActionProperties.isSelectable(this);
    }

    /**
     * Sets whether this action can be selected.
     */
    public final void setSelectable(boolean newSelectable) {
        ActionProperties.setSelectable(this, newSelectable);
    }

    /**
     * Returns whether this action behaves like a radio button.
     */
    public final boolean isChecked() {
        return ActionProperties.isRadioStyle(this);
    }

    /**
     * Sets whether this action behaves like a radio button.
     */
    public final void setChecked(boolean newChecked) {
        ActionProperties.setRadioStyle(this, newChecked);
    }

    /**
     * Returns the selected state of this action.
     * Throws an IllegalStateException if the action is not selectable.
     */
    public final boolean isSelected() {
        if (!isSelectable()) {
            throw new IllegalStateException("Action is not selectable");
        }
        return ActionProperties.isSelected(this);
    }

    /**
     * Sets the selected state of this action.
     * Throws an IllegalStateException if the action is not selectable.
     */
    public final void setSelected(boolean newSelected) {
        if (!isSelectable()) {
            throw new IllegalStateException("Action is not selectable");
        }
        ActionProperties.setSelected(this, newSelected);
    }

    public final Icon getIcon3() {
        return ActionProperties.getSmallIcon(this);
    }

    public final void setIcon(Icon icon) {
        ActionProperties.setSmallIcon(this, icon);
    }

    public final String getName2() {
        return ActionProperties.getName(this);
    }

    public void setName(String newName) {
        ActionProperties.setName(this, newName);
    }

    public final String getDescription() {
        return ActionProperties.getShortDescription(this);
    }

    public final void setDescription(String newDescription) {
        ActionProperties.setShortDescription(this, newDescription);
    }

    public void setHint(String newHint) {
        ActionProperties.setIconText(this, newHint);
    }

    protected final ActionEvent getEvent() {
        return currentEvent;
    }

    public final ActionId getGroup() {
        return ActionProperties.getId(this);
    }

    public final void setGroup(ActionId newId) {
        ActionProperties.setId(this, newId);
    }

    public boolean canRun() {
        return true;
    }

    /**
     * Builds text such as Performing 'id, name, description', then appends the source kind, menu
     * path and window. Null parts are left out, and a separator goes in only after earlier text.
     * Example: id null, name Open, description Opens a file gives Performing 'Open, Opens a file'.
     */
    private String buildLogMessage() {
        final ActionId id = getGroup();
        final String name = getName2();
        final String description = getDescription();

        final StringBuilder result = new StringBuilder();

        if (id != null) {
            result.append(id);
        }

        if (name != null) {
            appendSeparator(result);
            result.append(name);
        }

        if (description != null) {
            appendSeparator(result);
            result.append(description);
        }

        // With no id, name or description the icon is appended, so the line still says something
        // about the action.
        if (name == null && description == null && id == null) {
            result.append(getIcon3());
        }

        result.insert(0, "Performing '");
        result.append("'");

        if (currentEvent != null) {
            final Object source = currentEvent.getSource();
            if (source instanceof JMenuItem) {
                final JMenuItem item = (JMenuItem) source;
                result.append(" menu item");
                appendMenuPath(item, result.length(), result);
            }
            else
            if (source instanceof AbstractButton) {
                result.append(" button");
            }
            else
            if (source instanceof MenuItem) {
                result.append(" awt menu item");
            }

            // Applies to every component source, including menu items, so the window follows any
            // menu path already added.
            if (source instanceof Component) {
                final Window window = SwingUtilities.getWindowAncestor((Component) source);
                if (window != null) {
                    result.append(" in window ");
                    result.append(HashCodes.describe(window));
                }
            }
        }

        return result.toString();
    }

    /**
     * Inserts the texts of the enclosing menus at the fixed position pos, so outer menus end up
     * left of inner ones. Menu bar or popup invoker details are appended at the end. Example: an
     * item in submenu Recent of menu File on a menu bar gives ' menu item in File|Recent from menu
     * in window W'.
     */
    private void appendMenuPath(JMenuItem item, int pos, StringBuilder out) {
        final Container parent = item.getParent();
        if (parent instanceof JPopupMenu) {
            final Component invoker = ((JPopupMenu) parent).getInvoker();
            if (invoker instanceof JMenuItem) {
                final JMenuItem parentItem = (JMenuItem) invoker;

                // Only the outermost call finds pos at the end of the buffer; it adds ' in ' after
                // the recursion. Nested calls add '|' between their text and the inner menu text
                // already inserted.
                final boolean append = pos == out.length();
                if (!append) {
                    out.insert(pos, '|');
                }
                out.insert(pos, parentItem.getText());
                appendMenuPath(parentItem, pos, out);
                if (append) {
                    out.insert(pos, " in ");
                }
            }
            else
            if (invoker != null) {
                out.append(" on ");
                out.append(invoker.getClass().getName());
                final Window window = SwingUtilities.getWindowAncestor(invoker);
                if (window != null) {
                    out.append(" in window ");
                    out.append(HashCodes.describe(window));
                }
            }
        }
        else
        if (parent instanceof JMenuBar) {
            final JMenuBar bar = (JMenuBar) parent;
            out.append(" from menu in window ");
            out.append(HashCodes.describe(SwingUtilities.getWindowAncestor(bar)));
        }
    }

    private void appendSeparator(StringBuilder out) {
        if (out.length() > 0) {
            out.append(", ");
        }
    }

}
