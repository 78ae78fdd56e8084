package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.sys.funclib.debug.Debug;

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
 * Oeffnet die View einer Parameterart, deren Eintraege nur angezeigt werden.
 */
public class OpenViewParameterEintraege {

	/**
	 * Opens or reuses the view of the kind with the given secondary id as a detached window of 1300 by 700 pixels.
	 * Returns null if the view cannot be opened or is of another type.
	 * @param art Parameterart, letzter Teil der View-ID (z.B. "Trichterung")
	 * @param secId Pids der Objekte, durch ';' getrennt
	 */
	public static ViewParameterEintraege openView(final String art, final String secId) {
		final String viewID = ViewParameterEintraege.ID_PRAEFIX + art;
		ViewParameterEintraege re = null;
		final IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		final IWorkbenchPage page = window.getActivePage();
		try {
			page.showView(viewID, secId, IWorkbenchPage.VIEW_CREATE);
			// hole referenz auf gefundenen view
			final IViewReference ref = page.findViewReference(viewID, secId);
			final IViewPart view = ref.getView(true);
			if (view instanceof ViewParameterEintraege) {
				re = (ViewParameterEintraege)view;
				window.getActivePage().activate(re);
			}

			// detach the part
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			final IWorkbenchPart wbPart = ref.getPart(false);
			final Shell shell = wbPart.getSite().getShell();
			shell.setSize(1300, 700);
		} catch (final PartInitException e) {
			Debug.getLogger().fine("Die View (ID: " + viewID + ", SecId: " + secId + ") konnte nicht geöffnet werden: " + e);
		}
		return re;
	}
}
