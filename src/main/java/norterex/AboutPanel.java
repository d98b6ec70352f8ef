/*
 * Builds the content of the about dialog as a header panel with four tabs: a credits image,
 * version and environment details, licensee details and the license agreement text. createPanel
 * calls one builder method per tab. The credits and licensee tabs read the same license object and
 * share one date formatter. describeLicense turns the license state into the single status line
 * drawn on the credits image, and the constructor hides the title and sets a default header.
 */
package norterex;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JTabbedPane;

final class AboutPanel extends HeaderPanel {
	/**
	 * One yyyy-MM-dd formatter shared by all instances, so every date on the credits image and in
	 * the information and licensee tabs uses the same pattern.
	 */
	private static final DateFormat dateFormat = DateUtil.wrapFormat(new SimpleDateFormat("yyyy-MM-dd"));

	private final AppDirectories project;
	private final LicenseType license;
	/**
	 * Unlike project and license, session is not checked for null; it is read only in the
	 * unlicensed branches of describeLicense and createLicenseePanel.
	 */
	private final SettingsStore2 session;

	public AboutPanel(AppDirectories project, LicenseType license, SettingsStore2 session) {
		this.session = session;
		this.project = Checks.notNull(project);
		this.license = Checks.notNull(license);
		setTitleVisible(false);
		setHeader(Headers.createDefault());
	}

	@Override
	protected JComponent createPanel() {
		JTabbedPane tabbed = new JTabbedPane();
		tabbed.addTab("Credits", createCreditsPanel());
		tabbed.addTab("Information", createInfoPanel());
		tabbed.addTab("Licensee", createLicenseePanel());
		tabbed.addTab("License Agreement", LicenseViewer.createLicensePane());
		return tabbed;
	}

	@SuppressWarnings({"MagicNumber", "AutoBoxing"})
	private JComponent createCreditsPanel() {
		Icon icon = Icons2.getSplashIcon();
		// Paint the splash icon and the credit lines into an off-screen image
		BufferedImage image = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
		Graphics2D graphics = image.createGraphics();
		try {
			icon.paintIcon(null, graphics, 0, 0);
			graphics.setColor(Color.WHITE);
			graphics.setFont(Platform2.isMacOs() ? UiFonts.getSmallFont() : new Font("Verdana", Font.PLAIN, 10));
			// Turn on anti-aliasing
			graphics.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// Text starts 306 pixels above the bottom edge; with a 400-pixel-tall icon the first
			// line's top is at y = 94.
			int y = icon.getIconHeight() - 306;
			// Each drawLine call returns the top of the next line, so y must be reassigned after
			// every call or the lines would overlap.
			y = drawLine(describeLicense(license), graphics, y);
			// The free-updates line appears only when the license has an author date; otherwise
			// the later lines start one line higher.
			if (license.getAuthorDate() != null) {
				y = drawLine("Free Updates until " + dateFormat.format(license.getAuthorDate()), graphics, y);
			}
			// A fixed 164-pixel gap separates the license lines from the library credits.
			y += 164;
			y = drawLine("Powered by:", graphics, y);
			y = drawLine("   JGit, © by Sam Example and others", graphics, y);
			y = drawLine("   JIDE Commons & Docking, © by JIDE Software Inc.", graphics, y);
			y = drawLine("   JNA, © by Alex Sample", graphics, y);
			if (Platform2.isAppleLookAndFeel()) {
				y = drawLine("   Quaqua, © by Robin Placeholder", graphics, y);
			}
			y = drawLine("   Trilead SSH, © by Trilead AG", graphics, y);
		}
		finally {
			// Releases the graphics context even if painting throws; the finished image is still
			// handed to the label.
			graphics.dispose();
		}
		return new CenteredIconLabel(new ImageIcon(image));
	}

	/**
	 * Rows are added first and fields placed afterwards; gap rows take the odd indices, so the
	 * four fields sit at rows 0, 2, 4 and 6 in label column 0.
	 */
	private JComponent createInfoPanel() {
		AppVersion version = AppVersion.getInstance();
		FormBuilder builder = new FormBuilder();
		builder.addLabelColumn();
		builder.addGapColumn();
		builder.addFillColumn();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.addRelatedGapRow();
		builder.addRow();
		builder.addField(TextLabel.createWithText("Version", version.getAuthor()), 0, 0);
		builder.addField(TextLabel.createWithText("Build Date", version.formatReleaseDate(dateFormat)), 2, 0);
		// The absolute settings directory is shortened with the current user's path alias map
		// before it is shown.
		builder.addField(TextLabel.createWithText("Settings Path", PathAliasMap.createForCurrentUser().shorten(project.getSettingsDir().getAbsolutePath())), 4, 0);
		builder.addField(TextLabel.createWithText("Java Version", System.getProperty("java.runtime.version")), 6, 0);
		return builder.build();
	}

