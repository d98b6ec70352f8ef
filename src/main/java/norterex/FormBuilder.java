/*
 * Builds form panels that place a ConfigurablePanel's component and toolbar on the FormLayout
 * grid. The static factories create a builder with no host, put one editor at column 0, row 0, and
 * return the finished component; createConditionalPanel widens the editor to two columns when it
 * is dirty. addEditor and addEditorAt both end in addEditorRow, which decides the rows the
 * component and toolbar take.
 */
package norterex;

import javax.swing.JComponent;

public class FormBuilder extends FormLayout
{
	public static JComponent createEditorPanel(final ConfigurablePanel editor)
	{
		if(editor == null)
		{
			throw new NullPointerException("editor must not be null");
		}
		final FormBuilder fb = new FormBuilder();
		fb.getHeightGap();
		fb.getMinHeight();
		fb.getHeightGap();
		fb.getLeftGap();
		fb.addEditorAt(editor, 0, 0);

		return fb.getComponent();
	}

	public static JComponent createWideEditorPanel(final ConfigurablePanel editor)
	{
		if(editor == null)
		{
			throw new NullPointerException("editor must not be null");
		}
		final FormBuilder fb = new FormBuilder();
		fb.getHeightGap();
		fb.getMinHeight();
		fb.getBottomGap();
		fb.getLeftGap();
		fb.addEditorAt(editor, 0, 0);

		return fb.getComponent();
	}

	public static JComponent createConditionalPanel(final ConfigurablePanel editor)
	{
		if(editor == null)
		{
			throw new NullPointerException("editor must not be null");
		}

		// A dirty editor spans two columns through addEditor, a clean one takes a single column
		// through addEditorAt.
		if(editor.isDirty())
		{
			final FormBuilder fb = new FormBuilder();
			fb.getHeightGap();
			fb.getMinHeight();
			if(editor.isValid())
			{
				fb.getBottomGap();
			}
			else
			{
				fb.getHeightGap();
			}
			fb.getLeftGap();
			fb.getRightGap();
			fb.addEditor(editor, 0, 0, 2, 1);

			return fb.getComponent();
		}
		else
		{
			final FormBuilder fb = new FormBuilder();
			fb.getHeightGap();
			fb.getMinHeight();
			if(editor.isValid())
			{
				fb.getBottomGap();
			}
			else
			{
				fb.getHeightGap();
			}
			fb.getLeftGap();
			fb.addEditorAt(editor, 0, 0);

			return fb.getComponent();
		}
	}

	/**
	 * The constructors chain down to the two-argument one, defaulting host to null and woa to
	 * false.
	 */
	public FormBuilder()
	{
		this(null);
	}

	public FormBuilder(final boolean woa)
	{
		this(null, woa);
	}

	public FormBuilder(final JComponent host)
	{
		this(host, false);
	}

	public FormBuilder(final JComponent host, final boolean woa)
	{
		super(host, woa);
	}

	/**
	 * Width and height arrive in that order here and are passed to addEditorRow as height then
	 * width, matching its parameter order; fill comes from editor.isValid() at call time.
	 */
	public final void addEditor(final ConfigurablePanel editor, final int col, final int row, final int width,
								final int height)
	{
		addEditorRow(editor, col, row, height, width, editor.isValid());
	}

	public final void addEditorAt(final ConfigurablePanel editor, final int col, final int row)
	{
		addEditor(editor, col, row, 1, 1);
	}

	/**
	 * With a component, it takes one cell at (col, row) and the toolbar starts two rows below;
	 * without one, the toolbar starts at row and grows two rows taller to cover that space.
	 * Example: addEditorAt(e, 0, 0) puts the toolbar at row 2 with height 1, or at row 0 with
	 * height 3 when getComponent returns null.
	 */
	private void addEditorRow(final ConfigurablePanel editor, final int col, int row, int height, final int width,
							  final boolean fill)
	{
		final JComponent cc = editor.getComponent();
		if(cc != null)
		{
			add(cc, col, row, 1, 1, false, true, false, true);
			row += 2;
		}
		else
		{
			height += 2;
		}
		// Both wide flags are set only for a toolbar spanning more than one column.
		final boolean wide = width > 1;
		add(editor.getToolbar(), col, row, width, height, wide, true, wide, fill);
	}
}
