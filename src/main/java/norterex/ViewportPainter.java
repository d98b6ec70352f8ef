/*
 * Paints onto a Graphics for the given JViewport on request.
 */
package norterex;

import java.awt.Graphics;

import javax.swing.JViewport;

public interface ViewportPainter {

    public void paint(Graphics g, JViewport viewport);

}
