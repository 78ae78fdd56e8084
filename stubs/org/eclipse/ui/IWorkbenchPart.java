// Stand-in für einen Teil der Eclipse-3.x-Workbench (org.eclipse.ui.IWorkbenchPart).
package org.eclipse.ui;

/**
 * Ein Teil der Workbench; hier gibt es nur Views.
 */
public interface IWorkbenchPart {

	/** Die Umgebung des Teils (in dieser Stand-in immer eine View-Umgebung). */
	IViewSite getSite();
}
