/*
 * Background check that downloads an XML update feed, collects the version entries of the current
 * product and hands them to an UpdateCheckTask on the event thread. The task calls back into
 * openDialog. The feed URL is built once in the constructor, with a query supplied by a
 * QueryParamSource. Failures are always logged, but a dialog appears only for manual checks that
 * have an owner window. Static helpers filter the parsed releases by date, prerelease flag, label
 * and reminder settings.
 */
package norterex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeoutException;

final class UpdateChecker2 implements CheckedAction {
    static final TraceLogger log = ServiceLocator.find("sc.application.autoupdate");
    /**
     * Shared parser for the plain yyyy-MM-dd values of the date and major-date elements.
     */
    private static final DateFormat dateFormat = DateUtil.wrapFormat(new SimpleDateFormat("yyyy-MM-dd"));

    private final URL updateUrl;
    final CommitInfo2 versionQuery;
    private final Date buildDate;
    /**
     * True for a user-started check; this enables error dialogs and disables the settings update
     * in openDialog.
     */
    final boolean manual;
    final ParentWindow errorReporter;
    final UpdateAutoCheckSettings settings;
    private final String updateChannel;

    public UpdateChecker2(URL baseUrl, CommitInfo2 query, Date buildDate, String channel, boolean manual, ParentWindow owner,
                          UpdateAutoCheckSettings settings, QueryParamSource source) {
        this.updateChannel = channel;
        // Built before the remaining fields are set, which is harmless because buildUrl is static.
        // A malformed result makes the constructor throw IllegalLineException.
        this.updateUrl = buildUrl(baseUrl, settings, manual, source);
        this.versionQuery = query;
        this.buildDate = buildDate;
        this.manual = manual;
        this.errorReporter = owner;
        this.settings = settings;
    }

    @Override
    public void execute(Request signal, Monitor progress) {
        final ValueHolder4 document;
        try {
            document = downloadDocument(this.updateUrl, this.settings.getProxy());
        } catch (IOException ioe) {
            log.error(ioe.getMessage());
            if (this.manual && this.errorReporter != null) {
                final String title = Localizer.title();
                Dialogs.showDialog(title, "Checking for new versions has failed.",
                        "Details: " + ioe.getMessage(), this.errorReporter);
            }
            return;
        }

        // The query's path serves as the product id looked up in the feed.
        final List<ReleaseInfo> releases = findVersions(document, this.versionQuery.getPath());
        if (releases.isEmpty()) {
            return;
        }

        EdtUtil.invokeLaterOnEdt(new UpdateCheckTask(this, releases));
    }

    /**
     * The prefill flag reaches the dialog only for automatic checks. After the modal dialog
     * closes, an automatic check with prefill stores the dialog's isFreeUpgrade answer as the
     * auto-check enabled setting. The confirmation result itself is ignored.
     */
    void openDialog(ReleaseInfo latest, boolean prefillUpdateContext) {
        final UpgradeDialog dialog = new UpgradeDialog(this.versionQuery, !this.manual && prefillUpdateContext,
                latest, this.buildDate, this.updateChannel, this.errorReporter);
        Dialogs.isConfirmed(dialog, this.errorReporter);

        if (!this.manual && prefillUpdateContext) {
            this.settings.setEnabled(dialog.isFreeUpgrade());
        }
    }

    /**
     * False unless both the known latest date and the reminder time are set. False for releases
     * dated after the known latest date. True when the label differs from the current summary.
     * Otherwise true until the reminder time passes: with the same label, a reminder tomorrow
     * gives true and one yesterday gives false.
     */
    static boolean isCandidate(ReleaseInfo candidate, UpdateAutoCheckSettings settings,
                                       CommitInfo2 current) {
        if (settings.getKnownLatestVersion() == null || settings.getKnownLatestVersionNextRemindTime() == null) {
            return false;
        }

        final Date releaseDate = candidate.getReleaseDate();
        if (releaseDate.after(settings.getKnownLatestVersion())) {
            return false;
        }
        if (!CompareUtils.areEqual(candidate.getLabel(), current.getSummary())) {
            return true;
        }

        return !new Date().after(settings.getKnownLatestVersionNextRemindTime());
    }

    /**
     * A name equal to the query's author matches at once. Otherwise a release dated on or before
     * the query's date counts as current.
     */
    static boolean matchesCurrent(CommitInfo2 query, ReleaseInfo candidate) {
        if (CompareUtils.areEqual(candidate.getName(), query.getAuthor())) {
            return true;
        }
        final Date currentReleaseDate = query.getDate();
        return !candidate.getReleaseDate().after(currentReleaseDate);
    }

    /**
     * Skips prereleases and anything not strictly after the current date. Because only strictly
     * later dates replace the pick, ties keep the earliest list entry. Returns null when nothing
     * qualifies.
     */
    static ReleaseInfo findLatest(List<ReleaseInfo> list, CommitInfo2 query) {
        ReleaseInfo latest = null;
        for (ReleaseInfo candidate : list) {
            if (candidate.isPrerelease()) {
                continue;
            }

            final Date releaseDate = candidate.getReleaseDate();
            if (!releaseDate.after(query.getDate())) {
                continue;
            }
            if (latest == null || releaseDate.after(latest.getReleaseDate())) {
                latest = candidate;
            }
        }
        return latest;
    }

