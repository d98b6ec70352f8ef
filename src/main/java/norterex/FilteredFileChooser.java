/*
 * File chooser that approves only when a file is selected and the optional FileAcceptor, if set,
 * accepts it; otherwise approval is ignored and the dialog stays open.
 */
package norterex;

import java.io.File;

import javax.swing.JFileChooser;

final class FilteredFileChooser extends JFileChooser {
	final FileAcceptor filter;
	
	FilteredFileChooser(FileAcceptor filter) {
		super();
		this.filter = filter;
	}

	@Override
	public void approveSelection() {
		File selection = getSelectedFile();
		if (selection == null) {
			return;
		}
		
		if (filter != null) {
			if (!filter.accept(selection)) {
				return;
			}
		}
		
		super.approveSelection();
	}
}
