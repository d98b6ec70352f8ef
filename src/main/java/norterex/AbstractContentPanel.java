/*
 * Frames a subclass's content above a progress panel and gives that panel's controller to callers
 * as both the request and the progress model. The ProgressPanel2 and the ProgressController share
 * one ValueSliderPanel. Subclasses supply the content through createContent and their own busy
 * handling through setBusy. On show, the dialog is registered with the wait-cursor manager and the
 * progress panel, and the panel then listens to its TaskRunner3. On deactivation, the runner is
 * finished and the listener is removed. refresh and reloadData pass small tasks built on this
 * panel to EdtUtil.runOnEdt.
 */
package norterex;

import javax.swing.JComponent;

public abstract class AbstractContentPanel extends DialogContent
		implements ContentPanel2 {

	private final TaskRunner3 menuModel;
    
    private final WaitCursorManager tableState = new WaitCursorManager();
    
    /**
     * Handle taken from the same manager that onShow later fills with the dialog's components.
     */
    final CursorControl listener = tableState.createHandle();
    
	private final ProgressController controller;
    private final ProgressPanel2 editor;
    
    protected abstract JComponent createContent();

    protected abstract void setBusy(boolean busy);

	/**
	 * Construct a panel with the indicated context.
	 */
	protected AbstractContentPanel(ParentWindow context) {
		super(context);
		
		ValueSliderPanel slider = new ValueSliderPanel();
		
        this.editor = new ProgressPanel2(slider);
		// The editor and the controller are built on the same slider instance, so progress set
		// through the controller and the visible panel refer to one control.
		this.controller = new ProgressController(editor, slider);
		
		menuModel = new TaskRunner3(null);
	}

	// --- Content
	 
    public final JComponent createComponent() {
          
        FormLayout hivelet = new FormLayout();
      
        // The subclass content goes in first, with the layout's right and bottom gaps; the
        // progress panel follows it with the left gap.
        hivelet.add(createContent(), 
        		hivelet.getRightGap(), hivelet.getBottomGap());

        hivelet.getWidthGap();
		hivelet.add(editor.getPanel(), hivelet.getLeftGap(), 0);
          
        return hivelet.getComponent();
    }

    /**
     * This method and getProgressModel return the same controller object under two interfaces.
     */
    public final Request getRequest() {
        return controller;
    }

    public final Refreshable5 getProgressModel() {
        return controller;
    }

    public final void refresh() {
		EdtUtil.runOnEdt(new WaitCursorTask(this));
    }

    public final void reloadData() {
		EdtUtil.runOnEdt(new ReadyTask(this));
    }

	/**
	 * The dialog is wired to the cursor manager and the progress panel before the superclass show
	 * runs. The panel starts listening to the runner only after that.
	 */
	protected void onShow() {
        AppFrame dialog = getDialog();
        
        tableState.addComponents(dialog);

        editor.attachTo(dialog);
		
		super.onShow();
		
		menuModel.addListener(this);
	}

	protected void onDeactivate() {
		super.onDeactivate();
		
		// The runner is finished before this panel stops listening, so this panel can still
		// receive what finishing reports.
		menuModel.finish();
		menuModel.removeListener(this);
    }
	
	// --- Task Runner 
	
	public final WorkListener getMenu() {
		return menuModel;
	}

    public final ParentWindow getContentContext() {
        return getDisplayer();
    }
}
