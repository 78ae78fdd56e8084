// Stand-in für den Verweis auf eine View der Eclipse-3.x-Workbench (org.eclipse.ui.IViewReference).
package org.eclipse.ui;

/**
 * Verweis auf eine offene View.
 */
public interface IViewReference {

	IViewPart getView(boolean restore);

	IWorkbenchPart getPart(boolean restore);
}
