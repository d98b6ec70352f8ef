/*
 * A panel whose background is a diagonal gradient from the look and feel's text or window color
 * toward a blend with the text field selection color. Under the Apple look and feel it uses the
 * text color and a blend weight of 0.4; otherwise it uses the window color and 0.1.
 */
package norterex;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;
import javax.swing.UIManager;

class GradientPanel2 extends JPanel {
    final NoticePanel owner;

    GradientPanel2(NoticePanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    protected void paintComponent(Graphics g) {
        int width = this.getWidth();
        int height = this.getHeight();

        Color fromColor = UIManager.getColor(Platform2.isAppleLookAndFeel() ? "text" : "window");
        Color toColor = ColorUtil.blend(fromColor, UIManager.getColor("TextField.selectionBackground"), Platform2.isAppleLookAndFeel() ? 0.4 : 0.1);
        // The gradient endpoints are (width - height, 0) and (width, height); for a 300 by 40
        // panel that is (260, 0) to (300, 40).
        Paint paint = ColorUtil.createDiagonalGradient(width - height, 0, fromColor, width, height, toColor);
        ((Graphics2D) g).setPaint(paint);
        g.fillRect(0, 0, width, height);
    }
}