	@SuppressWarnings({"TooBroadScope"})
	private JComponent createLicenseePanel() {
		TextLabel name = TextLabel.createNarrow("Name");
		TextLabel address = TextLabel.createNarrow("Address");
		TextLabel email = TextLabel.createNarrow("E-Mail");
		TextLabel userCount = TextLabel.createNarrow("User Count");
		StringBuilder buffer = new StringBuilder();
		// hasNoDate selects the text Unlicensed plus evaluation details built from the session's
		// settings and date format; otherwise the licensee's name is shown.
		if (!license.hasNoDate()) {
			buffer.append(license.getName());
		} else {
			buffer.append("Unlicensed");
			LicenseInfo.appendEvaluationInfo(license, session.getListSettings(), session.getDateFormat(), buffer);
		}
		name.setText(buffer.toString());
		address.setText(license.getAuthor());
		email.setText(license.getEmail());
		userCount.setText(String.valueOf(license.getIndex()));
		FormBuilder builder = new FormBuilder();
		// Unlike createInfoPanel, fields are placed as rows are created: addRow returns the new
		// row's index, and addLabelColumn returns the column index used by every field.
		int x = builder.addLabelColumn();
		builder.addGapColumn();
		builder.addFillColumn();
		builder.addField(name, builder.addRow(), x);
		builder.addRelatedGapRow();
		builder.addField(address, builder.addRow(), x);
		builder.addRelatedGapRow();
		builder.addField(email, builder.addRow(), x);
		builder.addRelatedGapRow();
		// The user count row appears only for a dated license without a committer date, and for an
		// unpublished one only when its index is non-zero; an unpublished license with index 0
		// omits the row.
		if (license.hasDate() && !license.hasCommitterDate() && (!license.isUnpublished() || license.getIndex() != 0)) {
			builder.addField(userCount, builder.addRow(), x);
			builder.addRelatedGapRow();
		}
		builder.addRelatedGapRow();
		Date freeUpdatesUntil = license.getAuthorDate();
		Date demoUntil = license.getCommitterDate();
		// The free-updates date wins over the demo date; when both are null no date row is added
		// and only the gap rows remain.
		if (freeUpdatesUntil != null) {
			TextLabel updatesUntil = TextLabel.createNarrow("Free Updates Until");
			updatesUntil.setText(dateFormat.format(freeUpdatesUntil));
			builder.addField(updatesUntil, builder.addRow(), x);
		} else if (demoUntil != null) {
			TextLabel demo = TextLabel.createNarrow("Demo Until");
			demo.setText(dateFormat.format(demoUntil));
			builder.addField(demo, builder.addRow(), x);
		}
		builder.addRelatedGapRow();
		return builder.build();
	}

	/**
	 * Tests hasName, then hasCommitterDate, then isUnpublished, then hasDate, so the first match
	 * decides the text. A published dated license with index 3 gives "License: Registered (3
	 * users)", while index 1 or 0 gives "License: Registered (single user)".
	 */
	private String describeLicense(LicenseType license) {
		StringBuilder buffer = new StringBuilder();
		buffer.append("License: ");
		if (license.hasName()) {
			buffer.append("Personalized Demo until ");
			buffer.append(dateFormat.format(license.getCommitterDate()));
		} else if (license.hasCommitterDate()) {
			buffer.append("Demo until ");
			buffer.append(dateFormat.format(license.getCommitterDate()));
		} else {
			if (license.isUnpublished()) {
				buffer.append(license.describeStatus(false));
				// Unpublished licenses add a user count only when the index is positive, e.g.
				// index 5 appends " (5 Users)".
				if (license.getIndex() > 0) {
					buffer.append(" (");
					buffer.append(license.getIndex());
					buffer.append(" Users)");
				}
			} else if (license.hasDate()) {
				buffer.append("Registered (");
				if (license.getIndex() > 1) {
					buffer.append(license.getIndex());
					buffer.append(" users");
				} else {
					buffer.append("single user");
				}
				buffer.append(")");
			} else {
				buffer.append("Unlicensed");
				LicenseInfo.appendEvaluationInfo(license, session.getListSettings(), session.getDateFormat(), buffer);
			}
		}
		return buffer.toString();
	}

	/**
	 * Draws at x = 9 with y as the top of the line: the font ascent is added to reach the
	 * baseline, and the result advances by the font height, e.g. y = 94 with height 13 returns
	 * 107.
	 */
	private int drawLine(String string, Graphics2D graphics, int y) {
		graphics.drawString(string, 9, y + graphics.getFont().getLineMetrics(string, graphics.getFontRenderContext()).getAscent());
		return y + graphics.getFontMetrics().getHeight();
	}
}
