/*
 * Loads the bundled "/license.html" resource into a read-only editor pane and wraps it in a
 * 450x200 vertical scroll pane, returning null when the resource is absent or loading throws an
 * IOException.
 */
package norterex;

import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;

public final class LicenseViewer {
    public static VerticalScrollPane createLicensePane() {
        URL url=LicenseType.class.getResource("/license.html");
        if (url==null)
            return null;
        try {
            final JEditorPane joy=new JEditorPane();
            joy.setEditable(false);
            if (SwingUtilities.isEventDispatchThread())
                joy.setPage(url);
            else {
                // wait until the page has been loaded
                BooleanLatch latch=new BooleanLatch(false);
                // The listener is registered before setPage, so a page change fired during setPage
                // already reaches it and the latch wait that follows can end.
                joy.addPropertyChangeListener("page", new RefreshOnChangeListener2(latch));
                joy.setPage(url);
                latch.await();
            }
            return VerticalScrollPane.create(joy, new Dimension(450, 200));
        }
        catch (IOException e) {
            return null;
        }
    }
}
