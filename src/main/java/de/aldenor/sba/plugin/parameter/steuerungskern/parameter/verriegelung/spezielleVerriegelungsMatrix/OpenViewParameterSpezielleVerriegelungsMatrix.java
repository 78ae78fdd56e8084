/*
 * Opens the workbench view for the special interlocking matrix, optionally under a secondary id so
 * that several instances can exist, and shows it detached in its own 700 by 700 window. Returns
 * the view when the created part is a ViewParameterSpezielleVerriegelungsMatrix, and null
 * otherwise, including when opening fails.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

public class OpenViewParameterSpezielleVerriegelungsMatrix 
{

	private final static String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterSpezielleVerriegelungsMatrix"; //$NON-NLS-1$


	
	public static ViewParameterSpezielleVerriegelungsMatrix openView(){
		// A null secondary id opens the primary instance of the view.
		return openView(null);
	}

	public static ViewParameterSpezielleVerriegelungsMatrix openView(String secId){
		ViewParameterSpezielleVerriegelungsMatrix re = null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();

		try {
			// VIEW_CREATE creates the part without bringing it to the front; activation follows
			// below only for the expected view class.
			page.showView(_viewID, secId,IWorkbenchPage.VIEW_CREATE);

			IViewReference ref = page.findViewReference(_viewID, secId);
			// true restores the part if it has not been instantiated yet.
			IViewPart view = ref.getView(true);
			if(view instanceof ViewParameterSpezielleVerriegelungsMatrix) {
				re = (ViewParameterSpezielleVerriegelungsMatrix) view;
				window.getActivePage().activate(re);
			}

			
			((WorkbenchPage)page).getActivePerspective().getPresentation().detachPart(ref);
			
			// The part is detached before its shell is read, so the shell sized here belongs to
			// the detached window.
			IWorkbenchPart wbPart = ref.getPart(false);
			
			Shell shell = wbPart.getSite().getShell();

			shell.setSize(700, 700);

		} catch (PartInitException e) {
			// View konnte nicht geöffnet werden, es wird null zurückgegeben
			System.err.println("Die ViewAusgabefenster (ID: " + _viewID + ", SecId: " + secId + ") konnte nicht geöffnet werden!.");
			e.printStackTrace();
		}
		
		return re;
	} 	
	
}
