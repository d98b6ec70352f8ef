package norterex;

final class LocalFileChooser extends FileChooserBase {
	LocalFileChooser(FileFilterRule extension, FileAcceptor filter, StringConverter format,
		 String dialog) {
		super(extension, filter, format, dialog);
	}

	/**
	 * Differs from RemoteFileChooser only in using the local RepositoryChooser instance.
	 */
	protected RepositoryChooser createDialog() {
		return RepositoryChooser.getLocalInstance();
	}
}
