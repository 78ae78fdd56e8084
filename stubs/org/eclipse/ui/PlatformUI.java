// Stand-in für den Zugang zur Eclipse-3.x-Workbench (org.eclipse.ui.PlatformUI): liefert die Workbench-Stand-in.
package org.eclipse.ui;

import org.eclipse.ui.internal.Workbench;

/**
 * Zugang zur Workbench.
 */
public final class PlatformUI {

	private PlatformUI() {
	}

	/** Die Workbench; beim ersten Aufruf entstehen Display und Hauptfenster. */
	public static IWorkbench getWorkbench() {
		return Workbench.getInstanz();
	}
}
