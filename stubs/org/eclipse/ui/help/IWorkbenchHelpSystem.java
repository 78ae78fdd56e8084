// Stand-in für das Hilfesystem der Eclipse-3.x-Workbench (org.eclipse.ui.help.IWorkbenchHelpSystem).
package org.eclipse.ui.help;

import org.eclipse.swt.widgets.Control;

/**
 * Kontexthilfe zu Kontext-IDs aus der Hilfedatei des Plug-ins.
 */
public interface IWorkbenchHelpSystem {

	/** Merkt die Kontext-ID am Control (F1-Hilfe gibt es in der Stand-in nicht). */
	void setHelp(Control control, String contextId);

	/** Zeigt den Text zur Kontext-ID in einem Hilfefenster. */
	void displayHelp(String contextId);
}
