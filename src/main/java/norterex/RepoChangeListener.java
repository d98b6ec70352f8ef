package norterex;

/**
 * Copies the commit into the holder for updates to this entry's target type.
 */
final class RepoChangeListener implements SelectionListener3 {
	final RepositoryEntry entry;
	final ValueHolder3 holder;

	RepoChangeListener(RepositoryEntry entry, ValueHolder3 h) {
		this.entry = entry;
		this.holder = h;
	}

	public void accept(ChangeDescriptor change) {
		ObjectIdKey id = change.getCommit();

		// Changes for other targets are ignored.
		if (!change.getType().equals(entry.getTarget())) {
			return;
		}

		if (change.getPath() == FileStatus4.MODIFIED) {
			holder.setValue(id);
		}
	}
}
