package norterex;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.event.HyperlinkListener;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.StyleSheet;

final class CommitInfoPanel {

    /**
     * Shared by every HTML pane: zero margins on paragraphs and preformatted blocks keep the link
     * lists compact, and links are drawn blue and underlined.
     */
    private static final StyleSheet styleSheet;

    private final FileListView commitTable;
    private final BranchFormatter branchFormatter;
    private final DateFormats dateFormatProvider;
    private final ParentWindow parentWindow;
    private final GravatarCache avatarLoader;
    private final JScrollPane scrollPane;
    private final JComponent committerRow;
    private final JTextField hashField;
    private final JEditorPane parentsPane;
    private final JEditorPane childrenPane;
    private final JEditorPane branchesPane;
    private final JEditorPane authorPane;
    private final JTextField dateField;
    private final JEditorPane committerPane;
    private final JTextField commitDateField;
    private final IconLabelHolder avatarLabel;
    private final RevisionSelector refLookup;

    /**
     * The last icon passed to setCommit, compared by identity so that a repeated call for the same
     * icon can be skipped; it is null when nothing is selected.
     */
    CommitGraphIcon selectedCommit;

    static {
        styleSheet = new StyleSheet();
        styleSheet.addRule("p { margin: 0; }");
        styleSheet.addRule("pre { margin: 0; }");
        styleSheet.addRule("a {color: blue; text-decoration: underline}");
    }

    public CommitInfoPanel(FileListView commitTable, RevisionSelector refLookup, BranchFormatter branchFormatter,
                           DateFormats dateFormatProvider, GravatarCache avatarLoader,
                           ParentWindow parentWindow) {
        this.commitTable = commitTable;
        this.refLookup = refLookup;
        this.branchFormatter = branchFormatter;
        this.dateFormatProvider = dateFormatProvider;
        this.avatarLoader = avatarLoader;
        this.parentWindow = parentWindow;

        authorPane = createLinkedPane();
        dateField = createTextField();
        avatarLabel = new IconLabelHolder(new JLabel(avatarLoader.getPlaceholder()));
        committerPane = createLinkedPane();
        commitDateField = createTextField();
        hashField = createTextField();
        parentsPane = createSelectionPane();
        childrenPane = createSelectionPane();
        branchesPane = createHyperlinkPane();

        // Runs before the layout is built, with force set, so that all fields start empty and the
        // avatar gets a request with no address. This is safe only because the null path returns
        // before committerRow and the panes' parent container are used, and neither exists yet.
        setCommit(null, true);

        // The same ColumnComponents instance goes to the committer row built here and to the
        // author row and details form built next.
        final ColumnComponents headerFooter = new ColumnComponents();
        committerRow = createLabeledRow(headerFooter,
                                        CommitColumnNames.committer(),
                                        committerPane,
                                        CommitColumnNames.commitDate(),
                                        commitDateField);
        scrollPane = createDetailsScrollPane(headerFooter);
    }

    /**
     * The viewport's view is the form panel created in createDetailsScrollPane.
     */
    public JComponent getView2() {
        return (JComponent) scrollPane.getViewport().getView();
    }

    public JComponent getScrollPane() {
        return scrollPane;
    }

