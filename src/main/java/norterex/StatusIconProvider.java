/*
 * Chooses a status icon for a file from its index change and working-tree status. It also serves
 * that icon as the icon of a StringKeyComparator built with a NameLabelFormatter. iconFor checks
 * in a fixed order: conflict first, then the staged variants, then removed, untracked, missing and
 * ignored, and only then the clean cases. getIcon casts the item to Context5 and looks up the icon
 * through its repository status.
 */
package norterex;

import javax.swing.Icon;

public final class StatusIconProvider extends StringKeyComparator {
    public static IconProvider iconFor(ChangeStatus changeStatus, FileStatus2 fileStatus) {
        if (changeStatus == ChangeStatus.CONFLICTED) {
            return StatusIcons.conflictIcon;
        }

        // Staged wins over everything except a conflict: staged plus MODIFIED gives
        // stagedModifiedIcon, while staged plus UNCHANGED falls back to stagedIcon.
        if (FileStatus2.isStaged(fileStatus)) {
            // IF staged
            if (changeStatus == ChangeStatus.MODIFIED) {
                return StatusIcons.stagedModifiedIcon;
            }
            if (changeStatus == ChangeStatus.ADDED) {
                return StatusIcons.stagedAddedIcon;
            }
            if (changeStatus == ChangeStatus.REMOVED) {
                return StatusIcons.stagedRemovedIcon;
            }
            return StatusIcons.stagedIcon;
        }

        // REMOVED is checked before the working-tree statuses, so a removed file shows deletedIcon
        // whatever its file status is.
        if (changeStatus == ChangeStatus.REMOVED) {
            return StatusIcons.deletedIcon;
        }

        if (fileStatus == FileStatus2.UNTRACKED) {
            return StatusIcons.untrackedIcon;
        }

        if (fileStatus ==
                        FileStatus2.MISSING) {
            return StatusIcons.missingIcon;
        }

        if (fileStatus ==
                        FileStatus2.IGNORED) {
            return StatusIcons.ignoredIcon;
        }

        // Every non-clean working-tree status must have been handled above; any other value fails
        // this check.
        Checks.check(FileStatus2.isClean(fileStatus));

        if (changeStatus == ChangeStatus.UNCHANGED) {
            return StatusIcons.unchangedIcon;
        }

        if (changeStatus == ChangeStatus.ADDED) {
            return StatusIcons.addedIcon;
        }

        // The only clean case left besides UNCHANGED and ADDED is MODIFIED, which shows
        // modifiedIcon.
        return StatusIcons.modifiedIcon;
    }

    public StatusIconProvider() {
        super(new NameLabelFormatter());
    }

    protected Icon createIcon(Context5 path) {
        return iconForStatus(path.getRepository()).getIcon();
    }

    private IconProvider iconForStatus(IndexWorkTreeStatus status) {
        return iconFor(status.getIndexChange(), status.getWorkTreeChange());
    }

    @Override
    protected Icon getIcon(Object info) {
        return createIcon((Context5) info);
    }
}
