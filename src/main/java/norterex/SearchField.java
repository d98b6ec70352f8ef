/*
 * Builds a search box: a text field with an overlaid placeholder label, plus a menu button and a
 * clear button, all laid out inside a non-focusable display field. The listener objects built in
 * the constructor are given this instance, and fireChange and updateHint are package-visible for
 * them. updateState derives every enabled state from the enabled flag, the popup menu and whether
 * there is text. Icons are painted once and cached in static fields.
 */
package norterex;

import java.awt.BorderLayout;
import java.awt.Insets;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public final class SearchField {
    /**
     * Shared by all instances: painted during the first construction at that field's height, then
     * reused whatever the height of later fields.
     */
    private static Icon searchIcon;
    private static Icon clearIcon;
    final JTextField textField;
    final JTextField displayField;
    private final JLabel placeholderLabel;
    private final CommandAction menuAction;
    private final CommandAction clearAction;
    private final AbstractButton clearButton;
    private ChangeListener changeListener;
    /**
     * When true, updateHint keeps the placeholder hidden even while the field is empty.
     */
    boolean suppressHint;
    private boolean enabled = true;
    JPopupMenu popupMenu;

    public SearchField(String hintText) {
        placeholderLabel = new JLabel(hintText);
        placeholderLabel.setEnabled(false);
        placeholderLabel.setOpaque(false);
        placeholderLabel.setBorder(UiUtils.emptyBorder);
        placeholderLabel.setHorizontalAlignment(10);
        placeholderLabel.setVerticalAlignment(0);
        textField = new JTextField(10);
        textField.setBorder(UiUtils.emptyBorder);
        textField.setLayout(new BorderLayout());
        // The placeholder is a child of the text field, so it shows in the field's own area while
        // the text is empty.
        textField.add("Center", placeholderLabel);
        textField.addFocusListener(new FocusStateListener(this));
        textField.addFocusListener(SelectAllOnFocus.getInstance());
        textField.getDocument().addDocumentListener(new HintDocumentListener(this));
        KeyActions.install(textField, new SearchKeyHandler(this), false);
        menuAction = new RefreshAction(this);
        // Icon sizes follow the text field's preferred height, so they are made only after the
        // field is configured.
        menuAction.setIcon(createSearchIcon(textField.getPreferredSize().height));
        clearAction = new ClearTextAction(this);
        clearAction.setIcon(createClearIcon(textField.getPreferredSize().height));
        clearAction.setDescription(UiMessages.clearDescription());
        clearButton = createButton(clearAction);
        displayField = new AutoSizeTextField(this);
        displayField.setFocusable(false);
        if (Platform2.isAppleLookAndFeel()) {
            displayField.putClientProperty("Quaqua.TextField.style", "search");
            Insets margin = displayField.getMargin();
            displayField.setMargin(new Insets(margin.top, margin.left, margin.bottom - 1, margin.right - 3));
        }

        ColumnComponents host = new ColumnComponents();
        host.addComponent(placeholderLabel);
        FormLayout layout = new FormLayout(displayField);
        layout.getHeightGap();
        layout.getHeightGap(5);
        layout.getHeightGap(20, host);
        layout.getHeightGap(5);
        layout.getHeightGap();
        layout.getLeftGap();
        // The three components sit at second coordinates 0, 2 and 4 within the grid set up by the
        // gap calls above.
        layout.add(createButton(menuAction), 0, 0, 1, 1, false, true, false, true);
        layout.add(textField, 0, 2, 1, 1, false, true, false, true);
        layout.add(clearButton, 0, 4, 1, 1, false, true, false, true);
        // Sets the initial enabled states and placeholder visibility for the empty text.
        updateState();
        updateHint();
    }

    public JComponent getComponent() {
        return textField;
    }

    public void setPopupMenu(JPopupMenu popupMenu) {
        // Setting the same menu again changes nothing; a new or null menu re-derives whether the
        // menu action is enabled.
        if (this.popupMenu == popupMenu) {
            return;
        }
        this.popupMenu = popupMenu;
        updateState();
    }

    public String getText() {
        // Spaces and tabs are trimmed and an empty result becomes null, so text made only of
        // whitespace counts as no text for updateState and updateHint.
        return StringUtils.emptyToNull(StringUtils.trimChars(textField.getText(), " \t", true, false));
    }

    public void setText(String text) {
        SelectAllOnFocus.setTextAndSelect(text, textField);
        updateState();
        updateHint();
    }

    public JComponent createFieldPanel() {
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        layout.getRightGap();
        layout.add(displayField, 0, 0, 1, 1, false, true, false, true);
        return layout.getComponent();
    }

    public void setActive(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        updateState();
        updateHint();
    }

    public void addKeyListener(KeyListener listener) {
        textField.addKeyListener(listener);
    }

    public void requestFocus() {
        SelectAllOnFocus.selectAll(textField);
        textField.requestFocusInWindow();
    }

    public void setChangeListener(ChangeListener changeListener) {
        // Only one listener is supported; a second call fails this check, even with the same
        // listener.
        Checks.checkWithMessage(this.changeListener == null, "multiple change listener currently are not supported");
        this.changeListener = changeListener;
    }

    final void fireChange() {
        // State is refreshed before notifying, so the listener already sees the clear action
        // enabled or disabled for the new text.
        updateState();
        if (changeListener != null)
            changeListener.stateChanged(new ChangeEvent(this));
    }

    private AbstractButton createButton(CommandAction action) {
        AbstractButton button = ActionButtonFactory.createToggleButton(action, false, false);
        button.setBorder(UiUtils.emptyBorder);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorderPainted(true);
        button.setContentAreaFilled(false);
        button.setOpaque(false);
        return button;
    }

    private Icon createSearchIcon(int textFieldHeight) {
        if (searchIcon == null) {
            PaintedImage image;
            if (Platform2.isAppleLookAndFeel()) {
                image = PaintedImage.create(16, 16, 5);
                image.paint(new InactiveIconPainter(this), 0, 0);
            } else {
                // Off the Apple look and feel, the scale is the field height over 13: a 26-pixel
                // field gives scale 2.0 and a 26 by 26 image. The Apple look and feel always uses
                // 16 by 16.
                double scale = (double) textFieldHeight / 13D;
                image = PaintedImage.create(textFieldHeight, textFieldHeight, 5);
                image.paint(new ScaledIconPainter(this, scale), 0, 0);
            }

            searchIcon = toIcon(image, "search");
        }

        return searchIcon;
    }

    private Icon createClearIcon(int textFieldHeight) {
        if (clearIcon == null) {
            PaintedImage image;
            if (Platform2.isAppleLookAndFeel()) {
                image = PaintedImage.create(16, 16, 5);
                image.paint(new ClearIcon(this), 0, 0);
            } else {
                double scale = (double) textFieldHeight / 13D;
                image = PaintedImage.create(textFieldHeight, textFieldHeight, 5);
                image.paint(new ScaledClearIconPainter(this, scale), 0, 0);
            }

            clearIcon = toIcon(image, "clear");
        }

        return clearIcon;
    }

    private Icon toIcon(PaintedImage image, String name) {
        BufferedImage img = image.toImage();
        // Setting the system property q.findObjectEditor.icons.save to true writes both the raw
        // PNG and the final PNG to the working directory. Write errors are ignored, and the icon
        // is returned either way.
        if (Boolean.getBoolean("q.findObjectEditor.icons.save")) {
            try {
                image.save(new File(name + "-raw.png"));
                ImageIO.write(img, "png", new File(name + ".png"));
            } catch (IOException ignored) {
            }
        }

        return new ImageIcon(img);
    }

    private void updateState() {
        displayField.setEnabled(enabled);
        textField.setEnabled(enabled);
        menuAction.setEnabled(enabled && popupMenu != null);
        boolean hasText = getText() != null;
        // Under the Apple look and feel the clear button is hidden when there is no text;
        // elsewhere it stays visible and is only disabled.
        if (Platform2.isAppleLookAndFeel())
            clearButton.setVisible(hasText);

        clearAction.setEnabled(enabled && hasText);
    }

    final void updateHint() {
        placeholderLabel.setVisible(enabled && getText() == null && !suppressHint);
    }
}
