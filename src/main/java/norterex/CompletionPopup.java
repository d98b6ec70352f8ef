/*
 * Offers completions for the word before the caret of a text component, where a word ends at the
 * previous space or newline. updateHints reads that word from the document, asks the hint provider
 * for candidates and shows them without duplicates. acceptHint replaces the word with the chosen
 * hint and, for a file-like name, selects its extension.
 */
package norterex;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.Document;
import javax.swing.text.JTextComponent;

/**
 * Provide completion popup for a text component.
 * Completions are supplied by a hint provider.
 *
 */
public final class CompletionPopup extends ResizableListHints {

	private final JTextComponent textComponent;
	
	private final HintProvider hintProvider;

	/**
	 * Create a completion popup, if a hint provider is given.
	 * 
	 * @param textComponent  The text component receiving completions from
	 *            the completion popup.
	 * @param hintProvider  The provider of the completions.
	 */
	public static void install(
			JTextComponent textComponent, HintProvider hintProvider) {
		
		// With no provider, no popup is created and the component is left as it is.
		if (hintProvider == null) {
			return;
		}

		new CompletionPopup(textComponent, hintProvider);
	}

	private CompletionPopup(JTextComponent component, HintProvider provider) {

		super(component);

		this.textComponent = component;
		this.hintProvider = provider;

		setAutoPopup(false);
	}

	public boolean updateHints(Object prefix) {
		
		if (prefix == null) {
			return false;
		}

		if (prefix.toString().length() == 0) {
			return false;
		}

		JTextComponent component = this.textComponent;
		Caret caret = component.getCaret();
		
		int offset = caret.getDot();
		
		// A non-empty selection, where dot and mark differ, yields no hints.
		if (offset != caret.getMark()) {
			return false;
		}
		
		Document document = component.getDocument();
		// The argument is replaced by the document text from word start to caret. For text "open
		// foo.t" with the caret at 10, the word starts at 5 and the prefix becomes "foo.t".
		int start = findWordStart(document, offset);
		prefix = getTextBetween(start, offset, document);
		
		List completions = hintProvider.getHints((String)prefix);

		// drop repeated completions, keeping the first occurrence
		Set values = new HashSet(completions);
		// The provider's list is copied and pruned only when duplicates exist. For [a, b, a], the
		// second a is no longer in the set and is removed.
		if (values.size() < completions.size()) {
			completions = new ArrayList(completions);
			Iterator iterator = completions.iterator();
			while (iterator.hasNext()) {
				if (!values.remove((String)iterator.next())) {
					iterator.remove();
				}
			}
		}
		setListData(
			(String[])completions.toArray(new String[completions.size()]));
		return completions.size() > 0;
	}

	public void acceptHint(Object hint) {
		
		if (hint == null) {
			return;
		}

		String completion = String.valueOf(hint);
		
		JTextComponent component = getTextComponent();
		int caretPos = component.getCaretPosition();
		int start = findWordStart(component.getDocument(), caretPos);

        component.select(start, caretPos);
        component.replaceSelection(completion);

		// For start 5 and completion "foo.txt", the dot is at 3, so 8 to 12 is selected, which is
		// ".txt". Nothing is selected if there is no dot, the dot is at index 0, or the dot is not
		// past the first character of the last path segment.
		caretPos = completion.lastIndexOf('.');
		start += caretPos;
        
        int caretPos2 = Math.max(
        		completion.lastIndexOf('/'), completion.lastIndexOf('\\'));
        
        if (caretPos > 0 && caretPos > caretPos2 + 1) {
            // select the extension of the last path segment
            component.select(start, start + completion.length() - caretPos);
        }
	}

    protected int getCaretPositionForPopup() {
        JTextComponent textComponent = getTextComponent();
        Caret caret = textComponent.getCaret();
        int offset = Math.min(caret.getDot(), caret.getMark());
        return findWordStart(textComponent.getDocument(), offset);
    }

	private static String getTextBetween(int start, int end, Document doc) {
		try {
			return doc.getText(start, end - start);
		}
		catch (BadLocationException e) {
			// BadLocationException is rethrown wrapped in the unchecked IllegalLineException.
			throw new IllegalLineException(e);
		}
	}
	
	/**
	 * Steps back one character at a time from offset and stops at a space or newline, so tabs do
	 * not end a word.
	 */
	private static int findWordStart(Document doc, int offset) {
        int p = offset;
        DocumentCharReader s = new DocumentCharReader(doc, offset);
        
        while (s.hasPrevious()) {
            char c = s.previousChar();
            if (c == ' ' || c == '\n') {
				break;
            }
            p--;
        }
        
        return p;
    }
}
