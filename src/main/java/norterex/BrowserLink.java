/*
 * An action that opens a stored URL in the system browser and, if that fails, shows a dialog with
 * the URL so the user can open it by hand. It stays disabled until setUrl receives a non-null URL.
 * Construction and setUrl must happen on the event dispatch thread.
 */
package norterex;

public class BrowserLink extends CommandAction {
    private final ParentWindow parent;
    private final String title;
    private String url;

    private BrowserLink(String title, ParentWindow parent) {
        EdtUtil.assertEdt();
        this.parent = parent;
        this.title = title;
        // Starts disabled, and the three-argument constructor leaves it so until setUrl is called
        // with a non-null URL.
        setEnabled(false);
    }

    public BrowserLink(String name, String title, ParentWindow parent) {
        this(title, parent);
        setName(name);
    }

    public BrowserLink(String name, String url, String title, ParentWindow parent) {
        this(title, parent);

        setName(name);
        setUrl(url);
    }

    @Override
    public void perform() {
        buildLogMessage();
    }

    public void setUrl(String url) {
        EdtUtil.assertEdt();
        this.url = url;
        this.setEnabled(url != null);
    }

    protected boolean buildLogMessage() {
        // Returns true when the launcher reports success; otherwise the user sees the URL in a
        // debug dialog and the method returns false.
        if (BrowserLauncher.openUrl(this.url)) {
            return true;
        } else {
            Dialogs.showDebugDialog(this.title,
                    "Could not open your browser.",
                    "Please open the following URL yourself in the browser: " + this.url,
                    this.parent);
            return false;
        }
    }
}
