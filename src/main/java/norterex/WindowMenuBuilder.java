/*
 * Keeps a frame's window menu in step with the session's window list. Items present when the
 * builder is created are left alone. rebuild removes and re-adds everything after that base count,
 * and clear only removes it. A disabled "< No Windows >" placeholder is added whenever nothing
 * follows the base items, at construction and after each rebuild.
 */
package norterex;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.swing.JMenu;
import javax.swing.JMenuItem;

final class WindowMenuBuilder
{

    private final static TraceLogger log
        = ServiceLocator.find("q.frame.windowMenu");

    private final JMenu menu;
    private final int baseItemCount;
    private final AppFrame window;
    private final WindowManager2 windowList;

    public WindowMenuBuilder(JMenu menu, AppFrame window)
    {
        this.menu = Checks.notNull(menu);
        // Items already in the menu at construction form the fixed part, and all later removals
        // start at this index.
        this.baseItemCount = menu.getItemCount();
        this.window = Checks.notNull(window);
        this.windowList = window.getSession();

        addPlaceholderIfEmpty();
    }

    public void rebuild()
    {
        log.debug("rebuilding window menu for " + window);
        // The window list is copied before the menu is changed, so iteration works on a snapshot.
        List windows = new ArrayList(windowList.getWindows());

        /* remove old entries */
        while (menu.getItemCount() > baseItemCount)
        {
            // Removing at the base index repeatedly deletes the managed items from front to back,
            // including any placeholder.
            menu.remove(baseItemCount);
        }

        /* add new entries */
        for (Iterator i = windows.iterator(); i.hasNext(); )
        {
            ManagedWindow w = (ManagedWindow)i.next();
            addWindowItems(w);
        }

        addPlaceholderIfEmpty();
    }

    private void addPlaceholderIfEmpty()
    {
        /* ensure we have at least one placeholder */
        if (menu.getItemCount() > baseItemCount)
        {
            return;
        }

        JMenuItem item = new JMenuItem("< No Windows >");
        item.setEnabled(false);
        menu.add(item);
    }

    private void addWindowItems(ManagedWindow w)
    {
        // The entry for this builder's own frame is marked by passing true when the window is that
        // frame.
        menu.add(ActionButtonFactory.createMenuItem(new WindowSwitchAction(w, w == window, false)));

        SubframeRegistry sub = w.getCloseVeto();
        if (sub != null)
        {
            List ded = new ArrayList(sub.getSubframes());
            // Subframes are sorted by title and listed directly after their owning window, with
            // the last argument set to true.
            Collections.sort(ded, new TitleComparator());
            for (Iterator j = ded.iterator(); j.hasNext(); )
            {
                SubFrame d = (SubFrame)j.next();
                menu.add(ActionButtonFactory.createMenuItem(
                    new WindowSwitchAction(d, d == window, true)));
            }
        }
    }

    public void clear()
    {
        // Unlike rebuild, clear adds no placeholder, so the menu returns to its base items only.
        while (menu.getItemCount() > baseItemCount)
        {
            menu.remove(baseItemCount);
        }
    }

}
