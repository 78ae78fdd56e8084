// Stand-in für die Umgebung einer View der Eclipse-3.x-Workbench (org.eclipse.ui.IViewSite).
package org.eclipse.ui;

import org.eclipse.swt.widgets.Shell;

/**
 * Umgebung einer View: ihre ID, ihre Sekundär-ID und ihr Fenster.
 */
public interface IViewSite {

	/** Die ID der View aus plugin.xml. */
	String getId();

	/** Die Sekundär-ID, mit der die View geöffnet wurde (auch null). */
	String getSecondaryId();

	/** Das eigene Fenster der View. */
	Shell getShell();
}
