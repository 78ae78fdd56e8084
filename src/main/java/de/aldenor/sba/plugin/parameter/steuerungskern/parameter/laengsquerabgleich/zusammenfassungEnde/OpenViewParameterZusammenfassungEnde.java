/*
 * Opens the workbench view with a fixed ID and an optional secondary ID. It then activates the
 * view, detaches it into its own window sized 1300 by 700 pixels, and returns the view. It returns
 * null if showing the view fails or the part is of another class. The no-argument variant passes a
 * null secondary ID, which addresses the view without a secondary instance.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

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
 *
 * <code>OpenViewParameterZusammenfassungEnde</code> Klasse fuehrt mit Ein Klick das oeffnen
 * der View "ViewParameterZusammenfassungEnde"durch
 *
 */
public class OpenViewParameterZusammenfassungEnde
{
	private static final String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterZusammenfassungEnde";

	public static ViewParameterZusammenfassungEnde openView()
	{
		return openView(null);
	}

	public static ViewParameterZusammenfassungEnde openView(String secId)
	{
		ViewParameterZusammenfassungEnde re = null;

		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		IWorkbenchPage page = window.getActivePage();
		try
		{
			// VIEW_CREATE creates the view without bringing it to the front, so activation is done
			// explicitly below once the part is known.
			page.showView(_viewID, secId, IWorkbenchPage.VIEW_CREATE);

			IViewReference ref = page.findViewReference(_viewID, secId);
			IViewPart view = ref.getView(true);
			// If the part is not this view class, re stays null, but detaching and resizing still
			// run.
			if (view instanceof ViewParameterZusammenfassungEnde){
				re = (ViewParameterZusammenfassungEnde) view;
				window.getActivePage().activate(re);
			}

			// open as a detached view
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			IWorkbenchPart wbPart = ref.getPart(false);
			Shell shell = wbPart.getSite().getShell();
			shell.setSize(1300, 700);


		}
		catch (PartInitException e)
		{
			String msg = "Die ViewAusgabefenster (ID: "+_viewID+", SecId: "+secId+") konnte nicht ge\u00f6ffnet werden!.";
			System.err.println(msg);
			e.printStackTrace();
		}

		return re;
	}
}
