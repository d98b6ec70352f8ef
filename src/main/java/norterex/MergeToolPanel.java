/*
 * Builds a license choice page with three exclusive options taken from the license texts:
 * registered support with a license file, free evaluation, and non-commercial use. The preselected
 * option, and whether the other two are locked, are fixed once at construction from the formatter.
 * The panel's enabled flag and the current radio selection drive updateEnabledState, which sets
 * every control. Page lifecycle calls map to apply, reset and cancel; apply validates and reads
 * the chosen license file, then records whether the evaluation option is active.
 */
package norterex;

import java.io.File;
import java.io.IOException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;

final class MergeToolPanel extends PanelBase {
  private final RadioOption primaryRadio;
  private final RadioOption secondaryRadio;
  private final RadioOption tertiaryRadio;
  private final FileChooserField2 fileChooser;
  private final JComponent panel;
  private final File file;
  private final ParentWindow context;
  private final int columns;
  private final CacheFile settings;
  private final LicenseTexts mergeTool;
  private final LicenseFormatter options;
  private final boolean useFirst;
  private final JButton testButton;
  private final JComponent secondaryField;
  private final JComponent primaryField;
  private final JComponent tertiaryField;
  /**
   * Panel-wide enabled state; apply sets it to false for its run, and only its failure path sets
   * it back to true.
   */
  private boolean enabled = true;

  /**
   * True when a started evaluation has expired. This decides both the preselected option and
   * whether the other options stay locked.
   */
  public static boolean isUsable(LicenseFormatter formatter) {
    return formatter.isExpired() && !formatter.isUnset();
  }

  public MergeToolPanel(
      String title,
      File file,
      ParentWindow context,
      int columns,
      CacheFile settings,
      LicenseTexts mergeTool,
      LicenseFormatter options,
      EncodedNameFilter nameFilter
   ) {
    super(title);
    this.file = Checks.notNull(file);
    this.context = Checks.notNull(context);
    this.settings = Checks.notNull(settings);
    this.mergeTool = Checks.notNull(mergeTool);
    this.options = Checks.notNull(options);
    this.columns = columns;
    ButtonGroup group = new ButtonGroup();
    this.primaryRadio = new RadioOption(mergeTool.getRegisteredSupportTitle(), group);
    this.primaryField = Field2.create(mergeTool.getRegisteredSupportText(), UiFonts.getTextFont(), columns);
    this.secondaryRadio = new RadioOption(mergeTool.getFreeEvaluationTitle(), group);
    this.secondaryField = Field2.create(mergeTool.getFreeEvaluationText(), UiFonts.getTextFont(), columns);
    this.tertiaryRadio = new RadioOption(mergeTool.getNonCommercialTitle(), group);
    this.tertiaryField = Field2.create(mergeTool.getNonCommercialText(), UiFonts.getTextFont(), columns);
    this.fileChooser = new FileChooserField2(LicenseStrings2.getLicenseFileLabel(), FileChooserBase.create(null, null, null), context);
    // Computed once, so a formatter that expires while the panel is open changes neither the
    // preselection nor the locking.
    this.useFirst = isUsable(options);
    if (this.useFirst) {
      this.primaryRadio.select();
    } else {
      this.secondaryRadio.select();
    }

    // The link's key depends on useFirst and is passed through the name filter before use.
    BrowserLink testAction = new BrowserLink(
       LicenseStrings2.getPurchaseLabel(), nameFilter.transform(LicenseStrings2.getSetupKey(this.useFirst)), LicenseStrings2.getOpenBrowserLabel(), context
    );
    this.testButton = ActionButtonFactory.createButton(testAction);
    // Must run after the test button and every option control exist, since it sets each of them;
    // it also disables the chooser unless the primary option was preselected.
    this.updateEnabledState();
    EventForwarder3 listener = new EventForwarder3(this);
    this.primaryRadio.addListener(listener);
    this.secondaryRadio.addListener(listener);
    this.tertiaryRadio.addListener(listener);
    this.panel = this.buildComponent();
  }

  public JComponent getComponent() {
    return this.panel;
  }

  public void apply(AbstractTask task) throws FormException {
    // Controls stay disabled after a successful apply; only a FormException re-enables them below
    // before it is rethrown.
    this.setEnabledState(false);

    try {
      if (this.primaryRadio.isSelected()) {
        File licenseFile = this.fileChooser.getFile();
        // With no file chosen, the error is tied to the chooser and nothing is read.
        if (licenseFile == null) {
          throw new FormException(this.fileChooser, Messages.fileRequired());
        }

        CommandResult result = null;

        // AppException2 is caught before the general Exception clause; it maps to the read error
        // with details, and any other failure maps to the plain read error.
        try {
          result = this.settings.readFile(licenseFile);
        } catch (AppException2 e) {
          throw new FormException(this.fileChooser, Messages.readError(), Messages.readErrorDetails());
        } catch (Exception e) {
          throw new FormException(this.fileChooser, Messages.readError());
        }

        // The read result is applied to a new license from the license texts; afterwards, a null
        // result or one without a payload is still rejected.
        if (result != null) {
          result.apply(this.mergeTool.createLicense(this.context));
        }

        if (result == null || result.getPayload() == null) {
          throw FormException.create();
        }
      }

      // Only the evaluation option starts the evaluation period; the others clear it.
      this.options.setActive(this.secondaryRadio.isSelected());
    } catch (FormException e) {
      this.setEnabledState(true);
      throw e;
    }
  }

