/*
 * Lays out a TitledPanel2 header with a content component and mirrors a selected state onto the
 * header, refreshing its appearance on each change and look-and-feel update.
 */
package norterex;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;

public class TitledPanel extends JPanel {
    /**
     * The "q.internalFrame.cleanStyle" property decides this, defaulting to whether the platform
     * is Mac OS X 10.6; it chooses between an empty border and a ShadowBorder.
     */
    public static final boolean CLEAN_STYLE=StringUtils.parseBooleanOr(System.getProperty("q.internalFrame.cleanStyle"), Platform2.isMacOs106());
    private static final Border EMPTY_BORDER=new EmptyBorder(0, 0, 0, 0);
    public static final Border BORDER=CLEAN_STYLE ? EMPTY_BORDER : new ShadowBorder();

    private final TitledPanel2 header;
    private final JComponent content;

    public TitledPanel(String title, JComponent component, JComponent content, ColumnComponents buttons) {
        this(null, title, component, content, buttons);
    }

    private TitledPanel(Icon icon, String title, JComponent component, JComponent content, ColumnComponents buttons) {
        Checks.notNull(title);
        Checks.notNull(content);
        this.content = content;
        this.header =new TitledPanel2(icon, title, component, buttons);

        FormLayout structure=new FormLayout(this);
        structure.getCenterGap();
        structure.getLeftGap();
        structure.getHeightGap();

        structure.add(this.header.getComponent(), 0, 0);
        structure.add(this.content, 1, 0);

        setBorder(BORDER);
        this.header.updateAppearance();

        // Clicks on the header are handled with the content component in hand, while the panel
        // itself is made non-focusable.
        this.header.getComponent().addMouseListener(new FocusOnClickListener(this, content));
        setFocusable(false);
    }

    @Override
    public void updateUI() {
        super.updateUI();

        // JPanel's constructor calls updateUI before header is assigned, so the null check is
        // needed.
        if (this.header !=null) {
            this.header.updateAppearance();
        }
    }

    public boolean isSelected() {
        return this.header.isActive();
    }

    public void setSelected(boolean selected) {
        boolean oldSelected=this.header.isActive();
        this.header.setActive(selected);
        this.header.updateAppearance();
        // The event fires after the header is updated, and firePropertyChange sends nothing when
        // the old and new values are equal.
        firePropertyChange("selected", oldSelected, selected);
    }
}
