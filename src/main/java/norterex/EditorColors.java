package norterex;

import java.awt.Color;

/**
 * Holds five editor colours that can be persisted. Each getter lazily replaces a null field with a
 * default taken from DiffPainter, and the setters and readFrom can put null back.
 */
public class EditorColors implements ColorScheme2, PanelSettings {
   private Color foregroundText;
   private Color foregroundWhitespace;
   private Color backgroundEditable;
   private Color backgroundReadOnly;
   private Color backgroundGutter;

   /**
    * Falls back to black, which is stored in foregroundText.
    */
   @Override
   public Color background() {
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
   public void writeTo(SettingsStore writer) {
      ColorIO.write(writer, "foregroundText", this.foregroundText);
      ColorIO.write(writer, "foregroundWhitespace", this.foregroundWhitespace);
      ColorIO.write(writer, "backgroundEditable", this.backgroundEditable);
      ColorIO.write(writer, "backgroundReadOnly", this.backgroundReadOnly);
      ColorIO.write(writer, "backgroundGutter", this.backgroundGutter);
   }

   @Override
   public void readFrom(SettingsReader reader) throws ToolException {
      // Missing keys read as null, and the getters then supply the default again.
      this.foregroundText = ColorIO.read(reader, "foregroundText", (Color)null);
      this.foregroundWhitespace = ColorIO.read(reader, "foregroundWhitespace", (Color)null);
      this.backgroundEditable = ColorIO.read(reader, "backgroundEditable", (Color)null);
      this.backgroundReadOnly = ColorIO.read(reader, "backgroundReadOnly", (Color)null);
      this.backgroundGutter = ColorIO.read(reader, "backgroundGutter", (Color)null);
   }
}
