/*
 * Records one change tied to a commit id, with an optional previous value of the same type as its
 * type field; every field is set once in the constructors.
 */
package norterex;

/**
 * Holds a change in one commit. Note that the type field holds a UnixPath and the path field holds
 * a FileStatus4.
 */
public class ChangeDescriptor {

    private final ObjectIdKey commit;

    private final UnixPath type;
    private final FileStatus4 path;

    /**
     * previousType has no getter, and toString is the only place that reads it.
     */
    private final UnixPath previousType;

    public ChangeDescriptor(UnixPath type, FileStatus4 path,
                            ObjectIdKey commit) {
        // The three-argument form leaves previousType null, which toString then prints as "null"
        // inside the brackets.
        this(type, path, commit, null);
    }

    public ChangeDescriptor(UnixPath type, FileStatus4 path,
                            ObjectIdKey commit, UnixPath previousType) {
        this.commit = commit;

        this.type = type;
        this.path = path;

        this.previousType = previousType;
    }

    /**
     * Builds text of the form type 'path' [previousType] commit; StringBuilder.append(Object) goes
     * through String.valueOf, so a null part prints as "null".
     */
    @Override
    public String toString() {
        StringBuilder name = new StringBuilder();
        name.append(getType());
        name.append(" '");
        name.append(getPath());
        name.append("' [");
        name.append(this.previousType);
        name.append("]");

        name.append(" ");
        name.append(this.commit);
        return name.toString();
    }

    public FileStatus4 getPath() {
        return this.path;
    }

    public UnixPath getType() {
        return this.type;
    }

    public ObjectIdKey getCommit() {
        return this.commit;
    }

}