  /**
   * Both reset and cancel only call attachCurrent on the task; no panel state is touched.
   */
  public void reset(AbstractTask task) {
    task.attachCurrent();
  }

  public void cancel(AbstractTask task) {
    this.reset(task);
  }

  @Override
  public JComponent getPanel() {
    // The chooser's component is returned only while the chooser is enabled, which means the panel
    // is enabled and the primary option is selected.
    return this.fileChooser.isEnabled() ? this.fileChooser.getComponent() : super.getPanel();
  }

  public void setEnabledState(boolean enabled) {
    if (this.enabled != enabled) {
      this.enabled = enabled;
      this.updateEnabledState();
    }
  }

  /**
   * With the primary option selected, the chosen file is copied over the settings file; otherwise
   * an empty file is created, and File.createNewFile leaves an existing file as it is.
   */
  public void saveFile() throws IOException {
    File target = this.settings.getFile();
    if (this.primaryRadio.isSelected()) {
      FileUtils2.copyFile(this.fileChooser.getFile(), target);
    } else {
      target.createNewFile();
    }
  }

  final void updateEnabledState() {
    // After the evaluation has expired, only the primary option can be chosen. The other options stay
    // disabled even while the panel is enabled.
    if (this.useFirst) {
      this.secondaryRadio.setEnabled(false);
      this.secondaryField.setEnabled(false);
      this.tertiaryRadio.setEnabled(false);
      this.tertiaryField.setEnabled(false);
      this.primaryRadio.setEnabled(this.enabled);
    } else {
      RadioOption.setAllEnabled(this.enabled, new RadioOption[]{this.secondaryRadio, this.primaryRadio, this.tertiaryRadio});
      this.secondaryField.setEnabled(this.enabled);
      this.primaryField.setEnabled(this.enabled);
      this.tertiaryField.setEnabled(this.enabled);
    }

    // Example: with the panel enabled but the evaluation option selected this is false, so both
    // the chooser and the test button are disabled.
    boolean fileSelectable = this.enabled && this.primaryRadio.isSelected();
    this.fileChooser.setEnabled(fileSelectable);
    this.testButton.setEnabled(fileSelectable);
  }

  private JComponent buildComponent() {
    // The buttons and the chooser are registered with one assigner, which is flushed before the
    // form is laid out.
    MnemonicAssigner mnemonics = MnemonicAssigner.create();
    this.primaryRadio.addTo(mnemonics);
    mnemonics.addButton(this.testButton);
    this.fileChooser.addTo(mnemonics);
    this.secondaryRadio.addTo(mnemonics);
    this.tertiaryRadio.addTo(mnemonics);
    mnemonics.flush();
    FormBuilder builder = new FormBuilder();
    builder.start();
    builder.row();
    builder.column();
    builder.skipRow();
    builder.column();
    builder.row();
    builder.gap();
    builder.wideGap();
    builder.gap();
    builder.halfGap();
    builder.gap();
    builder.wideGap();
    builder.gap();
    builder.halfGap();
    builder.gap();
    builder.halfGap();
    builder.gap();
    builder.wideGap();
    builder.gap();
    builder.halfGap();
    builder.gap();
    // Placement runs heading, evaluation option with its text, test button, registered option with
    // its text and the chooser's parts, then the non-commercial option; the test button shares
    // first coordinate 6 with the registered option's toolbar.
    builder.add(Field2.create(LicenseStrings2.getProjectTypeHint(), UiFonts.getHeadingFont(), this.columns), 0, 0, 1, 6);
    builder.add(this.secondaryRadio.getToolbar(), 2, 0, 1, 6, true, true, true, false);
    builder.add(this.secondaryField, 4, 1, 1, 5);
    builder.add(this.testButton, 6, 5);
    builder.add(this.primaryRadio.getToolbar(), 6, 0, 1, 4, true, true, true, false);
    builder.add(this.primaryField, 8, 1, 1, 5);
    builder.add(this.fileChooser.getTextField(), 10, 1, 1, 1, false, true, false, true);
    builder.add(this.fileChooser.getDecoratorComponent(), 10, 3, 1, 1, false, true, false, true);
    builder.add(this.fileChooser.getLabel(), 10, 5);
    builder.add(this.tertiaryRadio.getToolbar(), 12, 0, 1, 6, true, true, true, false);
    builder.add(this.tertiaryField, 14, 1, 1, 5);
    return builder.build();
  }

  /**
   * Page callbacks cast the page to AbstractTask, so a page of another type fails with
   * ClassCastException; deactivation cancels, activation resets and initialization applies.
   */
  @Override
public void deactivate(BasePagePanel page) {
    this.cancel((AbstractTask)page);
  }

  @Override
public void activate(BasePagePanel page) {
    this.reset((AbstractTask)page);
  }

  @Override
public void initialize(BasePagePanel page) throws FormException {
    this.apply((AbstractTask)page);
  }
}
