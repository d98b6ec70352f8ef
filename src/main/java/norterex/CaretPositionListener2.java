package norterex;

class CaretPositionListener2 implements RangeListener {
	final EditorView editor;
	
	CaretPositionListener2(EditorView owner) {
		this.editor = owner;
	}

	@Override
	public void rangeChanged(int lineIndex, int offsetInLine) {
		// The listener receives zero-based line and column, while offsetOf takes one-based values,
		// hence the +1 on both.
		editor.view.setCaretPosition(editor.offsetOf(lineIndex + 1, offsetInLine + 1));
	}
}
