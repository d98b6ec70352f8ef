package norterex;

import javax.swing.Icon;

public final class StatusIconProvider extends AbstractIconRenderer {
    /**
     * Checks run in priority order: conflict first, then staged states, then work tree states.
     */
    public static IconProvider iconFor(ChangeStatus changeStatus, FileStatus2 fileStatus) {
        if (changeStatus == ChangeStatus.CONFLICTED) {
            return IconProvider.CONFLICTED;
        }

        if (FileStatus2.isStaged(fileStatus)) {
            // IF staged
            if (changeStatus == ChangeStatus.MODIFIED) {
                return IconProvider.STAGED_MODIFIED;
            }
            if (changeStatus == ChangeStatus.ADDED) {
                return IconProvider.STAGED_ADDED;
            }
            if (changeStatus == ChangeStatus.REMOVED) {
                return IconProvider.STAGED_REMOVED;
            }
            // Staged with any other change status.
            return IconProvider.STAGED;
        }

        if (changeStatus == ChangeStatus.REMOVED) {
            return IconProvider.REMOVED;
        }

        if (fileStatus == FileStatus2.UNTRACKED) {
            return IconProvider.UNTRACKED;
        }

        if (fileStatus ==
                        FileStatus2.MISSING) {
            return IconProvider.MISSING;
        }

        if (fileStatus ==
                        FileStatus2.IGNORED) {
            return IconProvider.IGNORED;
        }

        // Anything reaching here must be a clean work tree status, otherwise the check fails.
        Checks.check(FileStatus2.isClean(fileStatus));

        if (changeStatus == ChangeStatus.UNCHANGED) {
            return IconProvider.UNCHANGED;
        }

        if (changeStatus == ChangeStatus.ADDED) {
            return IconProvider.ADDED;
        }

        // Every remaining change status shows as modified.
        return IconProvider.MODIFIED;
    }

    public StatusIconProvider() {
        super(new NameLabelFormatter());
    }

    protected Icon createIcon(Context5 path) {
        return iconForStatus(path.getIndexWorkTreeStatus()).getIcon();
    }

    private IconProvider iconForStatus(IndexWorkTreeStatus status) {
        return iconFor(status.getIndexChange(), status.getWorkTreeChange());
    }

    @Override
    protected Icon getIcon(Object info) {
        return createIcon((Context5) info);
    }
}
