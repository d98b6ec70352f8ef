package norterex;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.UIManager;

/**
 * Shows a title, a status icon and a fixed-height, word-wrapped message; setMessage swaps the icon
 * and text, and null restores the default text.
 */
final class NoticePanel {
    private final JComponent title;
    private final JComponent iconLabel;
    private final JTextArea textArea;
    private String defaultText;
    private final IconSettings iconHolder;

    public NoticePanel(String aTitle, String defaultText) {
        super();

        this.defaultText = defaultText;
        title = Field2.createTitleLabel(aTitle, UiFonts.getTitleFont());

        // three lines of sample text give the preferred height before wrapping is enabled
        this.textArea = new JTextArea("line1\nline2\nline3");
        this.textArea.setEditable(false);
        this.textArea.setFocusable(false);
        this.textArea.setOpaque(false);
        this.textArea.setMargin(new Insets(0, 0, 0, 0));
        this.textArea.setFont(UiFonts.getTextFont());
        this.textArea.setBorder(UiUtils.emptyBorder);
        this.textArea.setBackground(new Color(0, 0, 0, 0));
        // The size is taken before line wrapping is turned on, so it is the unwrapped three-line
        // height that gets fixed below.
        Dimension size = this.textArea.getPreferredSize();
        this.textArea.setLineWrap(true);
        this.textArea.setWrapStyleWord(true);
        // Fixing the size keeps the panel at three lines whatever message is shown later, so the
        // layout does not jump.
        UiUtils.setFixedSize(this.textArea, size);
        this.textArea.setText(this.defaultText);

        int iconWidth = Icons.getErrorIcon().getIconWidth();
        int iconHeight = Icons.getErrorIcon().getIconHeight();
        // Icon width plus a gap of at least 4 px, e.g. a 16 px icon with a line gap of 2 gives 16
        // + 4 = 20.
        int width = iconWidth + Math.max(Metrics.getCurrent().getLineGap(), 4);
        // At least a third of the three-line height, i.e. roughly one text line, so a small icon
        // lines up with the first line.
        int height = Math.max(iconHeight, size.height / 3);

        IconImage icon = new IconImage(width, height);
        iconHolder = icon.addLayer();
        if (!Platform2.isAppleLookAndFeel()) {
            // Pushes the icon down to centre it in that slot, e.g. height 20 and icon 16 give an
            // offset of 2; skipped under the Apple look and feel.
            iconHolder.setLocation(0, (height - iconHeight) / 2);
        }

        JLabel iconLabel = new JLabel(icon);
        iconLabel.setVerticalAlignment(SwingConstants.TOP);
        this.iconLabel = iconLabel;
    }

    public JComponent buildPanel() {
        JPanel panel = new GradientPanel2(this);
        panel.setBorder(new SideBorder(UIManager.getColor("control").darker(), false, false, true, false));
        FormBuilder b = new FormBuilder(panel);
        b.getPadding();
        b.getBottomGap();
        b.getMinWidth();
        b.getHeightGap();
        b.getPadding();
        b.getCenterGap(5);
        b.getLeftGap();
        b.getWidthGap();
        b.getRightGap();
        b.getCenterGap(5);
        b.add(title, 1, 1, 1, 3);
        b.add(textArea, 3, 3);
        b.add(iconLabel, 3, 1, 1, 2, true, false, true, true);
        return panel;
    }

    public JLabel getTitleLabel() {
        return (JLabel) title;
    }

    /**
     * Replaces the default text, the one shown while no message is set.
     */
    public void setMessage(String text) {
        defaultText = text;
        setMessage(null, false);
    }

    public void setMessage(String text, boolean isError) {
        if (text != null) {
            if (isError) {
                iconHolder.setIcon(Icons.getErrorIcon());
            } else {
                iconHolder.setIcon(Icons.getWarningIcon());
            }
            // The icon layer changes without the label knowing, so it has to be repainted
            // explicitly.
            iconLabel.repaint();
            textArea.setText(text);
        } else {
            iconHolder.setIcon(null);
            iconLabel.repaint();
            textArea.setText(defaultText);
        }
    }
}
