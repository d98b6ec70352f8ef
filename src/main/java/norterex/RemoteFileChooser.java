/*
 * File chooser that passes its arguments to FileChooserBase and supplies Kind's remote instance as
 * its dialog kind.
 */
package norterex;

final class RemoteFileChooser extends FileChooserBase {
	RemoteFileChooser(FileFilterRule extension, FileAcceptor filter,
		StringConverter format, String dialog) {
		super(extension, filter, format, dialog);
	}

	protected Kind createDialog() {
		return Kind.getRemoteInstance();
	}
}
