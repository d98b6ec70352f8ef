/*
 * Shows a Form in a modal Swing dialog whose owner is a JDialog, a JFrame or nothing, and logs
 * each showing with a running counter. createDialog picks the owner constructor. showDialog then
 * sets modality, title and resizability, builds and packs the content, blocks in show until the
 * dialog is hidden, and disposes it. While the dialog is open, the Form provides the content pane,
 * escape key and default button, receives the show and focus callbacks, and treats dismissal as a
 * cancel.
 */
package norterex;

import java.awt.Window;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;

import javax.swing.JDialog;
import javax.swing.JFrame;

public final class ModalDialog extends ModalDialogBase {
    private final Form dialogModel;

    /**
     * A static counter shared by every dialog. It is read and incremented only on the event
     * dispatch thread, which the assertion in showDialog requires.
     */
    private static int dialogCount;

    /**
     * Any other window, including null, gives an ownerless dialog.
     */
    public static ModalDialog createDialog(Form model, Window window) {
        EdtUtil.assertEdt();

        if (window instanceof JDialog) {
            return new ModalDialog((JDialog)window, model);
        } else
        if (window instanceof JFrame) {
            return new ModalDialog((JFrame)window, model);
        } else {
            return new ModalDialog(model);
        }
    }

    public static void showDialog(ModalDialog dialog, boolean lock) {
        Checks.notNull(dialog);
        EdtUtil.assertEdt();

        dialog.applyModality(lock);
        Form model = dialog.dialogModel;
        dialog.setUp();
        dialog.setTitle(model.getTitle());
        dialog.setResizable(model.isEnabled());

        TraceLogger log = ServiceLocator.find("q.dialogs");
        // The number is taken before showing, so the "Showing" and "Showed" log lines of one
        // dialog carry the same count.
        int count = dialogCount++;
        log.info("Showing dialog " + count + " '" + model.getTitle() +
            "' (owner: " +  HashCodes.dump(dialog.getOwner()) + ")");
        UiUtils.packKeepingSize(dialog, model.createContent());
        model.applyStoredBounds();
        // For a modal dialog, show blocks until the dialog is hidden, so the lines below run after
        // the user has closed it.
        dialog.show();

        model.hideDialog();
        try {
            // Any exception thrown while disposing is swallowed, so the closing log line is still
            // written.
            dialog.dispose();
        } catch (Exception e) {
            // failures while disposing are ignored
        }

        log.info("Showed dialog " + count + " '" + model.getTitle() + "', result=" + model.getResult());
    }

    private ModalDialog(Form model) {
        this.dialogModel = Checks.notNull(model);
    }

    private ModalDialog(JFrame frame, Form model) {
        super(frame);
        this.dialogModel = Checks.notNull(model);
    }

    private ModalDialog(JDialog frame, Form model) {
        super(frame);
        this.dialogModel = Checks.notNull(model);
    }

    @Override
    protected void buildContent() {
        dialogModel.setWindow(this);
        dialogModel.installEscapeKey();
        setContentPane(dialogModel.createContent());
        getRootPane().setDefaultButton(dialogModel.getDefaultButton());
        // The Form's result is reset each time the content is built, so a result left from an
        // earlier showing does not carry over.
        dialogModel.resetResult();
    }

    @Override
    protected void onShown() {
        super.onShown();
        dialogModel.onShow();
        dialogModel.onFocus();
    }

    @Override
    protected void dismiss() {
        dialogModel.cancel();
    }

    /**
     * With lock set, DOCUMENT_MODAL blocks only the owner's window hierarchy; without it,
     * APPLICATION_MODAL blocks the whole application. When isJava16OrLater is false, plain
     * setModal(true) is used instead.
     */
    private void applyModality(boolean lock) {
        if (!JavaVersion.isJava16OrLater()) {
            setModal(true);
            return;
        }

        try {
            // The modality type and setModalityType are looked up by reflection. Each reflective
            // failure below is rethrown as IllegalLineException.
            Class type = Class.forName("java.awt.Dialog$ModalityType");
            Field field = type.getDeclaredField(lock ? "DOCUMENT_MODAL" : "APPLICATION_MODAL");
            getClass().getMethod("setModalityType", type).invoke(this, field.get(null));
        } catch (ClassNotFoundException e) {
            throw new IllegalLineException(e);
        } catch (NoSuchFieldException e) {
            throw new IllegalLineException(e);
        } catch (NoSuchMethodException e) {
            throw new IllegalLineException(e);
        } catch (IllegalAccessException e) {
            throw new IllegalLineException(e);
        } catch (InvocationTargetException e) {
            throw new IllegalLineException(e);
        }
    }
}
