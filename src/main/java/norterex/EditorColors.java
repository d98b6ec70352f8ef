/*
 * Holds five editor colors that can be set, saved to settings and loaded from them. Each getter
 * fills its field with a fixed default on its first call when the field is null, so unset colors
 * fall back lazily. Loading uses null as the fallback, which leaves absent keys null until a
 * getter supplies the default. Saving writes the fields as they are, so a color is stored as its
 * default only if its getter ran first.
 */
package norterex;

import java.awt.Color;

public class EditorColors implements ColorScheme2, PanelSettings {
   private Color foregroundText;
   private Color foregroundWhitespace;
   private Color backgroundEditable;
   private Color backgroundReadOnly;
   private Color backgroundGutter;

   @Override
   public Color background() {
      // background() is backed by foregroundText. The four getters below pair, in the same order,
      // with foregroundWhitespace, backgroundEditable, backgroundReadOnly and backgroundGutter,
      // which is also the order the setters and the settings keys use.
      if (this.foregroundText == null) {
         this.foregroundText = Color.BLACK;
      }

      return this.foregroundText;
   }

   @Override
   public Color foreground() {
      if (this.foregroundWhitespace == null) {
         this.foregroundWhitespace = DiffPainter.gray;
      }

      return this.foregroundWhitespace;
   }

   @Override
   public Color accent() {
      if (this.backgroundEditable == null) {
         this.backgroundEditable = DiffPainter.whiteColor;
      }

      return this.backgroundEditable;
   }

   @Override
   public Color border() {
      if (this.backgroundReadOnly == null) {
         this.backgroundReadOnly = DiffPainter.lightGray;
      }

      return this.backgroundReadOnly;
   }

   @Override
   public Color selection() {
      if (this.backgroundGutter == null) {
         this.backgroundGutter = DiffPainter.noteColor;
      }

      return this.backgroundGutter;
   }

   public void setForegroundText(Color foregroundText) {
      this.foregroundText = foregroundText;
   }

   public void setForegroundWhitespace(Color foregroundWhitespace) {
      this.foregroundWhitespace = foregroundWhitespace;
   }

   public void setBackgroundEditable(Color backgroundEditable) {
      this.backgroundEditable = backgroundEditable;
   }

   public void setBackgroundReadOnly(Color backgroundReadOnly) {
      this.backgroundReadOnly = backgroundReadOnly;
   }

   public void setBackgroundGutter(Color backgroundGutter) {
      this.backgroundGutter = backgroundGutter;
   }

   @Override
   public void visit(SettingsStore writer) {
      // Fields that are still null are passed to putColor unchanged; the key names match those
      // read back in visit(SettingsReader).
      SettingsHelper.putColor(writer, "foregroundText", this.foregroundText);
      SettingsHelper.putColor(writer, "foregroundWhitespace", this.foregroundWhitespace);
      SettingsHelper.putColor(writer, "backgroundEditable", this.backgroundEditable);
      SettingsHelper.putColor(writer, "backgroundReadOnly", this.backgroundReadOnly);
      SettingsHelper.putColor(writer, "backgroundGutter", this.backgroundGutter);
   }

   @Override
   public void visit(SettingsReader reader) throws ToolException {
      this.foregroundText = SettingsHelper.getColor(reader, "foregroundText", (Color)null);
      this.foregroundWhitespace = SettingsHelper.getColor(reader, "foregroundWhitespace", (Color)null);
      this.backgroundEditable = SettingsHelper.getColor(reader, "backgroundEditable", (Color)null);
      this.backgroundReadOnly = SettingsHelper.getColor(reader, "backgroundReadOnly", (Color)null);
      this.backgroundGutter = SettingsHelper.getColor(reader, "backgroundGutter", (Color)null);
   }
}
