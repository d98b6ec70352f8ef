/*
 * Transparent panel that, when its gradient is enabled, paints a horizontal fade from its
 * background color at the left edge to a fully transparent version at the right edge. updateUI
 * keeps the background color across look-and-feel changes.
 */
package norterex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;

import javax.swing.JPanel;

@SuppressWarnings( "serial" )
final class GradientPanel extends JPanel
{
    GradientPanel( Color color )
    {
        setBackground( color );
        // Non-opaque, so the parent shows through the transparent end of the gradient.
        setOpaque( false );
        setFocusable( false );
    }

    @Override
    public void paintComponent( Graphics g )
    {
        super.paintComponent( g );

        // The flag starts false, so only the superclass painting happens until
        // setGradientEnabled(true) is called.
        if ( !gradientEnabled )
            return;

        Color mainColor = getBackground();
        Color endColor = ColorUtil.withAlpha( mainColor, 0 );

        int width = getWidth();
        int height = getHeight();

        Graphics2D g2D = (Graphics2D) g;
        // The original paint is restored in finally, so later painting with the same Graphics does
        // not reuse the gradient.
        Paint originalPaint = g2D.getPaint();

        try
        {
            GradientPaint gradientPaint = new GradientPaint( 0,     0,  mainColor,
                                                             width, 0,  endColor );
            g2D.setPaint( gradientPaint );
            g2D.fillRect( 0, 0, width, height );
        }
        finally
        {
            g2D.setPaint( originalPaint );
        }
    }

    @Override
    public void updateUI()
    {
        // super.updateUI() can install a look-and-feel background. Saving the color and reapplying
        // it keeps the color given to the constructor.
        Color background = getBackground();
        super.updateUI();
        setBackground( background );
    }

    public void setGradientEnabled( boolean enabled )
    {
        // A repaint is requested only when the flag actually changes.
        if ( enabled == gradientEnabled )
            return;

        gradientEnabled = enabled;
        repaint();
    }

    private boolean gradientEnabled;
}
