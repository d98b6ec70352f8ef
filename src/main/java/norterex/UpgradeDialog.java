/*
 * Shows a notice about a newer release, with an affirm button that opens its download page and a
 * close button. The constructor builds the text panel once from the release data and appends
 * referrer and edition parameters to the page URL. createButton and createPanel hand these
 * prepared parts to ButtonPanelForm. Evaluation users also get a preselected check box whose state
 * isFreeUpgrade reports.
 */
package norterex;

import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;

final class UpgradeDialog extends ButtonPanelForm {

    private final CommandAction upgradeAction;
    private final DateOptions freeCheckBox;
    private final JComponent contentPanel;

    public UpgradeDialog(CommitInfo2 currentRelease, boolean isEvaluation, ReleaseInfo newRelease, Date deadline, String edition, ParentWindow parentWindow) {
        // The check box exists only for evaluation users and starts selected; otherwise it stays
        // null and isFreeUpgrade returns false.
        if (isEvaluation) {
            freeCheckBox = new DateOptions(Localizer.autoCheckLabel());
            freeCheckBox.setSelected(true);
        } else {
            freeCheckBox = null;
        }
        contentPanel = buildContentPanel(newRelease, currentRelease, deadline, edition);
        String targetUrl = newRelease.getUrl().toExternalForm();
        // The same referrer-extended URL is used here and in the HTML link.
        upgradeAction = createOpenAction(appendReferrer(targetUrl, edition), parentWindow);
        setTitle(Localizer.dialogTitle());
    }

    @Override
    protected JButton createButton(ButtonBarBuilder buttonFactory) {
        // Only the affirm button is returned; the close button is created on the same factory.
        JButton rc = buttonFactory.createButton(upgradeAction, DialogOption.AFFIRMATION);
        buttonFactory.createButton(new DeferredCall(this, UiMessages.getClose(), 0), DialogOption.CANCEL);
        return rc;
    }

    @Override
    protected JComponent createPanel() {
        // Without the check box, the content panel needs no wrapping layout.
        if (this.freeCheckBox == null) return this.contentPanel;
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        layout.getLeftGap();
        layout.getWidthGap2();
        layout.getLeftGap();
        layout.add(this.contentPanel, 0, 0);
        layout.add(this.freeCheckBox.getComponent(), 2, 0, 1, 1, true, true, true, false);
        return layout.getComponent();
    }

    public boolean isFreeUpgrade() {
        return freeCheckBox != null && freeCheckBox.isSelected();
    }

    private CommandAction createOpenAction(String url, ParentWindow parentWindow) {
        return new BrowserLink("Open in Browser", url, Localizer.dialogTitle(), parentWindow);
    }

    private static JComponent buildContentPanel(ReleaseInfo newRelease, CommitInfo2 currentRelease, Date deadline, String edition) {
        FormLayout layout = new FormLayout();
        layout.getBottomGap();
        // Every text block is created 300 wide.
        int width = 300;
        layout.add(Field2.create(headlineText(newRelease, currentRelease), UiFonts.getHeadingFont(), width), layout.getLeftGap(), 0);
        layout.getWidthGap2();
        String htmlCode = buildHtml(newRelease, edition);
        layout.add(HtmlPanel.createPanel(htmlCode, width), layout.getLeftGap(), 0);
        // A license note needs a deadline, an expiry date and a label. A label that differs from
        // the current summary counts as a major release: an expiry date after the deadline gives
        // the expired note, and otherwise the free note. A matching label gives the free note only
        // when the current build is not a release, and no note otherwise.
        if (deadline != null && newRelease.getExpiryDate() != null && newRelease.getLabel() != null) {
            String licenseText = null;
            if (!CompareUtils.areEqual(newRelease.getLabel(), currentRelease.getSummary())) {
                // We have a major release:
                if (newRelease.getExpiryDate().after(deadline)) {
                    licenseText = "Note that this is a major new version, but your free " +
                            "upgrade period has already expired. " +
                            "You are welcome to evaluate the new version " +
                            "for free. If you like it, you may purchase " +
                            "an update license for a reduced price.";
                } else {
                    licenseText = "You may use this major new version for *free* " +
                            "because it has been released within your " +
                            "free upgrade period.";
                }
            } else if (!currentRelease.isRelease()) {
                // We have an instable version:
                licenseText = "You may use this new version for free.";
            }
            if (licenseText != null) {
                layout.getWidthGap();
                layout.add(Field2.create(licenseText, UiFonts.getTextFont(), width), layout.getLeftGap(), 0);
            }
        }
        if (newRelease.getSignature() != null) {
            layout.getWidthGap();
            layout.add(Field2.create(newRelease.getSignature(), UiFonts.getTextFont(), width), layout.getLeftGap(), 0);
        }
        // The checksum appears in one place only: here for final releases, in the headline for
        // prereleases, and nowhere when it is null.
        if (!newRelease.isPrerelease() && newRelease.getChecksum() != null) {
            layout.getWidthGap();
            final String text = "Version details:\n" + newRelease.getChecksum();
            layout.add(Field2.create(text, UiFonts.getTextFont(), width), layout.getLeftGap(), 0);
        }
        return layout.getComponent();
    }

    private static String headlineText(ReleaseInfo newRelease, CommitInfo2 currentRelease) {
        // Prereleases with a checksum use it as the headline; all others get the generic line
        // naming the current product.
        if (!newRelease.isPrerelease() || newRelease.getChecksum() == null) {
            CharSequence rc = "A new version of " + currentRelease.getName() + " is available.";
            return rc.toString();
        }
        return newRelease.getChecksum();
    }

    private static String buildHtml(ReleaseInfo newRelease, String edition) {
        final String targetUrl = newRelease.getUrl().toExternalForm();
        StringBuilder rc = new StringBuilder();
        rc.append("<html>");
        rc.append("<body>");
        // This uses the same condition as the headline. Normal releases get a Download link text,
        // while prereleases with a checksum show the plain URL as text and the href carries the
        // referrer.
        if (!newRelease.isPrerelease() || newRelease.getChecksum() == null) {
            rc.append("<a href=\"");
            rc.append(appendReferrer(targetUrl, edition));
            rc.append("\">");
            rc.append("Download version ");
            rc.append(newRelease.getName());
            rc.append("</a>");
        } else {
            rc.append("Please visit <a href=\"");
            rc.append(appendReferrer(targetUrl, edition));
            rc.append("\">");
            rc.append(targetUrl);
            rc.append("</a>");
        }
        rc.append("</body>");
        rc.append("</html>");
        return rc.toString();
    }

    private static String appendReferrer(String targetUrl, String edition) {
        final String query = "referrer=program&edition=" + PropertyEscaper.escape(edition, true);
        // Joins with & when the URL already has a query, and with ? otherwise. base gives
        // base?referrer=program&edition=..., and base?x=1 gives
        // base?x=1&referrer=program&edition=...
        if (targetUrl.contains("?")) return targetUrl + "&" + query;
        return targetUrl + "?" + query;
    }
}
