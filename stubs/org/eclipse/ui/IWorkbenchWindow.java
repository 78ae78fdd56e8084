// Stand-in für das Fenster der Eclipse-3.x-Workbench (org.eclipse.ui.IWorkbenchWindow).
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

/**
 * Das Hauptfenster der Workbench mit seiner einzigen Seite.
 */
public interface IWorkbenchWindow {

	IWorkbenchPage getActivePage();

	/** Das Hauptfenster; das Start-Programm füllt und öffnet es und lässt die Ereignisschleife laufen, bis es zu ist. */
	Shell getShell();
}