    /**
     * Must run on the Swing event thread. Without force, a second call with the same icon does
     * nothing. A null icon, or an icon whose commit details are null, clears every field and skips
     * layout.
     */
    public void setCommit(CommitGraphIcon commitIcon, boolean force) {
        EdtUtil.assertEdt();
        if (commitIcon == selectedCommit && !force) {
            return;
        }
        selectedCommit = commitIcon;

        final CommitDetails details = commitIcon != null ? commitIcon.getCommit() : null;
        if (details == null) {
            authorPane.setText(null);
            dateField.setText(null);
            avatarLoader.request(null, avatarLabel);
            committerPane.setText(null);
            commitDateField.setText(null);
            hashField.setText(null);

            parentsPane.setText(null);
            childrenPane.setText(null);
            branchesPane.setText(null);

            return;
        }

        final DateFormat dateFormat = dateFormatProvider.getDateFormat();

        final String author = details.getAuthorName();
        final String email = details.getAuthorEmail();
        final Date authorDate = details.getAuthorDate();

        final String committer = details.getCommitterName();
        final Date commitDate = details.getCommitterDate();

        setAuthorText(author, email, authorPane);
        setDateText(dateFormat, authorDate, dateField);
        avatarLoader.request(email, avatarLabel);
        setAuthorText(committer, details.getCommitterEmail(), committerPane);
        setDateText(dateFormat, commitDate, commitDateField);
        // The committer row is shown only when the committer name differs from the author name;
        // emails and dates are not compared.
        committerRow.setVisible(!CompareUtils.areEqual(author, committer));

        hashField.setText(details.getCommit().getName());

        // Fixed sizes from the previous commit are reset first, so the width measured below comes
        // from the current column and not from an old fixed size.
        clearPane(parentsPane);
        clearPane(childrenPane);
        clearPane(branchesPane);

        // Lay out the panel to get the current column width, then fix the link panes to that width.
        final JComponent panel = (JComponent) parentsPane.getParent();
        final LayoutManager2 layoutManager = (LayoutManager2) panel.getLayout();

        // Layout runs once with the cleared panes to read the current column width. After the
        // panes are fixed to that width and to their wrapped heights, it runs a second time.
        layoutManager.invalidateLayout(panel);
        layoutManager.layoutContainer(panel);

        // The width stays zero while the panel has not been given a size. In that case the panes
        // keep their natural size and the second layout is skipped.
        final int paneWidth = parentsPane.getWidth();

        // The graph's rows below a commit are its parents, the rows above its children.
        setCommitLinks(commitIcon.getLinesAbove(), dateFormatProvider, parentsPane);
        setCommitLinks(commitIcon.getLinks(), dateFormatProvider, childrenPane);
        // When no related refs exist, setRefLinks writes nothing, so the branches pane stays
        // empty, unlike the parent and child panes, which show "none".
        setRefLinks(branchFormatter.findRelated(commitIcon.getNode()), branchesPane);

        if (paneWidth > 0) {
            fitPaneWidth(parentsPane, paneWidth);
            fitPaneWidth(childrenPane, paneWidth);
            fitPaneWidth(branchesPane, paneWidth);

            layoutManager.invalidateLayout(panel);
            layoutManager.layoutContainer(panel);
        }
    }

    /**
     * Clearing the minimum and preferred sizes undoes an earlier fitPaneWidth, so the pane
     * measures its new text freely.
     */
    private void clearPane(JEditorPane pane) {
        pane.setMinimumSize(null);
        pane.setPreferredSize(null);
        pane.setText(null);
    }

    /**
     * Setting the target width with a nominal height lets the HTML view wrap its text at that
     * width, so the preferred height read next is the wrapped height. For example, a width of 300
     * whose text wraps to three lines ends up fixed at 300 by the height of three lines. The 1 by
     * 1 minimum lets the layout shrink the pane below its unwrapped width.
     */
    private void fitPaneWidth(JEditorPane pane, int paneWidth) {
        pane.setMinimumSize(new Dimension(1, 1));
        pane.setSize(new Dimension(paneWidth, 100));
        int paneHeight = pane.getPreferredSize().height;
        UiUtils.setFixedSize(pane, new Dimension(paneWidth, paneHeight));
    }

    private void setAuthorText(String author, String email, JEditorPane stylePane) {
        final HtmlBuilder html = new HtmlBuilder();
        html.appendEscaped(author);
        html.appendEscaped(" <");
        html.appendLink("norterex://mailto?" + email, email);
        html.appendEscaped(">");
        stylePane.setText(html.wrap("<html><body><pre>", "</pre></body></html>"));
    }

    /**
     * A null date clears the field instead of formatting.
     */
    private void setDateText(DateFormat dateFormat, Date date, JTextField textField) {
        textField.setText(date != null ? dateFormat.format(date) : null);
    }

