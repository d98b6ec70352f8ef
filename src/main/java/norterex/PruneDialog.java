/*
 * Confirmation dialog for cleaning up the local repository. It offers a date option that extends
 * pruning to objects that became unreachable only recently. The caller reads that choice through
 * isPruneSelected once the dialog has been answered.
 */
package norterex;

import javax.swing.JComponent;

class PruneDialog extends ButtonPanel {

  private final DateOptions pruneOption = new DateOptions("Prune starting from now");


  public PruneDialog() {

    setTitle("Clean Up");
    // The primary button carries the same label as the title.
    getPrimaryLoader().setName("Clean Up");
  }


  @Override
  protected JComponent createPanel() {

    FormBuilder form = new FormBuilder();
    form.getHeightGap();
    form.getLeftGap();
    {
      form.getWidthGap();
      {
        form.getLeftGap();
        form.getLargeRowGap();
        {
          form.getLeftGap();
          form.getWidthGap();
          {
            form.getLeftGap();

            // The three texts and the option occupy rows 0, 2, 4 and 6 of column 0, so the odd
            // rows separate them. Each text is created with the same width argument of 400.
            form.add(Field2.create(
              "Do you want to clean up the local repository?",
              UiFonts.getEmphasizedFont(), 400), 0, 0);
            form.add(Field2.create(
              "This will prune unreachable objects, clean up unnecessary files and optimize the local repository for reduced disk space and increased performance.",
              UiFonts.getSystemFont(), 400), 2, 0);
            form.add(this.pruneOption.getComponent(), 4, 0);
            form.add(Field2.create(
              "Use this option only if you are sure you also want to prune objects which became unreachable only recently.",
              UiFonts.getSystemFont(), 400), 6, 0);

          }
        }
      }
    }
    return form.getComponent();
  }


  public boolean isPruneSelected() {

    // Reports whether the prune option is selected.
    return this.pruneOption.isSelected();
  }

}
