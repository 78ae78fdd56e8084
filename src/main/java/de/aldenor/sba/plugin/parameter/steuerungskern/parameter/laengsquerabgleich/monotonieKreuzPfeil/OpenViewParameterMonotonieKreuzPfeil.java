/*
 * Opens the workbench view with a fixed id, optionally as a separate instance per secondary id,
 * and detaches it into its own window sized 1300 by 700. It returns the view object when the part
 * is a ViewParameterMonotonieKreuzPfeil and null otherwise. If opening fails, the error is printed
 * and null is returned.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

public class OpenViewParameterMonotonieKreuzPfeil {
	private static final String _viewID = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameterMonotonieKreuzPfeil";

	public static ViewParameterMonotonieKreuzPfeil openView() {
		// A null secondary id addresses the single primary instance of the view.
		return openView(null);
	}

	public static ViewParameterMonotonieKreuzPfeil openView(final String secId) {
		ViewParameterMonotonieKreuzPfeil re = null;
		final IWorkbenchWindow window = PlatformUI.getWorkbench()
				.getActiveWorkbenchWindow();
		final IWorkbenchPage page = window.getActivePage();
		try {
			// VIEW_CREATE creates the view without activating it, so activation happens below once
			// the part is known to have the expected type.
			page.showView( _viewID, secId, IWorkbenchPage.VIEW_CREATE);
			// hole referenz auf gefundenen view
			final IViewReference ref = page.findViewReference(_viewID, secId);
			final IViewPart view = ref.getView(true);
			if ((view!= null) && (view instanceof ViewParameterMonotonieKreuzPfeil)){
				re = (ViewParameterMonotonieKreuzPfeil)view;
				window.getActivePage().activate(re);
			}

			// detach the part
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			final IWorkbenchPart wbPart = ref.getPart(false);
			final Shell shell = wbPart.getSite().getShell();
			shell.setSize(1300, 700);
		} catch (final PartInitException e) {
			final String msg = "Die ViewAusgabefenster (ID: "
					+ _viewID + ", SecId: " + secId + ") konnte nicht geöffnet werden!.";
			System.err.println(msg);
			e.printStackTrace();
		}
		return re;
	}
}
