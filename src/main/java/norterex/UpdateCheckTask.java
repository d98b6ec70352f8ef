/*
 * Handles a fetched release list: records the check time, reports a newer release or, on a manual
 * check, that none exists, then opens an info dialog for each recent release and advances the
 * stored latest info date.
 */
package norterex;

import java.util.Date;
import java.util.List;

class UpdateCheckTask implements Runnable {
  final List releases;
  final UpdateChecker2 owner;

  UpdateCheckTask(UpdateChecker2 owner, List releases) {
    this.owner = owner;
    this.releases = releases;
  }

@Override
public void run() {
    Date now = new Date();
    this.owner.settings.setLastCheckTime(now);
    ReleaseInfo latest = UpdateChecker2.findLatest(this.releases, this.owner.versionQuery);
    // && binds tighter than ||, so the isCandidate test counts only on automatic checks; a manual
    // check reports any latest release that does not match the current one.
    if (latest == null || UpdateChecker2.matchesCurrent(this.owner.versionQuery, latest) || !this.owner.manual && UpdateChecker2.isCandidate(latest, this.owner.settings, this.owner.versionQuery)) {
      UpdateChecker2.log.info("No newer version found.");
      if (this.owner.manual) {
        Dialogs.showDialog2(
            Localizer.title(),
            "No newer version found.",
            "You are already using the latest version.",
            this.owner.errorReporter
         );
      }
    } else {
      UpdateChecker2.log.info("Newer version " + latest.getName() + " found.");
      this.owner.settings.setKnownLatestVersion(latest.getReleaseDate());
      // remind again after ten days
      Date remindAfter = new Date(now.getTime() + 432000000L * 2L);
      this.owner.settings.setKnownLatestVersionNextRemindTime(remindAfter);
      this.owner.openDialog(latest, true);
    }

    List<ReleaseInfo> recentReleases = UpdateChecker2.filterRecent(this.releases, this.owner.settings.getKnownLatestInfo(), this.owner.versionQuery);

    for (ReleaseInfo info : recentReleases) {
      // The stored info date only moves forward, so it ends at the newest of its old value and the
      // dates of the shown releases.
      if (this.owner.settings.getKnownLatestInfo() == null || this.owner.settings.getKnownLatestInfo().before(info.getReleaseDate())) {
        this.owner.settings.setKnownLatestInfo(info.getReleaseDate());
      }

      UpdateChecker2.log.info("New info " + info + " found.");
      this.owner.openDialog(info, false);
    }
  }
}
