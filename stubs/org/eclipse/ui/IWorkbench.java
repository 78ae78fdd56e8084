// Stand-in für die Schnittstelle der Eclipse-3.x-Workbench (org.eclipse.ui.IWorkbench).
package org.eclipse.ui;

import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * Die Workbench: ein Display, ein Hauptfenster, ein Hilfesystem.
 */
public interface IWorkbench {

	IWorkbenchWindow getActiveWorkbenchWindow();

	IWorkbenchHelpSystem getHelpSystem();

	Display getDisplay();
}
