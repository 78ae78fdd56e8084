/*
 * Opens the ViewAuswahlAnzeigeQuerschnittTypen view for a secondary id in the active workbench
 * page, creating it if needed. It then activates the view, moves it into its own detached window
 * sized 450 by 700 and returns it.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

public class OpenViewAuswahlAnzeigeQuerschnittTypen {

	private static final String _viewID = ViewAuswahlAnzeigeQuerschnittTypen.ID;
		
	/**
	 * Öffenet das View mit der übergebenen secondary Id und der ID des Views.
	 * @param secId die secondary Id
	 */
	public static ViewAuswahlAnzeigeQuerschnittTypen openView(final String secId) {
		ViewAuswahlAnzeigeQuerschnittTypen re=null;
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage page = window.getActivePage();
		final StringBuilder sb;//Exception Text
		try {
			// VIEW_CREATE creates the part without activating it, so activation is done explicitly
			// below, and only when the part has the expected type.
			page.showView(_viewID, secId,	IWorkbenchPage.VIEW_CREATE);
			IViewReference ref = page.findViewReference(_viewID, secId);
			IViewPart view = ref.getView(true);
			if(view instanceof ViewAuswahlAnzeigeQuerschnittTypen) {
				re=(ViewAuswahlAnzeigeQuerschnittTypen)view;
				window.getActivePage().activate(re);
			}
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			IWorkbenchPart wbPart = ref.getPart(false);
			Shell shell = wbPart.getSite().getShell();
			shell.setSize(450, 700);
			
		} catch (PartInitException e) {
			sb = new StringBuilder();
			sb.append("Die ViewAusgabefenster (ID: ");
			sb.append(_viewID);
			sb.append(", SecId: ");
			sb.append(secId);
			sb.append(") konnte nicht geöffnet werden!.");
			System.err.println(sb);
			e.printStackTrace();
		}
		// Returns null when the part has another type or when a PartInitException was reported
		// above.
		return re;
	}
}
