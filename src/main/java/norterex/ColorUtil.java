package norterex;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Static colour, gradient and pixel-drawing helpers; lines are drawn as one-pixel-wide rectangles.
 */
public final class ColorUtil {

    /**
     * Draws a horizontal line of the specified length.
     *
     * @param graphics the graphics to draw with
     * @param x        the line starts at this position
     * @param y        draw the line at this row
     * @param length   the line length
     */
    public static void drawHorizontalLine( Graphics graphics, int x, int y, int length ) {
        // Lengths below 1 draw nothing.
        if ( length < 1 )
            return ;  // NOPMD

        graphics.fillRect( x, y, length, 1 );
    }

    /**
     * Draws a horizontal line between the specified positions.
     *
     * @param graphics the graphics to draw with
     * @param x1       start position
     * @param x2       end position
     * @param y        draw the line at this row
     */
    public static void drawHorizontalLineBetween( Graphics graphics, int x1, int x2, int y ) {
        // Both ends are inclusive and order does not matter; x1=5, x2=2 fills x 2..5, width 4.
        graphics.fillRect( Math.min( x1, x2 ), y, Math.abs( x1 - x2 ) + 1, 1 );
    }

    /**
     * Draws a vertical line of the specified length.
     *
     * @param graphics the graphics to draw with
     * @param x        draw the line at this column
     * @param y        the line starts at this position
     * @param length   the line length
     */
    public static void drawVerticalLine( Graphics graphics, int x, int y, int length ) {
        if ( length < 1 )
            return ;  // NOPMD

        graphics.fillRect( x, y, 1, length );
    }

    /**
     * Draws a vertical line between the specified positions.
     *
     * @param g  the graphics to draw with
     * @param x  draw the line at this column
     * @param y1 the line starts at this position
     * @param y2 the end position of the line
     */
    public static void drawVerticalLineBetween( Graphics2D g, int x, int y1, int y2 ) {
        // Both ends are inclusive; y1=7, y2=3 fills rows 3..7, height 5.
        g.fillRect( x, Math.min( y1, y2 ), 1, Math.abs( y1 - y2 ) + 1 );
    }

    /**
     * Draws a point at the specified location.
     *
     * @param g the graphics to draw with
     * @param x the x position of the point
     * @param y the y position of the point
     */
    public static void drawPoint( Graphics g, int x, int y ) {
        g.fillRect( x, y, 1, 1 );
    }

    /**
     * Creates a copy of <code>background</code> with the alpha set to the value
     * specified.
     */
    public static Color withAlpha( Color background, int alpha ) {
        // alpha must be in 0..255, or Color throws IllegalArgumentException.
        return new Color( background.getRed(),
                          background.getGreen(),
                          background.getBlue(),
                          alpha );
    }

    /**
     * Creates a gray color.
     */
    public static Color grayColor( float level ) {
        // level must be in 0.0..1.0; 0 is black and 1 is white.
        return new Color( level, level, level );
    }

    /**
     * The result is always opaque; the input's alpha is dropped.
     */
    public static Color adjustSaturationAndBrightness( Color color, double saturationCoefficient, double brightnessCoefficient ) {
        return new Color( adjustRgbSaturationAndBrightness( color.getRGB(), saturationCoefficient, brightnessCoefficient ) );
    }

    /**
     * Adjusts <code>color</code> to match the brightness of <code>rgbColor</code>.
     *
     * @param color    the color to adjust
     * @param rgbColor the reference color with desired brightness
     * @return the color <code>color</code> with the brightness adjusted to match <code>rgbColor</code>
     */
    public static Color matchBrightness( Color color, Color rgbColor ) {
        // Scales every channel by the ratio of average brightnesses; e.g. (100,100,100) against
        // (200,200,200) gives a factor of 2 and (200,200,200). Channels saturate at 255.
        float brightnessSrc = averageBrightness( color );
        float brightnessDest = averageBrightness( rgbColor ) / brightnessSrc;

        return new Color(
            ( float ) MathUtil2.clampDouble( 0.0, brightnessDest * color.getRed() / 255.0F, 1.0 ),
            ( float ) MathUtil2.clampDouble( 0.0, brightnessDest * color.getGreen() / 255.0F, 1.0 ),
            ( float ) MathUtil2.clampDouble( 0.0, brightnessDest * color.getBlue() / 255.0F, 1.0 )
        );
    }

