/*
 * Opens the workbench view with the fixed ID _viewID, optionally under a secondary ID, activates
 * it, detaches it into its own window and sizes that window to 850 by 700 pixels. It returns the
 * view when it is a ViewParameterAllgemeineVerriegelungsMatrix, otherwise null.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

public class OpenViewParameterAllgemeineVerriegelungsMatrix
{
	private static final String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterAllgemeineVerriegelungsMatrix"; //$NON-NLS-1$

	public static ViewParameterAllgemeineVerriegelungsMatrix openView()
	{
		// A null secondary ID selects the view instance that has no secondary ID.
		return openView(null);
	}

	public static ViewParameterAllgemeineVerriegelungsMatrix openView(final String secId)
	{
		ViewParameterAllgemeineVerriegelungsMatrix re = null;
		IViewPart view = null;
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		try
		{
			// VIEW_CREATE creates the view without bringing it to the front; activation follows
			// below only for the expected type.
			page.showView(_viewID, secId, IWorkbenchPage.VIEW_CREATE);
			IViewReference ref = page.findViewReference(_viewID, secId);
			view = ref.getView(true);
			if (view instanceof ViewParameterAllgemeineVerriegelungsMatrix)
			{
				re = (ViewParameterAllgemeineVerriegelungsMatrix) view;
				window.getActivePage().activate(re);
			}
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			IWorkbenchPart wbPart = ref.getPart(false);
			Shell shell = wbPart.getSite().getShell();
			// After detachPart the part's site shell is the detached window, so this sets that
			// window's size.
			shell.setSize(850, 700);
		}
		catch (final PartInitException e)
		{
			final String message = "Die ViewAusgabefenster (ID: "
					+ _viewID
					+ ", SecId: "
					+ secId
					+ ") konnte nicht geöffnet werden!.";
			// On PartInitException the error is only printed and null is returned, so callers must
			// check the result for null.
			System.err.println(message);
			e.printStackTrace();
		}
		return re;
	}
}
