/*
 * Ctrl+Space word completion for Swing text components: the word part before the caret is the
 * prefix, the document is searched backwards for other words that start with it, and the rest of
 * the found word replaces the selection and is left selected. Pressing again with that selection
 * in place finds the occurrence that supplied it and continues from there, so repeated presses
 * cycle through candidates, first toward the start of the document, then from its end back toward
 * the caret.
 */
package norterex;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.Set;

import javax.swing.KeyStroke;
import javax.swing.text.AbstractDocument;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;
import javax.swing.text.Keymap;

final class TextCompletionAction extends TextComponentAction2 {

  public static void install(Keymap map) {
    map.addActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, InputEvent.CTRL_MASK), new TextCompletionAction());
  }

  public TextCompletionAction() {
    super("text-completion");
  }

  protected boolean applyTo(JTextComponent textComponent, StatusFlags flags) {
    Document doc = textComponent.getDocument();
    int selectionStart = Math.min(textComponent.getSelectionStart(), textComponent.getSelectionEnd());
    int selectionEnd = Math.max(textComponent.getSelectionStart(), textComponent.getSelectionEnd());

    // With no selection, the word characters right after the caret are replaced too, and are then
    // treated like a previously offered suffix.
    if (selectionStart == selectionEnd) {
      selectionEnd = findWordEnd(selectionEnd, doc);
    }

    String prefix = getWordBefore(selectionStart, selectionStart, doc);
    if (prefix == null) {
      return false;
    }

    // when there was a selection use a prefix of the "known" word
    Set knownWords = new CustomHashSet(ObjectMatcher.nullSafeMatcher);
    int searchStartIndex = 0;
    int searchEndIndex = selectionStart;

    if (selectionStart != selectionEnd) {
      String selectionWord = getWordBefore(selectionStart, selectionEnd, doc);
      if (selectionWord == null) {
        return false;
      }
      // Example: in "foobar foobaz foobaz" with the last "baz" selected, prefix is "foo",
      // selectionWord is "foobaz" and suffix is "baz"; the search finds the earlier "foobaz",
      // records "baz" as known and continues before it, offering "bar".
      String suffix = selectionWord.substring(prefix.length());

      int index = findCommonPrefixEnd(suffix, prefix, searchStartIndex, searchEndIndex, doc, knownWords);
      if (index < 0) {
        index = findCommonPrefixEnd(suffix, prefix, selectionEnd, doc.getLength(), doc, knownWords);
        if (index < 0) {
          knownWords.clear();
        }
        else {
          searchEndIndex = index;
          searchStartIndex = selectionEnd;
        }
      }
      else {
        searchEndIndex = index;
      }
    }

    String completion = findCompletion(prefix, searchStartIndex, searchEndIndex, doc, knownWords);

    if (completion == null) {
      if (searchStartIndex == 0) {
        // if not searching behind cursor, then search behind (if not already done)
        completion = findCompletion(prefix, searchEndIndex, doc.getLength(), doc, knownWords);
      }
      else {
        // if searching behind cursor, then search before (if not already done)
        completion = findCompletion(prefix, 0, selectionStart, doc, Collections.EMPTY_SET);
      }

      if (completion == null) {
        return false;
      }
    }

    replaceText(completion, selectionStart, selectionEnd, doc, textComponent.getCaret());
    return true;
  }

  /**
   * Walks backwards from maxIndex through prefix occurrences, recording each suffix in knownWords,
   * until one equals suffix; returns that occurrence's end so the next search begins before it, or
   * -1 once an occurrence would lie below minIndex.
   */
  private int findCommonPrefixEnd(String suffix, String prefix,
                                  int minIndex, int maxIndex, Document doc, Set knownWords) {
    int offset;
    int endIndex = maxIndex;
    String word;
    do {
      offset = findPrefixStart(prefix, endIndex, doc);
      if (offset < minIndex) {
        return -1;
      }
      Checks.check(offset >= prefix.length());

      word = getWordAt(offset, doc);
      knownWords.add(word);
      endIndex = offset;
    } while (!CompareUtils.areEqual((Object) word, (Object) suffix));

    return endIndex;
  }

  /**
   * Returns the first suffix, searching backwards from maxIndex, that is non-empty and not in
   * knownWords; an occurrence equal to the prefix alone has an empty suffix and is skipped.
   */
  private String findCompletion(String prefix, int minIndex, int maxIndex, Document doc, Set knownWords) {
    int endIndex = maxIndex;
    while (true) {
      int startIndex = findPrefixStart(prefix, endIndex, doc);
      if (startIndex < minIndex) {
        return null;
      }

      String word = getWordAt(startIndex, doc);
      if (word.length() != 0 && !knownWords.contains(word)) {
        return word;
      }
      endIndex = startIndex;
    }
  }

  private void replaceText(String word, int start, int end, Document doc, Caret caret) {
    try {
      if (doc instanceof AbstractDocument) {
        ((AbstractDocument) doc).replace(start, end - start, word, null);
      }
      else {
        doc.remove(start, end - start);
        doc.insertString(start, word, null);
      }
      // Selecting the inserted text lets the next press treat it as the previous suggestion.
      caret.setDot(start);
      caret.moveDot(start + word.length());
    } catch (BadLocationException e) {
      throw new IllegalLineException(e);
    }
  }

  private String getTextRange(Document doc, int start, int length) {
    try {
      return doc.getText(start, length);
    } catch (BadLocationException e) {
      throw new IllegalLineException(e);
    }
  }

  /**
   * Scans back over word characters from offset and returns the text from the word start to
   * offset, or null when offset is 0 or the word does not begin before min; with min equal to
   * offset this is the word part ending there.
   */
  private String getWordBefore(int min, int offset, Document doc) {
    if (offset < 1) {
      return null;
    }

    int startIndex = offset;
    DocumentCharReader reader = new DocumentCharReader(doc, startIndex);
    while (reader.hasPrevious() && isWordChar(reader.previousChar())) {
      startIndex--;
    }
    if (startIndex >= min) {
      return null;
    }

    return getTextRange(doc, startIndex, offset - startIndex);
  }

  private String getWordAt(int offset, Document doc) {
    int endIndex = findWordEnd(offset, doc);
    return getTextRange(doc, offset, endIndex - offset);
  }

  private int findWordEnd(int startIndex, Document doc) {
    int endIndex = startIndex;
    DocumentCharReader2 reader = DocumentCharReader2.createAt(doc, startIndex);
    while (reader.hasNext()) {
      char ch = reader.nextChar();
      if (!isWordChar(ch)) {
        break;
      }
      endIndex++;
    }
    return endIndex;
  }

  private boolean isWordChar(char ch) {
    ch = Character.toUpperCase(ch);
    return ch >= 'A' && ch <= 'Z' || ch == '_' || ch == 'Ä' || ch == 'Ö' || ch == 'Ü' || ch == 'ß';
  }

  /**
   * Returns the offset just after an occurrence of word that ends no later than offset minus its
   * length, which keeps the prefix at the caret from matching itself; the occurrence must be
   * preceded by a non-word character or the document start, and -1 means none was found.
   */
  private int findPrefixStart(String word, int offset, Document doc) {
    int length = word.length();
    Checks.check(length > 0);
    Checks.check(offset >= length);

    int resultOffset = offset - length;
    char ch = word.charAt(length - 1);
    DocumentCharReader reader = new DocumentCharReader(doc, resultOffset);
    for (int curOffset = resultOffset; curOffset >= length; curOffset--) {
      Checks.check(reader.hasPrevious());
      char lastChar = reader.previousChar();
      if (lastChar == ch) {
        if (matchesBackwards(reader, word)) {
          return curOffset;
        }
        // A failed match moved the reader further back; this puts it where the next loop step
        // expects it.
        reader.setPosition(curOffset - 1);
      }
    }

    return -1;
  }

  private boolean matchesBackwards(DocumentCharReader reader, String word) {
    // The last character was already matched by the caller, so this compares the remaining ones
    // from the second-to-last down to the first.
    for (int i = word.length() - 1; i-- > 0; ) {
      Checks.check(reader.hasPrevious());
      if (reader.previousChar() != word.charAt(i)) {
        return false;
      }
    }

    if (reader.hasPrevious()) {
      return !isWordChar(reader.previousChar()); // not preceded by a word character
    }
    return true;
  }
}
