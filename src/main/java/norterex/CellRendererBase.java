/*
 * Renders table cells as a label whose icon, text, tooltip and colors come per value from
 * overridable hooks, with textFor left to subclasses. getTableCellRendererComponent first records
 * the row's focus, selection and enabled state, so hooks can query isRowSelected and isRowEnabled
 * while they run. It then applies the shared TableCellStyle, and for unselected rows per-value
 * colors override that style. computeRowHeight measures a prototype icon and text under a neutral
 * style.
 */
package norterex;

import java.awt.Color;
import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * Custom rendering component that can be applied to a row.
 */
public abstract class CellRendererBase extends RendererLabel implements TableCellRenderer {
    private final Alignment owner;
    private boolean focused,selected,enabled;


    /**
     * Returns the text to show for the given value in the given row.
     */
    protected abstract String textFor(Object item,int row);


    /**
     * Acts only on text wrapped in <html>...</html>. It adds a style rule that gives links the
     * label's current foreground color, and wraps the content in <body> when it lacks one. Masking
     * with 0xFFFFFF drops alpha, so a blue foreground 0xFF0000FF yields the hex string "ff", which
     * padAtIndex receives with width 6 and pad character '0'.
     */
    public static void applyHtmlColor(JLabel target) {
        String text=target.getText();
        if (text==null || !text.startsWith("<html>") || !text.endsWith("</html>")) {
            return;
        }

        String content=text.substring("<html>".length(),text.length()-"</html>".length());
        if (!content.startsWith("<body>")) {
            content="<body>"+content+"</body>";
        }

        String selector="#"+StringUtils.padAtIndex(Integer.toHexString(target.getForeground().getRGB() & 0xFFFFFF),6,0,'0');
        target.setText("<html><style type=\"text/css\">a {color: "+selector+"}</style>"+content+"</html>");
    }

    /**
     * Creates cell renderer component.
     */
    protected CellRendererBase(Alignment owner) {
        this.owner=owner;
        if (owner!=null) {
            owner.applyToLabel(this);
        }
        setHorizontalTextPosition(SwingConstants.RIGHT);
    }

    public final Component getTableCellRendererComponent(JTable table,Object item,boolean selected,boolean focused,int modelIndex,int column) {
        this.focused=focused;
        this.selected=selected;
        this.enabled=table.isEnabled();

        Object value=item;
        Icon image=getIconFor(value);
        String text=textFor(value,modelIndex);
        String hint=getToolTipFor(value);

        setIcon(image);
        setText(text);
        setToolTipText(hint);

        // The last argument is true for odd modelIndex values (3 & 1 == 1) and false for even ones
        // such as 4.
        TableCellStyle.getInstance().apply(this,enabled,selected,false,focused,table.isFocusOwner(),(modelIndex & 1)==1);
        // Runs after the style is applied, so link colors follow the foreground the style set for
        // the disabled table.
        if (!enabled) {
            applyHtmlColor(this);
        }

        if (!selected) {
            Color decoration=getBackgroundFor(value);
            if (decoration!=null) {
                setBackground(decoration);
            }

            decoration=getForegroundFor(value);
            if (decoration!=null) {
                setForeground(decoration);
            }
        }

        return this;
    }

    public int computeRowHeight() {
        setIcon(defaultIcon());
        setText(defaultText());

        TableCellStyle.getInstance().apply(this,false,false,false,false,false,false);
        return getPreferredSize().height;
    }

    protected Icon defaultIcon() {
        return null;
    }

    protected String defaultText() {
        return "Prototype";
    }

    protected final boolean isRowSelected() {
        return selected;
    }

    protected final boolean isRowEnabled() {
        return enabled;
    }

    protected Color getBackgroundFor(Object item) {
        return null;
    }

    protected Color getForegroundFor(Object item) {
        return null;
    }

    protected String getToolTipFor(Object item) {
        return null;
    }

    protected Icon getIconFor(Object item) {
        return UiUtils.asIcon(item);
    }
}
