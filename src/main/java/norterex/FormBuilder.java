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

	/**
	 * Dirty editors span two columns and get a right gap; invalid editors get a height gap instead
	 * of a bottom gap.
	 */
	public static JComponent createConditionalPanel(final ConfigurablePanel editor)
	{
		if(editor == null)
		{
			throw new NullPointerException("editor must not be null");
		}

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

	public FormBuilder()
	{
		this(null);
	}

	/**
	 * woa is passed to FormLayout unchanged and is false in the other constructors.
	 */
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
	 * The toolbar fills its cell only when the editor is valid.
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

	// Short names for building a form in order. Like FormLayout's own names, the column calls
	// are named after rows: gap, wideGap and halfGap add rows; start, row, column and skipRow add
	// columns.

	/** Adds a content row. */
	public final int gap()
	{
		return getLeftGap();
	}

	/** Adds a row of the group gap, between groups. */
	public final int wideGap()
	{
		return getWidthGap2();
	}

	/** Adds a row of the row gap, between the lines of a group. */
	public final int halfGap()
	{
		return getWidthGap();
	}

	/** Adds the indent column of 20. */
	public final int start()
	{
		return getPadding();
	}

	/** Adds a column that takes the extra width. */
	public final int row()
	{
		return getHeightGap();
	}

	/** Adds a column of the column gap. */
	public final int column()
	{
		return getMinHeight();
	}

	/** Adds a column as wide as its content. */
	public final int skipRow()
	{
		return getBottomGap();
	}

	public final JComponent build()
	{
		return getComponent();
	}

	// Form building in the style of label, gap and field columns. Columns go through the span
	// path and rows through the gap path of FormLayout.

	/** Adds a column as wide as its labels. */
	public final int addLabelColumn()
	{
		return getBottomGap();
	}

	/** Adds a column of the column gap. */
	public final int addGapColumn()
	{
		return getMinHeight();
	}

	/** Adds a column that takes the extra width. */
	public final int addFillColumn()
	{
		return getHeightGap();
	}

	/** Adds the indent column of 20. */
	public final int addIndentColumn()
	{
		return getPadding();
	}

	/** Adds a content row. */
	public final int addRow()
	{
		return getLeftGap();
	}

	/** Adds a row of the row gap, between related lines. */
	public final int addRelatedGapRow()
	{
		return getWidthGap();
	}

	/** Adds a row of the group gap, between unrelated groups. */
	public final int addUnrelatedGapRow()
	{
		return getWidthGap2();
	}

	/**
	 * Puts the field's label at the given cell and its component two columns to the right, past
	 * the gap column.
	 */
	public final void addField(final ComboBase field, final int row, final int col)
	{
		add(field.getLabel(), row, col);
		add(field.getComponent(), row, col + 2);
	}

	public final JComponent getPanel()
	{
		return getComponent();
	}

	/**
	 * With a toolbar (the label), the toolbar takes the cell and the component sits two columns to
	 * the right. Without one, the component gains two columns; e.g. column 0 with width 1 gives
	 * column 2 width 1, or column 0 width 3.
	 */
	private void addEditorRow(final ConfigurablePanel editor, final int col, int row, int height, final int width,
							  final boolean fill)
	{
		final JComponent cc = editor.getToolbar();
		if(cc != null)
		{
			add(cc, col, row, 1, 1, false, true, false, fill);
			row += 2;
		}
		else
		{
			height += 2;
		}
		// Spanning more than one row also stretches the component vertically.
		final boolean wide = width > 1;
		add(editor.getComponent(), col, row, width, height, wide, true, wide, true);
	}
}