    private void setCommitLinks(List commitLinks, DateFormats dateFormatProvider,
                                JEditorPane linksPane) {
        final List sortedLinks = new ArrayList(commitLinks);
        Collections.sort(sortedLinks, new CommitOrderComparator(this));

        HtmlBuilder linksHtml = new HtmlBuilder();
        if (sortedLinks.size() > 0) {
            for (Iterator graphIcons = sortedLinks.iterator(); graphIcons.hasNext(); ) {
                final CommitGraphIcon icon = (CommitGraphIcon) graphIcons.next();
                final CommitDetails details = icon.getCommit();
                final CommitInfo info = details != null ? details.getDetails() : null;
                final String authorFormatted = info != null ?
                        CommitFormat.formatAuthor(info, dateFormatProvider) : "click to load";

                linksHtml.append("<p>");
                linksHtml.appendLink("norterex://selectCommit?" +
                                     icon.getNode().getEntry().getName(), authorFormatted);
                if (info != null) {
                    linksHtml.append(": ");
                    linksHtml.appendEscaped(info.getShortMessage());
                }
                linksHtml.append("</p>");
            }
        } else {
            linksHtml.append("<p>none</p>");
        }

        linksPane.setText(linksHtml.wrap("<html><body>", "</body></html>"));
    }

    /**
     * An empty collection returns before any HTML is written. Refs are sorted by
     * NodeNameComparator; each link targets the full ref name, which selectRef turns back into a
     * ref, and shows the short name.
     */
    private void setRefLinks(Collection refs, JEditorPane linksPane) {
        if (refs.isEmpty()) {
            return;
        }

        final List sortedRefs = new ArrayList(refs);
        Collections.sort(sortedRefs, NodeNameComparator.INSTANCE);

        HtmlBuilder linksHtml = new HtmlBuilder();
        for (Iterator graphIcons = sortedRefs.iterator(); graphIcons.hasNext(); ) {
            final GitRef ref = (GitRef) graphIcons.next();

            linksHtml.append("<p>");
            linksHtml.appendLink("norterex://selectRef?" + ref.getFullName(),
                                 ref.getShortName());
            linksHtml.append("</p>");
        }

        linksPane.setText(linksHtml.wrap("<html><body>", "</body></html>"));
    }

    /**
     * The three pane factories differ only in their listener: author and committer panes get
     * SubjectLinkListener, parent and child panes get ParentLinkListener, and the branches pane
     * gets BranchLinkListener.
     */
    private JEditorPane createLinkedPane() {
        return createEditorPane(new SubjectLinkListener(this));
    }

    private JEditorPane createSelectionPane() {
        return createEditorPane(new ParentLinkListener(this));
    }

    private JEditorPane createHyperlinkPane() {
        return createEditorPane(new BranchLinkListener(this));
    }

    /**
     * Each pane gets its own HTMLDocument built on the shared style sheet, in place of the
     * document createHtmlPane gave it. It is transparent and uses the label-aligned border.
     */
    private JEditorPane createEditorPane(HyperlinkListener linkListener) {
        final JEditorPane pane = UiUtils.createHtmlPane((Float) null);
        pane.setDocument(new HTMLDocument(styleSheet));
        pane.setBorder(fieldBorder);
        pane.addHyperlinkListener(linkListener);
        pane.setOpaque(false);
        return pane;
    }

    /**
     * A read-only, transparent field with the label-aligned border; Swing still allows selecting
     * and copying the text of a non-editable text field.
     */
    private JTextField createTextField() {
        final JTextField textField = new JTextField();
        textField.setEditable(false);
        textField.setOpaque(false);
        textField.setBorder(fieldBorder);
        return textField;
    }

    /**
     * Builds a block of two label and field pairs, each on its own row followed by a related gap.
     * The block is transparent so the details background shows through.
     */
    private JComponent createLabeledRow(ColumnComponents columnComponents, String label1,
                                        JComponent field1, String label2, JComponent field2) {
        final FormBuilder form = new FormBuilder();
        form.getBottomGap(0, columnComponents);
        form.addGapColumn();
        form.addFillColumn();
        form.addRow();
        form.addRelatedGapRow();
        form.addRow();
        form.addRelatedGapRow();
        form.add(Formatter.createLabel(label1), 0, 0);
        form.add(field1, 0, 2);
        form.add(Formatter.createLabel(label2), 2, 0);
        form.add(field2, 2, 2);

        final JComponent component = form.build();
        component.setOpaque(false);
        return component;
    }

