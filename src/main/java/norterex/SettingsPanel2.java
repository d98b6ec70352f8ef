/*
 * Builds a license agreement page showing a welcome text, the license pane and an accept option.
 * It enables the dialog's fourth button only while that option is selected, syncing the button at
 * construction, on each change notification and on each activation.
 */
package norterex;

import javax.swing.JComponent;

public class SettingsPanel2 extends PanelBase implements StatusListener2 {
   private final DateOptions model;
   private final VerticalScrollPane options;
   private final JComponent panel;
   private final DialogButtons preferences;
   private final int width;

   public SettingsPanel2(String name, DialogButtons agreeButton, int textWidth) {
      super(LicenseStrings2.getAgreementTitle());
      this.preferences = Checks.notNull(agreeButton);
      this.width = textWidth;
      this.model = new DateOptions(LicenseStrings2.getAcceptText());
      this.options = LicenseViewer.createLicensePane();
      // Ends the whole process with status 1 when the license pane cannot be created.
      if (this.options == null) {
         System.exit(1);
      }

      // Syncs the button before listening, so its starting state matches the option.
      this.refreshPreference();
      this.model.addListener(this);
      this.panel = this.buildPanel(name);
   }

   public JComponent getComponent() {
      return this.panel;
   }

   public void changed(ConfigurablePanel q) {
      this.refreshPreference();
   }

   @Override
   public void activate(BasePagePanel e) {
      this.refreshPreference();
      super.activate(e);
   }

   private void refreshPreference() {
      this.preferences.setFourthEnabled(this.model.isSelected());
   }

   private JComponent buildPanel(String name) {
      // The option is registered with a new auto-flushing mnemonic assigner before it is placed in
      // the form.
      this.model.addTo(MnemonicAssigner.createAutoFlush());
      FormBuilder form = new FormBuilder();
      form.addLabelColumn();
      form.addGapColumn();
      form.addFillColumn();
      form.addRow();
      form.addRelatedGapRow();
      form.getRightGap();
      form.addRelatedGapRow();
      form.addRow();
      // The welcome text is wrapped to the width given to the constructor.
      form.add(Field2.create(LicenseStrings2.getWelcomeText(name), UiFonts.getTextFont(), this.width), 0, 0, 1, 3);
      form.add(this.options, 2, 0, 1, 3);
      form.add(this.model.getComponent(), 4, 0);
      return form.build();
   }
}
