/*
 * Settings panel for choosing between the built-in and an external conflict solver. Two radio
 * options share one ButtonGroup, and each change calls back into changed. That callback enables
 * the executable path panel and the hint field only while the external option is selected.
 * applyMode copies settings into the controls, and readMode writes them back. The external-tool
 * fields are validated only when the external solver is chosen.
 */
package norterex;

import java.util.Set;

import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JPopupMenu;

public final class ModeSelectionPanel implements TitledComponent, StatusListener2 {
   /**
    * Holds the left, right and merged file keys; the same set feeds the hint text built in the
    * constructor and the check in readMode, so editing it changes both.
    */
   private static final Set EXCLUDED_MODES = CollectionUtils.setOf(
           ConflictSolverSettings.leftFileKey, new SettingKey[]{ConflictSolverSettings.rightFileKey, ConflictSolverSettings.mergedFileKey}
   );
   private final JComponent panel;
   private final RadioOption firstRadio;
   private final RadioOption secondRadio;
   private final ExecutablePathPanel modeOptions;
   private final int labelWidth;

   public ModeSelectionPanel(ParentWindow parentWindow, int labelWidth, boolean includeBase) {
      this.panel = Field2.create(
              CommandMessages.placeholderRequiredMessage(EXCLUDED_MODES), UiFonts.getHintFont()
      );
      Checks.notNull(parentWindow);
      this.labelWidth = labelWidth;
      // Sharing one group makes the two radio options mutually exclusive.
      ButtonGroup group = new ButtonGroup();
      this.firstRadio = new RadioOption(ConflictSolverStrings.getBuiltInSolverName(), group);
      this.secondRadio = new RadioOption(ConflictSolverStrings.getExternalSolverName(), group);
      this.modeOptions = new ExecutablePathPanel(parentWindow);
      // Fills the extra field's popup menu with placeholder actions; whether the base-file entry
      // appears depends on includeBase.
      buildMenu(this.modeOptions.getExtraField(), includeBase);
      this.firstRadio.addListener(this);
      this.secondRadio.addListener(this);
      // Runs last, after both listeners are attached, so the initial enabled state of the path
      // panel and hint matches the radio selection.
      this.refreshEnabled();
   }

   @Override
   public JComponent getComponent() {
      // The path panel and both radios register with one assigner, which is flushed before any
      // component is laid out.
      MnemonicAssigner mnemonics = MnemonicAssigner.create();
      this.modeOptions.applyTheme(mnemonics);
      this.firstRadio.addTo(mnemonics);
      this.secondRadio.addTo(mnemonics);
      mnemonics.flush();
      FormLayout layout = new FormLayout();
      layout.getPadding();
      layout.getHeightGap();
      layout.getMinHeight();
      layout.getBottomGap();
      layout.getMinHeight();
      layout.getHeightGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      layout.getWidthGap();
      layout.getLeftGap();
      // The first index steps 0, 2, 4, 6, 8, 10 in display order; the path and extra rows put
      // their label, field and button at 1, 3 and 5.
      layout.add(
              Field2.create(ConflictSolverStrings.getExternalToolHelp(), UiFonts.getTextFont(), this.labelWidth), 0, 0, 1, 6
      );
      // The radio toolbars span all six columns, like the help text above them.
      layout.add(this.firstRadio.getToolbar(), 2, 0, 1, 6, true, true, true, false);
      layout.add(this.secondRadio.getToolbar(), 4, 0, 1, 6, true, true, true, false);
      layout.add(this.modeOptions.getPathField().getLabel(), 6, 1);
      layout.add(this.modeOptions.getPathField().getComponent(), 6, 3, 1, 1, false, true, false, true);
      layout.add(this.modeOptions.getPathField().getDecoratorComponent(), 6, 5);
      layout.add(this.modeOptions.getExtraField().getLabel(), 8, 1);
      layout.add(this.modeOptions.getExtraField().getComponent(), 8, 3, 1, 1, false, true, false, true);
      layout.add(this.modeOptions.getExtraField().getDecoratorComponent(), 8, 5);
      // The hint sits under the field column, starting at index 3 and spanning three columns.
      layout.add(this.panel, 10, 3, 1, 3);
      return layout.getComponent();
   }

   @Override
   public String getTitle() {
      return ConflictSolverStrings.getConflictSolverTitle();
   }

   @Override
   public void changed(ConfigurablePanel source) {
      // Events from other sources are ignored; only the two radios affect the enabled state.
      if (source == this.firstRadio || source == this.secondRadio) {
         this.refreshEnabled();
      }
   }

   public void applyMode(ConflictSolverSettings settings) {
      if (settings.getUseExternalConflictSolver()) {
         this.secondRadio.select();
      } else {
         this.firstRadio.select();
      }

      // The file starter is loaded even when the built-in solver is selected, so the external path
      // stays filled in if the user switches later.
      this.modeOptions.loadSettings(settings.getFileStarter());
   }

   public void readMode(ConflictSolverSettings settings) throws FormException {
      boolean external = this.secondRadio.isSelected();
      settings.setUseExternalConflictSolver(external);
      if (external) {
         // Validation runs only for the external solver, so saving with the built-in solver
         // succeeds even if the path fields are invalid.
         this.modeOptions.validate(true, EXCLUDED_MODES);
      }

      // The path settings are saved in both modes, which keeps whatever the user typed.
      this.modeOptions.saveSettings(settings.getFileStarter());
   }

   private void refreshEnabled() {
      boolean external = this.secondRadio.isSelected();
      this.modeOptions.setEnabledState(external);
      this.panel.setEnabled(external);
   }

   private static void buildMenu(MenuPanel field, boolean includeBase) {
      JPopupMenu menu = new JPopupMenu();
      PopupUtil.addItem(menu, ConflictSolverSettings.leftFileKey.getAction());
      PopupUtil.addItem(menu, ConflictSolverSettings.rightFileKey.getAction());
      PopupUtil.addItem(menu, ConflictSolverSettings.mergedFileKey.getAction());
      if (includeBase) {
         PopupUtil.addItem(menu, ConflictSolverSettings.baseFileKey.getAction());
      }

      PopupUtil.addItem(menu, ConflictSolverSettings.encodingKey.getAction());
      field.setPopupMenu(menu);
   }
}
