/*
 * Text action, held as one shared instance named "select-word", that grows the current selection
 * over the run of same-class characters on both sides. It classifies the character just before the
 * selection start and the one just after its end, keeps the higher class, counts matching
 * characters outward in each direction, and moves the caret so the selection keeps its original
 * direction.
 */
package norterex;

import javax.swing.ActionMap;
import javax.swing.text.BadLocationException;
import javax.swing.text.Caret;
import javax.swing.text.JTextComponent;

final class WordSelectAction extends TextComponentAction2
{
	public static void register(final ActionMap actionMap)
	{
		actionMap.put(INSTANCE.getValue(NAME), INSTANCE);
	}

	private static final WordSelectAction INSTANCE = new WordSelectAction();

	private WordSelectAction()
	{
		super("select-word");
	}

	@Override
	protected boolean applyTo(final JTextComponent component, final StatusFlags flags)
	{
		try
		{
			final Caret caret = component.getCaret();
			final int dot = caret.getDot();
			final int mark = caret.getMark();
			// o is true for a backward selection, with the dot before the mark.
			final boolean o = dot < mark;
			final int start = o ? dot : mark;
			final int end = o ? mark : dot;

			final String startText = TextComponentUtil.getLinePrefix(start, component);
			final String endText = TextComponentUtil.getLineSuffix(end, component);

			final int startChar = startText.length() - 1;
			final int endChar = 0;

			// Use the larger class of the characters on both sides.
			final int cls = Math.max(charClass(startText, startChar), charClass(endText, endChar));
			// 0 means neither side has a character next to the selection.
			if(cls <= 0)
			{
				return false;
			}

			final int lbackward = countRun(startText, startChar, -1, cls);
			final int lforward = countRun(endText, endChar, 1, cls);
			if(lbackward <= 0 && lforward <= 0)
			{
				return false;
			}
			final int newStart = start - lbackward;
			final int newDot = end + lforward;

			// setDot fixes the mark at the end opposite the original dot, then moveDot places the
			// dot, so a backward selection stays backward.
			final int newMark = o ? newStart : newDot;
			caret.setDot(o ? newDot : newStart);
			caret.moveDot(newMark);
			return true;
		}
		catch(final BadLocationException x)
		{
			return false;
		}
	}

	/**
	 * Counts consecutive characters of class cls beginning at index delta and stepping by start,
	 * which is -1 or +1.
	 */
	private int countRun(final String text, final int delta, final int start, final int cls)
	{
		int pos = delta;
		int count = 0;
		while(pos >= 0 && pos < text.length() && charClass(text, pos) == cls)
		{
			pos += start;
			++count;
		}
		return count;
	}

	/**
	 * Positions outside the text yield 0, so runs end at the string boundaries.
	 */
	private int charClass(final String text, final int pos)
	{
		if(pos < 0 || pos >= text.length())
		{
			return 0; // invalid class
		}

		final char c = text.charAt(pos);

		if(Character.isLetter(c))
		{
			return 7;
		}

		if(Character.isDigit(c))
		{
			return 6;
		}

		if(c == '\'')
		{
			return 4;
		}

		if(c == '\"')
		{
			return 3;
		}

		if(c == ' ')
		{
			return 2;
		}

		if(c == '\t')
		{
			return 1;
		}

		return 5;
	}
}
