package norterex;

final class RemoteFileChooser extends FileChooserBase {
	RemoteFileChooser(FileFilterRule extension, FileAcceptor filter,
		StringConverter format, String dialog) {
		super(extension, filter, format, dialog);
	}

	/**
	 * Differs from LocalFileChooser only in using the remote RepositoryChooser instance.
	 */
	protected RepositoryChooser createDialog() {
		return RepositoryChooser.getRemoteInstance();
	}
}
