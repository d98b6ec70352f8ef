/*
 * Implements a backspace-style text action registered as "delete-previous". It removes the
 * selection if there is one; otherwise it removes the character before the caret, treats a
 * surrogate pair as one character, and also removes the spaces and tabs that come before a deleted
 * line break.
 */
package norterex;

import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

final class DeletePreviousAction extends TextComponentAction2
{

  private static final DeletePreviousAction INSTANCE = new DeletePreviousAction();

  public static void install(final ActionMap map)
  {
    // The action is stored under its own NAME value, so bindings that refer to "delete-previous"
    // find this shared instance.
    map.put(INSTANCE.getValue(Action.NAME), INSTANCE);
  }

  private DeletePreviousAction()
  {
    super("delete-previous");
  }

  @Override
  protected boolean applyTo(final JTextComponent editor, final StatusFlags status)
  {
    if(!editor.isEditable())
      return false;

    boolean deleted = false;
    try
    {
      final Document doc = editor.getDocument();

      final Caret caret = editor.getCaret();
      final int dot = caret.getDot();
      final int mark = caret.getMark();

      if (dot != mark)
      {
        // Delete the selected text
        doc.remove(Math.min(dot, mark),
                       Math.abs(dot - mark));
        deleted = true;
      }
      else if (dot > 0)
      {
        int delChars = 1;

        // A pair can only be checked when at least two characters come before the caret; with dot
        // 1 the single character is removed.
        if (dot > 1)
        {
          String dot2 = doc.getText(dot - 2,2);
          char c0 = dot2.charAt(0);
          char c1 = dot2.charAt(1);

          // A high surrogate followed by a low surrogate is one code point, so both chars go
          // together and no half pair is left behind.
          if (c0 >= 0xD800 && c0 <= 0xDBFF && c1 >= 0xDC00 && c1 <= 0xDFFF)
          {
            // Surrogate pair => delete two
            delChars = 2;
          }
          else if(c1 == '\n')
          {
            // Also delete the blanks before the line break
            final DocumentCharReader reader = new DocumentCharReader(doc, dot - 1);
            // Each space or tab read going backwards adds one to delChars until the first other
            // character; two blanks before the newline give delChars 3.
            while(reader.hasPrevious())
            {
              final char c = reader.previousChar();
              if(isBlank(c))
                delChars++;
              else
                break;
            }
          }
        }

        // The removed range always ends at the caret, so text after the caret is left alone.
        doc.remove(dot - delChars, delChars);
        deleted = true;
      }


    }
    catch (BadLocationException exc)
    {
      // ignored
    }
    return deleted;
  }

  private boolean isBlank(final char c)
  {
    return c == ' ' || c == '\t';
  }
}
