/*
 * Builds a Metal look-and-feel theme from an RGB array, a font name and system properties read
 * under a given prefix. The constructor turns consecutive triples of the array into the six theme
 * colors, sizes a plain control font and a one-point-smaller sub-text font, and derives a gray
 * window background. The other color getters reuse these six colors or white. A null prefix skips
 * all property lookups and uses size 12 and brightness 1.0.
 */
package norterex;

import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.plaf.metal.MetalTheme;

public class CustomMetalTheme extends MetalTheme {
   /**
    * Indexes 0-2 are primary 1-3 and indexes 3-5 are secondary 1-3, so rgb needs at least 18
    * values.
    */
   private final ColorUIResource[] primaryColors = new ColorUIResource[6];
   private final ColorUIResource windowBackgroundColor;
   private final String themeName;
   private final FontUIResource controlFont;
   private final FontUIResource subTextFont;

   protected CustomMetalTheme(String name, int[] rgb, String fontName, String propertyPrefix) {
      this.themeName = name;
      int fontSize = getFontSize(propertyPrefix);
      int smallFontSize = fontSize - 1;
      double brightness = getBrightness(propertyPrefix);
      // index advances three per color, so index / 3 equals i each time it is tested.
      int index = 0;

      for(int i = 0; i < this.primaryColors.length; ++i) {
         int red;
         int green;
         int blue;
         // only the last color is scaled by the brightness
         if (index / 3 == 5) {
            // Brightness 0.5 turns a component of 200 into Math.round(100.0) = 100; the brightness
            // is clamped to 0..1, so the result never exceeds the input.
            red = (int)Math.round((double)rgb[index++] * brightness);
            green = (int)Math.round((double)rgb[index++] * brightness);
            blue = (int)Math.round((double)rgb[index++] * brightness);
         } else {
            red = rgb[index++];
            green = rgb[index++];
            blue = rgb[index++];
         }

         this.primaryColors[i] = new ColorUIResource(red, green, blue);
      }

      // Style 0 is Font.PLAIN. With the default size 12 the sub-text font is 11.
      this.controlFont = new FontUIResource(fontName, 0, fontSize);
      this.subTextFont = new FontUIResource(fontName, 0, smallFontSize);
      double backgroundBrightness = getWindowBackgroundBrightness(propertyPrefix);
      // All three components use the same value, giving a gray. Brightness 0.9 gives
      // Math.round(229.5) = 230, so the background is (230, 230, 230); the default 1.0 gives
      // white.
      this.windowBackgroundColor = new ColorUIResource((int)Math.round(255.0D * backgroundBrightness), (int)Math.round(255.0D * backgroundBrightness), (int)Math.round(255.0D * backgroundBrightness));
   }

   public String getName() {
      return this.themeName;
   }

   public ColorUIResource getPrimary1() {
      return this.primaryColors[0];
   }

   public ColorUIResource getPrimary2() {
      return this.primaryColors[1];
   }

   public ColorUIResource getPrimary3() {
      return this.primaryColors[2];
   }

   public ColorUIResource getSecondary1() {
      return this.primaryColors[3];
   }

   public ColorUIResource getSecondary2() {
      return this.primaryColors[4];
   }

   public ColorUIResource getSecondary3() {
      return this.primaryColors[5];
   }

   /**
    * The derived colors below reuse primary 1, primary 2 or white instead of adding their own
    * entries.
    */
   public ColorUIResource getAcceleratorSelectedForeground() {
      return this.getMenuSelectedForeground();
   }

   public ColorUIResource getFocusColor() {
      return this.getPrimary1();
   }

   public ColorUIResource getTextHighlightColor() {
      return this.getPrimary2();
   }

   public ColorUIResource getHighlightedTextColor() {
      return this.getWhite();
   }

   public ColorUIResource getMenuSelectedBackground() {
      return this.getPrimary2();
   }

   public ColorUIResource getMenuSelectedForeground() {
      return this.getWhite();
   }

   public ColorUIResource getWindowBackground() {
      return this.windowBackgroundColor;
   }

   /**
    * Every text font getter except getSubTextFont returns the same control font.
    */
   public FontUIResource getControlTextFont() {
      return this.controlFont;
   }

   public FontUIResource getSystemTextFont() {
      return this.controlFont;
   }

   public FontUIResource getUserTextFont() {
      return this.controlFont;
   }

   public FontUIResource getMenuTextFont() {
      return this.controlFont;
   }

   public FontUIResource getWindowTitleFont() {
      return this.controlFont;
   }

   public FontUIResource getSubTextFont() {
      return this.subTextFont;
   }

   /**
    * Looks up prefix + ".ui.fontsize" first and falls back to the "uifontsize" property; if both
    * are absent or the value is not an integer, the size is 12.
    */
   private static int getFontSize(String propertyPrefix) {
      if (propertyPrefix == null) {
         return 12;
      } else {
         String property = System.getProperty(propertyPrefix + ".ui.fontsize", System.getProperty("uifontsize"));
         if (property == null) {
            return 12;
         } else {
            try {
               return Integer.parseInt(property);
            } catch (NumberFormatException e) {
               return 12;
            }
         }
      }
   }

   /**
    * Values are clamped to 0..1, so "1.4" gives 1.0 and "-2" gives 0.0; an absent or unparsable
    * value gives 1.0.
    */
   private static double getBrightness(String propertyPrefix) {
      if (propertyPrefix == null) {
         return 1.0D;
      } else {
         String property = System.getProperty(propertyPrefix + ".ui.brightness");
         if (property == null) {
            return 1.0D;
         } else {
            try {
               double value = Double.parseDouble(property);
               return Math.max(0.0D, Math.min(1.0D, value));
            } catch (NumberFormatException e) {
               return 1.0D;
            }
         }
      }
   }

   /**
    * Same parsing and clamping as getBrightness, under the key prefix +
    * ".ui.window-background-brightness".
    */
   private static double getWindowBackgroundBrightness(String propertyPrefix) {
      if (propertyPrefix == null) {
         return 1.0D;
      } else {
         String property = System.getProperty(propertyPrefix + ".ui.window-background-brightness");
         if (property == null) {
            return 1.0D;
         } else {
            try {
               double value = Double.parseDouble(property);
               return Math.max(0.0D, Math.min(1.0D, value));
            } catch (NumberFormatException e) {
               return 1.0D;
            }
         }
      }
   }
}
