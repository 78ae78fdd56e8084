/*
 * Opens the parameter view with a fixed view ID, optionally under a secondary ID, in the active
 * workbench page. The part is created without being activated, looked up again through its view
 * reference, and activated only if it has the expected type. It is then detached into its own
 * window, and that shell is set to 900 by 700 pixels. The typed view is returned, or null if
 * opening fails.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

/**
 * Klasse zum Darstellen der View (SBA-Technik, Bediemung ...).
 *
 */
public class OpenViewParameterBedienung {

	/**
	 * Holds the same string as ViewParameterBedienung.ID, and showView and findViewReference both
	 * depend on the two matching.
	 */
	private final static String _viewID = "de.aldenor.sba.plugin.parameter.bedienung.view.ViewParameterBedienung"; //$NON-NLS-1$
	
    /**
     * Erzeugt ein neue View als IViewPart.
     * @return IViewPart, 
     * 		   im Fehlerfall null
     */
    public static ViewParameterBedienung openView(){
        // A null secondary ID opens the view without a secondary ID, so only a single instance of
        // it exists.
        return openView(null);
    }

    /**
     * Erzeugt ein neue View als IViewPart.
     * @param secId SecId der View
     * @return IViewPart, 
     * 		   im Fehlerfall null
     */
    public static ViewParameterBedienung openView(String secId) { 
    	ViewParameterBedienung re = null;
        final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
        final IWorkbenchPage page = window.getActivePage();
        
        try {
			// VIEW_CREATE creates the part without bringing it to the front; activation follows
			// below only for the expected type.
			page.showView(_viewID, secId, IWorkbenchPage.VIEW_CREATE);
		
	        // The reference for the same ID pair is needed both to get the part and to detach it.
	        IViewReference ref = page.findViewReference(_viewID, secId);
	        IViewPart view = ref.getView(true);
	        
	        if (view instanceof ViewParameterBedienung) {
	        	re = (ViewParameterBedienung)view;
	        	window.getActivePage().activate(re);
	        }
	        
	        ((WorkbenchPage)page).getActivePerspective().getPresentation().detachPart(ref);
	        
			IWorkbenchPart wbPart = ref.getPart(false);
			Shell shell = wbPart.getSite().getShell();
			// The shell belongs to the detached part, so this sets the size of the separate
			// window, not of the workbench window.
			shell.setSize(900, 700);
	        
		} catch (PartInitException e) {
			String error = "Die ViewAusgabefenster (ID: " + _viewID + ", SecId: " + secId + ") konnte nicht geöffnet werden!.";
			System.err.println(error);
			e.printStackTrace();
		}
        // Also null when the part is not a ViewParameterBedienung, even though it has still been
        // detached and resized.
        return re;
    }


}
