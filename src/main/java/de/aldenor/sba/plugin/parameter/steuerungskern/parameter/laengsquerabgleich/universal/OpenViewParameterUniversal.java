/*
 * Opens the workbench view with the fixed ID and an optional secondary ID in the active page,
 * detaches it into its own window and sizes that window to 700 by 700 pixels. The no-argument
 * variant passes a null secondary ID, and the result is the view instance, or null if it has
 * another type or showView fails.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

public class OpenViewParameterUniversal {

	/** ID der View. */
	private static final String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterUniversal";

	/**
	 * Öffnet die View ViewParameterUniversal.
	 * 
	 * @return die View
	 */
	public static ViewParameterUniversal openView() {
		return openView(null);
	}

	/**
	 * Öffnet die View ViewParameterUniversal mit geforderter SecId.
	 * 
	 * @param secId
	 *            SecId
	 * @return Die View
	 */
	public static ViewParameterUniversal openView(final String secId) {
		ViewParameterUniversal re = null;
		final IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		final IWorkbenchPage page = window.getActivePage();

		try {
			// VIEW_CREATE creates the view without activating it, so activation happens below only
			// when the part has the expected type.
			page.showView(_viewID, secId, IWorkbenchPage.VIEW_CREATE);
			IViewReference ref = page.findViewReference(_viewID, secId);
			IViewPart view = ref.getView(true);
			if (view instanceof ViewParameterUniversal) {
				re = (ViewParameterUniversal) view;
				window.getActivePage().activate(re);
			}
			((WorkbenchPage) page).getActivePerspective().getPresentation()
					.detachPart(ref);
			// getView(true) above has already created the part, so false needs no restore here.
			IWorkbenchPart wbPart = ref.getPart(false);
			Shell shell = wbPart.getSite().getShell();
			shell.setSize(700, 700);
		} catch (PartInitException e) {
			// The failure is only logged, and the caller receives null.
			System.err.println(new StringBuilder()
					.append("Die ViewAusgabefenster (ID: ")
					.append(_viewID)
					.append(", SecId: ")
					.append(secId)
					.append(") konnte nicht geöffnet werden!.")
					.toString());
			e.printStackTrace();
		}
		return re;

	}

}