    private static float averageBrightness( Color color ) {
        // Mean of the channels in 0..1; e.g. pure red gives 1/3.
        return (float)(color.getRed() + color.getGreen() + color.getBlue()) / 255 / 3;
    }

    /**
     * Converts to hue, saturation and brightness (max/255 and (max-min)/max), scales the last two,
     * clamps them to 0..1 and keeps the hue.
     */
    private static int adjustRgbSaturationAndBrightness( int rgb, double saturationCoefficient, double brightnessCoefficient ) {
        int r = (rgb >> 16) & 0xFF;
        int g = (rgb >> 8) & 0xFF;
        int b = rgb & 0xFF;

        int max = Math.max(Math.max(r, g), b);
        int min = Math.min(Math.min(r, g), b);

        float brightness = (float) max / 255;
        float saturation;

        if (max > 0)
            saturation = (float) (max - min) / max;
        else
            saturation = 0;

        float hue;

        // Greys get hue 0; this also keeps max-min from being a zero divisor.
        if (saturation != 0)
        {
            float rNorm = (float) (max - r) / (max - min);
            float gNorm = (float) (max - g) / (max - min);
            float bNorm = (float) (max - b) / (max - min);

            if (r == max)
                hue = bNorm - gNorm;
            else if (g == max)
                hue = 2 + rNorm - bNorm;
            else
                hue = 4 + gNorm - rNorm;

            // Sixths of the colour wheel: red 0, green 1/3, blue 2/3; e.g. (255,0,128) gives
            // -0.084, which wraps to 0.916.
            hue /= 6;

            if (hue < 0)
                hue += 1;
        }
        else
            hue = 0;

        return Color.HSBtoRGB( hue,
                               (float) MathUtil2.clampDouble( 0.0, saturationCoefficient * saturation, 1.0 ),
                               (float) MathUtil2.clampDouble( 0.0, brightnessCoefficient * brightness, 1.0 ) );
    }

    /**
     * Creates a "blend" of colors <code>c1</code> and <code>c2</code> with
     * relative proportion of <code>c2</code> to <code>c1</code> specified by the
     * given <code>factor</code>.
     *
     * @param c1     the first color
     * @param c2     the second color
     * @param factor the contribution control parameter
     */
    public static Color blend( Color c1, Color c2, double factor ) {
        // factor is clamped to 0..1; 0 yields c1, 1 yields c2, and alpha is blended too. Black and
        // white at 0.75 give about 191 per channel.
        double scale = MathUtil2.clampDouble( 0.0, factor, 1.0 );
        int alpha = MathUtil2.clamp( 0, MathUtil.roundToInt( scale * c2.getAlpha() + (1-scale) * c1.getAlpha() ), 255 );
        int red = MathUtil2.clamp( 0, MathUtil.roundToInt( scale * c2.getRed() + (1-scale) * c1.getRed() ), 255 );
        int green = MathUtil2.clamp( 0, MathUtil.roundToInt( scale * c2.getGreen() + (1-scale) * c1.getGreen() ), 255 );
        int blue = MathUtil2.clamp( 0, MathUtil.roundToInt( scale * c2.getBlue() + (1-scale) * c1.getBlue() ), 255 );

        return new Color( red, green, blue, alpha );
    }

    /**
     * Creates a diagonal gradient.
     */
    public static Paint createCenteredGradient( int centerX, int centerY, int diameter, Color color1, Color color2, boolean isCyclic ) {
        return new GradientPaint( centerX - diameter, centerY - diameter, color1,
                                  centerX + diameter, centerY + diameter, color2,
                                  isCyclic );
    }

    /**
     * Creates a diagonal gradient.
     */
    public static Paint createDiagonalGradient( int xMin, int yMin, Color color1, int xMax, int yMax, Color color2 ) {
        // The shift is (width - height) / 4, which sets the gradient axis at 45 degrees through
        // the box centre; e.g. box 0..99 by 0..19 shifts by 20, from (20,-20) to (79,39).
        int xShift = (xMax - xMin + 1 - yMax + yMin - 1) / 4;

        return new GradientPaint( xMin + xShift, yMin - xShift, color1,
                                  xMax - xShift, yMax + xShift, color2,
                                  false );
    }