    /**
     * The counterpart of findLatest, keeping only prerelease entries. The cutoff is 345600000 ms,
     * four times 86400000. With a date of the 10th at 00:00 the cutoff is the 6th at 00:00, so a
     * release dated the 6th is dropped and one dated the 7th is kept. A non-null bound must also
     * be strictly exceeded.
     */
    static List<ReleaseInfo> filterRecent(List<ReleaseInfo> list, Date bound, CommitInfo2 query) {
        final List<ReleaseInfo> result = new ArrayList<>();
        for (ReleaseInfo candidate : list) {
            if (!candidate.isPrerelease()) {
                continue;
            }

            final Date releaseDate = candidate.getReleaseDate();
            // only releases newer than four days before the current build date
            if (!releaseDate.after(new Date(query.getDate().getTime() - 345600000L))) {
                continue;
            }
            if (bound == null || releaseDate.after(bound)) {
                result.add(candidate);
            }
        }
        return result;
    }

    /**
     * Reads the whole response into memory through BufferingConfigurer, using the 10000 timeout
     * value and the proxy host, port and credentials from the settings. Read, timeout and XML
     * failures are all rethrown as IOException naming only the protocol and host, so the query
     * string never shows up in messages or dialogs.
     */
    private static ValueHolder4 downloadDocument(URL source, ProxySettings proxy) throws IOException {
        log.debug("Connecting to " + source);

        final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        try {
            ProxyUrlOpener.openWithTimeout(
                    source,
                    new BufferingConfigurer(buffer),
                    10000,
                    proxy.getHost(),
                    proxy.getPort(),
                    proxy.getUser(),
                    proxy.getPassword()
            );
        } catch (IOException ioe) {
            throw new IOException("Problem while reading from " + source.getProtocol() + "://" + source.getHost());
        } catch (TimeoutException te) {
            throw new IOException("Timeout reading from " + source.getProtocol() + "://" + source.getHost());
        }

        try {
            return new XmlDocumentReader(new ByteArrayInputStream(buffer.toByteArray())).parse();
        } catch (AppException xe) {
            throw new IOException("Problem while reading from " + source.getProtocol() + "://" + source.getHost());
        }
    }

    private static HierarchyNode findProduct(HierarchyNode root, String productName) {
        // Entries whose single id child cannot be obtained are skipped rather than aborting the
        // search. The first id equal to the product name wins.
        for (HierarchyNode candidate : XmlHelper.getChildrenNamed(root, "product")) {
            final String currentId;
            try {
                currentId = XmlHelper.getSingleChild(candidate, "id").getPath();
            } catch (AppException ignored) {
                continue;
            }
            if (CompareUtils.areEqual(productName, currentId)) {
                return candidate;
            }
        }
        return null;
    }

    /**
     * Versions keep document order. Entries that fail to parse are dropped, logged only at trace
     * level, so one bad entry does not hide the rest.
     */
    private static List<ReleaseInfo> findVersions(ValueHolder4 document, String productId) {
        final HierarchyNode productNode = findProduct(document.getValue(), productId);
        if (productNode == null) {
            log.info("No product information for '" + productId + "' found.");
            return Collections.emptyList();
        }

        final List<ReleaseInfo> result = new ArrayList<>();
        for (HierarchyNode versionNode : XmlHelper.getChildrenNamed(productNode, "version")) {
            final ReleaseInfo release = parseVersion(versionNode);
            if (release == null) {
                continue;
            }
            result.add(release);
        }
        return result;
    }

    /**
     * The name, date and location children are required through getSingleChild, while type,
     * message, note, major and major-date are optional. An info release is a type text equal to
     * "info" in any case. A missing major-date falls back to the release date. Any lookup, date or
     * URL failure returns null.
     */
    private static ReleaseInfo parseVersion(HierarchyNode versionNode) {
        Checks.check(versionNode.getName().equals("version"));

        try {
            final String name = XmlHelper.getSingleChild(versionNode, "name").getPath();
            final HierarchyNode typeNode = versionNode.getChild("type");
            final boolean infoRelease = typeNode != null && "info".equalsIgnoreCase(typeNode.getPath());
            final Date releaseDate = dateFormat.parse(XmlHelper.getSingleChild(versionNode, "date").getPath());
            final URL url = new URL(XmlHelper.getSingleChild(versionNode, "location").getPath());
            final HierarchyNode messageNode = versionNode.getChild("message");
            final String message = messageNode != null ? messageNode.getPath() : null;
            final HierarchyNode noteNode = versionNode.getChild("note");
            final String note = noteNode != null ? noteNode.getPath() : null;
            final HierarchyNode majorNode = versionNode.getChild("major");
            final String major = majorNode != null ? majorNode.getPath() : null;
            final HierarchyNode majorDateNode = versionNode.getChild("major-date");
            final Date majorDate = majorDateNode != null ? dateFormat.parse(majorDateNode.getPath()) : releaseDate;
            return new ReleaseInfo(name, major, infoRelease, releaseDate, majorDate, url, message, note);
        } catch (AppException xe) {
            log.trace(xe.getMessage(), xe);
            return null;
        } catch (ParseException pe) {
            log.trace(pe.getMessage(), pe);
            return null;
        } catch (MalformedURLException me) {
            log.trace(me.getMessage(), me);
            return null;
        }
    }

    private static URL buildUrl(URL base, UpdateAutoCheckSettings settings, boolean manual,
                                       QueryParamSource paramSource) {
        final String raw = base.toString();
        final String joined;
        // The query is joined with & when the base already carries one, otherwise with ?, so
        // "check=manual" becomes either "...?a=1&check=manual" or "...?check=manual".
        if (raw.contains("?")) {
            joined = raw + "&" + paramSource.buildQuery(manual, settings);
        } else {
            joined = raw + "?" + paramSource.buildQuery(manual, settings);
        }
        // Lowercasing and space-to-hyphen replacement apply to the whole URL, base included,
        // before escaping.
        final String escaped = PropertyEscaper.escape(joined.toLowerCase().replace(' ', '-'), true);
        try {
            return new URL(escaped);
        } catch (MalformedURLException me) {
            throw new IllegalLineException(me);
        }
    }
}
