// Stand-in für die Seite der Eclipse-3.x-Workbench (org.eclipse.ui.IWorkbenchPage).
package org.eclipse.ui;

/**
 * Die Seite, die die Views verwaltet: je ID und Sekundär-ID eine View in einem eigenen Fenster.
 */
public interface IWorkbenchPage {

	/** Modus von showView: View erzeugen (jede View bekommt ohnehin ihr eigenes Fenster). */
	int VIEW_CREATE = 3;

	/** Öffnet die View zu ID und Sekundär-ID oder holt die offene nach vorn. */
	IViewPart showView(String viewId, String secondaryId, int mode) throws PartInitException;

	/** Die offene View zu ID und Sekundär-ID, sonst null. */
	IViewReference findViewReference(String viewId, String secondaryId);

	void activate(IWorkbenchPart part);

	/** Schließt das Fenster der View; eine schon geschlossene View wird übergangen. */
	void hideView(IViewPart view);
}
