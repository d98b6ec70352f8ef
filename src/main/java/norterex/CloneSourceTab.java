package norterex;

import java.io.File;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * First page of the clone dialog: the repository to clone from, either a URL (typed or picked
 * from Github) that is checked by a connection test, or the directory of a local Git repository.
 */
final class CloneSourceTab extends PanelBase implements StatusListener2 {

  final RadioOption urlOption;
  final RadioOption localOption;
  final JButton browseButton;

  private final EditableTextCell urlField;
  private final FileChooserField localField;
  private final ApplyToggleAction loader;
  private final GitExecutable executable;
  private final FileSaveDialogModel model;
  private final ParentWindow frame;
  private final JComponent panel;

  public CloneSourceTab(File repositoryPath, GitExecutable executable, TaskHandler taskRunner, FileHolder pathHolder,
                        GithubSettings credentials, FileSaveDialogModel model, ParentWindow frame) {
    super("Repository");

    this.executable = Checks.notNull(executable);
    this.model = Checks.notNull(model);
    this.frame = Checks.notNull(frame);
    Checks.notNull(pathHolder);

    ButtonGroup group = new ButtonGroup();
    urlOption = new RadioOption(CloneTexts.getRemoteRepositoryLabel(), group);
    localOption = new RadioOption(CloneTexts.getLocalRepositoryLabel(), group);
    urlField = new EditableTextCell(CloneTexts.getRepositoryUrlLabel());
    localField = new FileChooserField(CloneTexts.getLocalRepositoryLabel(), frame);

    // The connection test and the Github project list run through the same loader.
    loader = new ApplyToggleAction(this, taskRunner, model);
    browseButton = ActionButtonFactory.createButton(new SelectFromGithubAction(credentials, urlField, loader, frame));

    // A repository selected in the window is offered as the local source.
    if (repositoryPath != null) {
      localField.setFile(repositoryPath);
      localOption.select();
    } else {
      urlOption.select();
    }

    urlOption.addListener(this);
    localOption.addListener(this);
    updateState();

    panel = buildPanel();
  }

  public JComponent getComponent() {
    return panel;
  }

  public void changed(ConfigurablePanel changed) {
    updateState();
  }

  /**
   * A URL is tested for a connection first, which moves on to the directory page once it
   * succeeds; a local repository moves on at once.
   */
  @Override
  public void initialize(BasePagePanel page) throws FormException {
    if (urlOption.isSelected()) {
      final String url = urlField.getTextOrNull();
      if (url == null) {
        throw new FormException(urlField, "No repository URL specified.", "Please enter the URL of the repository to clone.");
      }
      loader.load(new PingRepositoryCommand(model, new UrlEntry(url), frame, executable));
      return;
    }

    final File dir = localField.getFile(true);
    if (dir == null || !GitRepositories.isGitRepository(dir)) {
      throw new FormException(localField, "No local Git repository selected.", "Please select the directory of a local Git repository.");
    }
    model.setFile(dir);
  }

  /**
   * The model shows the next page itself once the source is known, so the default step is not
   * taken here.
   */
  @Override
  public void activate(BasePagePanel page) {
  }

  private void updateState() {
    urlField.setEnabled(urlOption.isSelected());
    browseButton.setEnabled(urlOption.isSelected());
    localField.setEnabled(localOption.isSelected());
  }

  private JComponent buildPanel() {
    final MnemonicAssigner ma = MnemonicAssigner.create();
    urlOption.addTo(ma);
    urlField.addTo(ma);
    ma.addButton(browseButton);
    localOption.addTo(ma);
    localField.addTo(ma);
    ma.flush();

    final FormBuilder fb = new FormBuilder();
    fb.addIndentColumn();
    fb.addFillColumn();
    fb.addGapColumn();
    fb.addLabelColumn();

    fb.addRow();
    fb.addRelatedGapRow();
    fb.addRow();
    fb.addUnrelatedGapRow();
    fb.addRow();
    fb.addRelatedGapRow();
    fb.addRow();
    fb.addUnrelatedGapRow();
    fb.addRow();

    fb.add(urlOption.getToolbar(), 0, 0, 1, 4);
    fb.add(urlField.getComponent(), 2, 1);
    fb.add(browseButton, 2, 3);
    fb.add(localOption.getToolbar(), 4, 0, 1, 4);
    fb.add(localField.getComponent(), 6, 1, 1, 3);
    fb.add(loader.getComponent(), 8, 0, 1, 4);

    return fb.build();
  }

  /**
   * The typed URL as the entry the connection test and the clone read their location from.
   */
  private static final class UrlEntry implements RepositoryUrl {
    private final String url;

    UrlEntry(String url) {
      this.url = url;
    }

    public String getName() {
      return url;
    }

    @Override
    public String toString() {
      return url;
    }
  }
}
