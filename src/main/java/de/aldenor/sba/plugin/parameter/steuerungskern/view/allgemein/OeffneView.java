package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.internal.WorkbenchPage;

/**
 * Öffnet eine View als eigenes Fenster, wie es die OpenView-Klassen tun.
 */
public class OeffneView {

	/**
	 * Öffnet die View mit der ID und der secondary Id (null für die einzige Instanz), löst sie als eigenes Fenster
	 * der angegebenen Größe und aktiviert sie.
	 * @param viewId ID der View
	 * @param secId secondary Id
	 * @param art Klasse der View
	 * @param breite Breite des Fensters
	 * @param hoehe Höhe des Fensters
	 * @return die View, oder null, wenn sie nicht geöffnet werden konnte oder eine andere Klasse hat
	 */
	public static <T extends IViewPart> T oeffne(final String viewId, final String secId, final Class<T> art,
			final int breite, final int hoehe) {
		T re = null;
		final IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		final IWorkbenchPage page = window.getActivePage();
		try {
			page.showView(viewId, secId, IWorkbenchPage.VIEW_CREATE);
			final IViewReference ref = page.findViewReference(viewId, secId);
			final IViewPart view = ref.getView(true);
			if (art.isInstance(view)) {
				re = art.cast(view);
				page.activate(re);
			}
			((WorkbenchPage) page).getActivePerspective().getPresentation().detachPart(ref);
			ref.getPart(false).getSite().getShell().setSize(breite, hoehe);
		}
		catch (final PartInitException e) {
			System.err.println("Die View (ID: " + viewId + ", SecId: " + secId + ") konnte nicht geöffnet werden!");
			e.printStackTrace();
		}
		return re;
	}
}
