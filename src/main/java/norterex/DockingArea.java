/*
 * Hosts dockable panels in a JIDE docking manager around a central workspace, and keeps their
 * arrangement as a text string. Callers must call methods in this order: setWorkspaceContent,
 * which opens layout loading; then addFrame for each panel; then loadLayout, which ends loading
 * and applies any stored layout. dispose later writes the layout back to that same LayoutStore.
 * Each frame carries its TitledPanelModel as a client property, so activate can get from a frame
 * id back to the panel to focus. The static block installs look-and-feel defaults once, when the
 * class loads.
 */
package norterex;

import com.jidesoft.docking.DefaultDockingManager;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockableHolderPanel;
import com.jidesoft.docking.Workspace;
import com.jidesoft.icons.IconsFactory;
import com.jidesoft.plaf.DockableFrameUI;
import com.jidesoft.plaf.basic.BasicDockableFrameTitlePane;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;

public final class DockingArea {
    /**
     * Private identity key for the client property that links a DockableFrame to its
     * TitledPanelModel, so no other code can produce an equal key.
     */
    private static final Object FRAME_KEY = new Object();
    /**
     * Panel models by frame id, filled by addFrame and read by setCursorFor to reach each named
     * panel's content.
     */
    private final Map frames = new HashMap();
    private final DockableHolderPanel holder;
    private final DefaultDockingManager dockingManager;
    private final FocusGroupManager context;
    private final ColumnComponents host;
    private final JComponent component;
    private Cursor savedCursor;
    private JComponent rootComponent;
    private String[] layoutNames;
    private LayoutStore layoutStore;

    public DockingArea(RememberedFrame owner, FocusGroupManager context, ColumnComponents host) {
        this.context = Checks.notNull(context);
        this.holder = new DockableHolderPanel(owner);
        this.dockingManager = (DefaultDockingManager) holder.getDockingManager();
        this.host = host;
        dockingManager.setFloatable(false);
        dockingManager.setOutlineMode(0);
        this.component = createRootComponent();
    }

    public JComponent getComponent() {
        return component;
    }

    /**
     * Returns null instead of failing when the docking library lacks the layout method, unless
     * running on Java 6 or newer.
     */
    public String saveLayout() {
        try {
            // UuCodec turns the manager's raw layout bytes into text that a LayoutStore can keep;
            // loadLayout decodes it back.
            return UuCodec.encode(dockingManager.getLayoutRawData());
        } catch (NoSuchMethodError t) {
            if (!JavaVersion.isJava16OrLater()) {
                return null;
            }

            throw t;
        }
    }