    /**
     * Lays out the author row, the avatar to its right spanning several rows, the committer row,
     * the hash, and the Previous, Next and Branches link panes, each link pane spanning more than
     * one cell. The vertical scroll bar is always shown, so the viewport width does not change
     * when content height crosses the visible height, and the width setCommit measures stays
     * steady.
     */
    private JScrollPane createDetailsScrollPane(ColumnComponents columnComponents) {
        final JComponent authorRow = createLabeledRow(columnComponents,
                                                      CommitColumnNames.author(),
                                                      authorPane,
                                                      CommitColumnNames.date(),
                                                      dateField);

        final TextPaneScrollPanel panel = new TextPaneScrollPanel();
        final FormBuilder form = new FormBuilder(panel, true);
        form.getBottomGap(0, columnComponents);
        form.addGapColumn();
        form.addFillColumn();
        form.addGapColumn();
        form.addLabelColumn();
        form.addRow();
        form.addRow();
        form.getRightGap();

        form.addRow();
        form.addRelatedGapRow();

        form.addRow();
        form.getRightGap();
        form.addRelatedGapRow();

        form.addRow();
        form.getRightGap();
        form.addRelatedGapRow();

        form.addRow();
        form.getRightGap();

        form.add(authorRow, 0, 0, 1, 3);

        form.add(avatarLabel.getLabel(), 0, 4, 4, 1, true, true, false, true);

        form.add(committerRow, 1, 0, 1, 3);

        form.add(Formatter.createLabel(CommitColumnNames.sha()), 3, 0);
        form.add(hashField, 3, 2);

        form.add(Formatter.createLabel("Previous"), 5, 0);
        form.add(parentsPane, 5, 2, 2, 3);

        form.add(Formatter.createLabel("Next"), 8, 0);
        form.add(childrenPane, 8, 2, 2, 3);

        form.add(Formatter.createLabel("Branches"), 11, 0);
        form.add(branchesPane, 11, 2, 2, 3);

        final JScrollPane scrollPane = VerticalScrollPane.create(form.build(), new Dimension(200, 100));
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        return scrollPane;
    }

    /**
     * A linear scan of the table rows that compares the full entry name and selects the first
     * match; when no row matches, a dialog is shown. Either way it returns true, so the link is
     * always treated as handled.
     */
    final boolean selectCommitByHash(String hash) {
        for (Iterator graphIcons = ((List) commitTable.getRows()).iterator(); graphIcons.hasNext(); ) {
            CommitGraphIcon icon = (CommitGraphIcon) graphIcons.next();
            if (icon.getNode().getEntry().getName().equals(hash)) {
                commitTable.setSelectedItem(icon);
                return true;
            }
        }

        Dialogs.showDialog2("Commit not found",
                            "Commit '" + hash + "' is currently not displayed in the table.",
                            null, parentWindow);
        return true;
    }

    /**
     * Looks first among the ref labels of the rows on display and then asks refLookup to select
     * the revision. Only when both fail does it show a dialog, and it returns true in every case.
     */
    final boolean selectRef(String refName) {
        GitRef ref = GitRef.fromName(refName);

        for (Iterator graphIcons = ((List) commitTable.getRows()).iterator(); graphIcons.hasNext(); ) {
            CommitGraphIcon icon = (CommitGraphIcon) graphIcons.next();
            for (Iterator labels = ((List) icon.getRefLabels()).iterator(); labels.hasNext(); ) {
                GitRef refForIcon = (GitRef) labels.next();
                if (refForIcon.equals(ref)) {
                    commitTable.setSelectedItem(icon);
                    return true;
                }
            }
        }

        if (refLookup.selectRevision(ref)) {
            return true;
        }

        Dialogs.showDialog2("Commit not found",
                            "Commit '" + refName + "' is currently not displayed in the table.",
                            null, parentWindow);
        return true;
    }

    /**
     * The action runs only when it is enabled, and true is returned whether or not it ran.
     */
    final boolean runAction(String actionName) {
        final CheckoutAction action = new CheckoutAction(this, actionName);
        if (action.isEnabled()) {
            action.perform();
        }
        return true;
    }

    /**
     * An empty border with the insets of a label's border, so text in fields lines up with text in
     * labels; when the label has no border, UiUtils.emptyBorder is used. It is set in a second
     * static block, and like styleSheet it is ready before any instance is constructed.
     */
    private static final Border fieldBorder;

    static {
        JLabel label = Formatter.createLabel("Template Content");
        final Border labelBorder = label.getBorder();
        final Insets labelInsets = labelBorder != null ? labelBorder.getBorderInsets(label) : null;
        fieldBorder = labelInsets != null ? new EmptyBorder(labelInsets) : UiUtils.emptyBorder;
    }
}