    /**
     * Creates a vertical gradient.
     */
    public static GradientPaint createVerticalGradient( int x, int yMin, int yMax, Color colorTop, Color colorBottom ) {
        return new GradientPaint( x, yMin, colorTop,
                                  x, yMax, colorBottom );
    }

    /**
     * Creates a horizontal gradient.
     */
    public static GradientPaint createHorizontalGradient( int xMin, int xMax, int y, Color colorLeft, Color colorRight ) {
        return new GradientPaint( xMin, y, colorLeft,
                                  xMax, y, colorRight );
    }

    /**
     * Tints an icon by the color specified.
     *
     * @param icon  the icon to tint
     * @param color dominant tint color
     * @return an icon based on <code>icon</code>, with tint of <code>color</code>
     * @see ImageIcon
     */
    public static ImageIcon createTintedIcon( Icon icon, Color color ) {
        BufferedImage tintedImage = renderIcon( icon, color );

        return new ImageIcon( tintedImage );
    }

    /**
     * Renders the {@code Icon} with the given {@code drawColor} and returns it as a {@code BufferedImage}.
     *
     * @param icon      The icon to render.
     * @param drawColor The base drawing color for the icon.
     * @return the {@code Icon} with the given {@code drawColor} rendered as a {@code BufferedImage}.
     */
    public static BufferedImage renderIcon( Icon icon, Color drawColor ) {
        int w = icon.getIconWidth();
        int h = icon.getIconHeight();

        // Icon width and height must be positive, or BufferedImage throws
        // IllegalArgumentException.
        BufferedImage image = new BufferedImage( w, h, BufferedImage.TYPE_INT_ARGB );
        Graphics g = image.createGraphics();

        try {
            // clean image with desired Tint color
            g.setColor( ColorUtil.withAlpha( drawColor, 255 ) );
            g.fillRect( 0, 0, w, h );

            // paint icon in top of image
            icon.paintIcon( null, g, 0, 0 );
        }
        finally {
            g.dispose();
        }
        return image;
    }

    /**
     * Downscales <code>source</code> into <code>target</code> by averaging blocks of pixels.
     * The source size must be an integer multiple of the target size.
     *
     * @param source the image to downscale
     * @param target the image receiving the result
     */
    public static void downscaleInto( BufferedImage source, BufferedImage target ) {
        Checks.notNull( source );
        Checks.notNull( target );

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();
        int destWidth = target.getWidth();
        int destHeight = target.getHeight();

        // Block sizes come from integer division and are then checked to be exact; e.g. 64x32 into
        // 16x8 averages 4x4 blocks of 16 pixels.
        int xStep = srcWidth / destWidth;
        int yStep = srcHeight / destHeight;

        int pixels = xStep * yStep;

        // A target larger than the source in either dimension gives a step of 0 and is rejected.
        Checks.check( xStep > 0 );
        Checks.check( yStep > 0 );
        Checks.check( srcWidth == destWidth * xStep );
        Checks.check( srcHeight == destHeight * yStep );

        for ( int y = 0; y < destHeight; ++y ) {
            for ( int x = 0; x < destWidth; ++x ) {
                // Long sums keep large blocks from overflowing; averages truncate, e.g. alpha
                // 255,255,0,0 gives 127.
                long sumA = 0, sumR = 0, sumG = 0, sumB = 0;

                for ( int dy = 0; dy < yStep; ++dy ) {
                    for ( int dx = 0; dx < xStep; ++dx ) {
                        int rgb = source.getRGB( x * xStep + dx, y * yStep + dy );

                        sumA += (rgb >> 24) & 0xFF;
                        sumR += (rgb >> 16) & 0xFF;
                        sumG += (rgb >> 8) & 0xFF;
                        sumB += rgb & 0xFF;
                    }
                }

                // average each channel
                sumA = (sumA / pixels) & 0xFF;
                sumR = (sumR / pixels) & 0xFF;
                sumG = (sumG / pixels) & 0xFF;
                sumB = (sumB / pixels) & 0xFF;

                // resulting pixel of reduced size image
                int rgb = (int) ((sumA << 24) |
                                 (sumR << 16) |
                                 (sumG << 8) |
                                 sumB);

                // Channels are repacked as ARGB in the same bit positions they were read from.
                target.setRGB( x, y, rgb );
            }
        }
    }
}
