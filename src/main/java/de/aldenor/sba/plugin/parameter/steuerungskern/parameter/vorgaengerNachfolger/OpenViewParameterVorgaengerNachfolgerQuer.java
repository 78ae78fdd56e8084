/*
 * Opens the predecessor/successor view in the Eclipse workbench, optionally under a secondary ID,
 * and returns it. After the view is created and activated, the internal WorkbenchPage presentation
 * detaches it into its own window, whose shell is sized to 800 by 900 pixels. If showing the view
 * fails, a message goes to standard error and null is returned.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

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
 * Klasse, um die View ViewParameterVorgänger/Nachfolger aufzurufen
 *
 */
public class OpenViewParameterVorgaengerNachfolgerQuer {
	/**
	 * 
	 * Diese String dient dazu sich innerhalb Eclipse auf die View bezuiehn zu können.
	 */
	private static final String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterVorgaengerNavchfolger";

	/**
	 * Passes a null secondary ID, so the primary instance of the view is addressed.
	 */
	public static ViewParameterVorgaengerNachfolger openView() {
		return openView(null);
	}

	public static ViewParameterVorgaengerNachfolger openView(String secId) {
		ViewParameterVorgaengerNachfolger re = null;

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();

		IWorkbenchPage page = window.getActivePage();

		try {
			// VIEW_CREATE creates the view without bringing it to the front. Activation happens
			// below, and only once the part is confirmed to be the expected view class.
			page.showView(_viewID, secId, IWorkbenchPage.VIEW_CREATE);

			IViewReference ref = page.findViewReference(_viewID, secId);

			IViewPart view = ref.getView(true);

			if (view instanceof ViewParameterVorgaengerNachfolger) {
				re = (ViewParameterVorgaengerNachfolger) view;
				window.getActivePage().activate(re);
			}

			// The cast relies on the page being the workbench's internal implementation.
			// detachPart moves the view reference out of the page layout into a separate window.
			final WorkbenchPage wp = (WorkbenchPage) page;

			wp.getActivePerspective().getPresentation().detachPart(ref);


			final IWorkbenchPart wbPart = ref.getPart(false);

			// The shell belongs to the detached window, so setting its size resizes that floating
			// window.
			final Shell shell = wbPart.getSite().getShell();

			shell.setSize(800, 900);

		} catch (PartInitException e) {

			String nachricht = "Die ViewAusgabefenster (ID: " + _viewID + ", " + "SecId: " + secId + ") konnte nicht geöffnet werden!.";
			System.err.println(nachricht);
			e.printStackTrace();

		}
		return re;
	}

}
