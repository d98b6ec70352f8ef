package norterex;

/**
 * Instances of this class bind an {@link ObjectIdKey object} to a
 * {@link StatusKind status}.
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
     *        {@link StatusKind}.
     */
    public StatusEntry(ObjectIdKey objectId, CommitDetails fileDiff, StatusKind status) {
        // The objectId is kept in the field named file.
        this.file = objectId;
        this.fileDiff = fileDiff;
        this.status = status;
    }

    /**
     * Returns the status.
     * 
     * @return {@link StatusKind}.
     */
    public StatusKind getStatus() {
        return status;
    }

    private final CommitDetails fileDiff;
    private final StatusKind status;
    private final ObjectIdKey file;

}
