package norterex;

/**
 * The result ends as the commit of the last non-NEW change of the file, or the first NEW change if
 * no other change is seen. Either way it depends on the order of accept calls.
 */
final class StateChangeFilter implements SelectionListener3 {

    final UnixPath file;
    final ValueHolder3 result;

    StateChangeFilter(UnixPath file, ValueHolder3 result) {
        this.file = file;
        this.result = result;
    }

    @Override
    public void accept(ChangeDescriptor change) {
        ObjectIdKey commit = change.getCommit();
        // getType yields the changed file's path here.
        UnixPath filePath = change.getType();

        // Only changes of the watched file are of interest.
        if (!filePath.equals(file)) {
            return;
        }

        FileStatus4 path = change.getPath();
        if (path == FileStatus4.NEW) {
            // Take this commit only if none was found yet
            if (result.getValue() == null) {
                result.setValue(commit);
            }
        }
        else {
            // Otherwise always take this commit
            result.setValue(commit);
        }
    }
}