    public void beginBusy(String... macLafNames) {
        // Needs setWorkspaceContent first, since the saved cursor comes from its component. Every
        // name must be an id already passed to addFrame, because setCursorFor looks each one up in
        // frames.
        savedCursor = rootComponent.getCursor();
        layoutNames = macLafNames;
        setCursorFor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), layoutNames);
    }

    public void dispose() {
        // Requires loadLayout to have run, since that is where layoutStore is set.
        layoutStore.store(saveLayout());
        dockingManager.dispose();
    }

    public void resetLayout() {
        dockingManager.resetToDefault();
    }

    public void setWorkspaceContent(JComponent component, Component defaultFocusComponent) {
        // Kept so beginBusy and endBusy can set its cursor. beginLoadLayoutData at the end starts
        // the loading phase that loadLayout completes, so frames added in between belong to it.
        rootComponent = component;
        Workspace workspace = dockingManager.getWorkspace();
        workspace.add(component);
        if (defaultFocusComponent != null)
            workspace.setDefaultFocusComponent(defaultFocusComponent);

        UiUtils.fixPreferredSize(workspace);
        dockingManager.beginLoadLayoutData();
    }

    public void addFrame(TitledPanelModel panel, String id, int region, int region2) {
        Checks.check(frames.put(id, panel) == null);
        registerFrame(dockingManager, panel, id, region, region2, context, host);
    }

    public void loadLayout(LayoutStore layoutStore) {
        this.layoutStore = Checks.notNull(layoutStore);
        // Ends the loading phase opened by setWorkspaceContent; if no string is stored, the
        // manager keeps the placement built from each frame's initial settings.
        dockingManager.loadLayoutData();
        UiUtils.fixPreferredSize(holder);
        String raw = layoutStore.load();
        if (raw == null)
            return;

        dockingManager.setLayoutRawData(UuCodec.decode(raw));
    }

    public void endBusy() {
        // Both checks fail if endBusy runs without a matching beginBusy, and clearing the fields
        // afterwards makes a second endBusy fail too.
        Checks.notNull(savedCursor);
        Checks.notNull(layoutNames);
        setCursorFor(savedCursor, layoutNames);
        savedCursor = null;
        layoutNames = null;
    }

    public void restore() {
        dockingManager.restoreFrame();
    }

    public void activate(String id) {
        DockableFrame frame = dockingManager.getFrame(id);
        Checks.notNull(frame);
        dockingManager.activateFrame(id);
        Object t = frame.getClientProperty(FRAME_KEY);
        if (t instanceof TitledPanelModel) {
            revealFrame((TitledPanelModel) t);
        }
    }

    private JComponent createRootComponent() {
        if (Platform2.isAppleLookAndFeel()) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.add(holder, BorderLayout.CENTER);
            panel.setOpaque(true);
            return panel;
        }
        return holder;
    }


    private void setCursorFor(Cursor cursor, String[] macLafNames) {
        rootComponent.setCursor(cursor);
        String[] names = macLafNames;
        int count = macLafNames.length;

        for (int i = 0; i < count; ++i) {
            String name = names[i];
            ((TitledPanelModel) frames.get(name)).getContentComponent().setCursor(cursor);
        }

    }

    static {
        // Writes into the look-and-feel defaults that are active when the class loads, so docking
        // frames built afterwards pick up these icons, borders and colours.
        UIDefaults defaults = UIManager.getLookAndFeelDefaults();
        defaults.put("Theme.painter", new TitlePaneHidingPainter());
        // Every title-bar icon comes from this one image strip; the offsets step by 10, matching
        // the 10 by 10 cell that createButtonIcon cuts, so each call reads the next cell.
        ImageIcon icons = IconsFactory.getImageIcon(DockableFrameUI.class, "vsnet/icons/title_buttons_windows.gif");
        defaults.put("DockableFrameTitlePane.margin", new Insets(0, 0, 0, 0));
        defaults.put("DockableFrameTitlePane.hideIcon", createButtonIcon(icons, 0));
        defaults.put("DockableFrameTitlePane.unfloatIcon", createButtonIcon(icons, 10));
        defaults.put("DockableFrameTitlePane.floatIcon", createButtonIcon(icons, 20));
        defaults.put("DockableFrameTitlePane.autohideIcon", createButtonIcon(icons, 30));
        defaults.put("DockableFrameTitlePane.stopAutohideIcon", createButtonIcon(icons, 40));
        defaults.put("DockableFrameTitlePane.hideAutohideIcon", createButtonIcon(icons, 50));
        defaults.put("DockableFrameTitlePane.maximizeIcon", createButtonIcon(icons, 60));
        defaults.put("DockableFrameTitlePane.restoreIcon", createButtonIcon(icons, 70));
        Color controlText = defaults.getColor("controlText");
        defaults.put("DockableFrame.border", TitledPanel.BORDER);
        if (Platform2.isAppleLookAndFeel())
            defaults.put("DockableFrame.background", UIManager.getColor("Panel.background"));

        defaults.put("DockableFrame.titleBorder", UiUtils.emptyBorder);
        defaults.put("DockableFrame.activeTitleForeground", controlText);
        defaults.put("DockableFrame.inactiveTitleForeground", controlText);
        defaults.put("DockableFrameTitlePane.showIcon", Boolean.FALSE);
        defaults.put("DockableFrameTitlePane.titleBarComponent", Boolean.TRUE);
        UIManager.put("jidesoft.extendsionInstalled", Boolean.TRUE);
        UIManager.put("JideSplitPane.dividerSize", new Integer(UIManager.getInt("SplitPane.dividerSize")));
    }

    /**
     * Cuts a 10 by 10 region at offset (0, index) from the strip and paints it at (3, 3) in a 16
     * by 16 image, leaving 3 pixels on each side (3 + 10 + 3 = 16), so the icon sits centred at
     * the usual size.
     */
    private static ImageIcon createButtonIcon(ImageIcon icons, int index) {
        BufferedImage result = new BufferedImage(16, 16, 2);
        Graphics2D g2 = result.createGraphics();

        try {
            IconsFactory.getIcon((Component) null, icons, 0, index, 10, 10).paintIcon((Component) null, g2, 3, 3);
        } finally {
            g2.dispose();
        }

        return new ImageIcon(result);
    }

    private static void registerFrame(DefaultDockingManager dockingManager, TitledPanelModel panelModel, String id, int side, int sideState, FocusGroupManager context, ColumnComponents host) {
        DockableFrame frame = new DockableFrame(new FixedSizeIcon(16, 16));
        frame.setKey(id);
        frame.setContentPane(panelModel.getContentComponent());
        frame.setTitle(panelModel.getTitle());
        frame.setTabTitle(panelModel.getTitle());
        frame.setSideTitle(panelModel.getTitle());
        frame.setToolTipText((String) null);
        // Initial mode, side and index place the frame when no stored layout overrides them; side
        // and sideState come straight from the region arguments of addFrame.
        frame.getContext().setInitMode(4);
        frame.getContext().setInitSide(side);
        frame.getContext().setInitIndex(sideState);
        frame.setShowContextMenu(false);
        // The frame's own title buttons are turned off; autohide and maximize are added as actions
        // to the panel's toolbar instead.
        frame.setAvailableButtons(0);
        frame.putClientProperty(FRAME_KEY, panelModel);
        ToolBarBuilder2 settingsContext = panelModel.getContext();
        if (settingsContext != null) {
            settingsContext.reset();
        } else {
            settingsContext = ToolBarBuilder2.create(id, false);
        }

        settingsContext.addButton(new AutohideAction(frame));
        settingsContext.addButton(new DockableMaximizeAction(frame));
        DockedFrameBinder.bind(frame, panelModel, context, settingsContext.getComponent(), host);
        UiUtils.fixPreferredSize(frame);
        dockingManager.addFrame(frame);

        // After the frame is added, its children are scanned for title panes, and each one gets a
        // click handler bound to this panel.
        for (Component child : frame.getComponents()) {
            if (child instanceof BasicDockableFrameTitlePane) {
                child.addMouseListener(new MouseClickHandler(panelModel));
            }
        }

    }

    /**
     * Focuses the first component of the panel's model; that collection must not be empty, or
     * iterator().next() throws NoSuchElementException.
     */
    static void revealFrame(TitledPanelModel panelModel) {
        UiUtils.requestFocus(
                (JComponent) panelModel.getModel().getComponents().iterator().next()
        );
    }
}
