package norterex;

/**
 * Copies the parent commit into the holder when this entry's target was deleted, so the last
 * version before the deletion is the one taken.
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

		if (change.getPath() == FileStatus4.DELETED) {
			holder.setValue(id);
		}
	}
}
