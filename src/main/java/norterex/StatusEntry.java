package norterex;

/**
 * Instances of this class bind an {@link ObjectIdKey object} to a
 * {@link FileStatus4 status}.
 */
class StatusEntry {

    /**
     * Instantiates a new {@code StatusEntry}.
     * 
     * @param objectId
     *        {@link ObjectIdKey}.
     * @param fileDiff
     *        {@link CommitDetails}.
     * @param status
     *        {@link FileStatus4}.
     */
    public StatusEntry(ObjectIdKey objectId, CommitDetails fileDiff, FileStatus4 status) {
        // The objectId is kept in the field named file.
        this.file = objectId;
        this.fileDiff = fileDiff;
        this.status = status;
    }

    /**
     * Returns the status.
     * 
     * @return {@link FileStatus4}.
     */
    public FileStatus4 getStatus() {
        return status;
    }

    private final CommitDetails fileDiff;
    private final FileStatus4 status;
    private final ObjectIdKey file;

}
