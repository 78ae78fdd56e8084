// Stand-in für eine View der Eclipse-3.x-Workbench (org.eclipse.ui.IViewPart).
package org.eclipse.ui;

/**
 * Eine View.
 */
public interface IViewPart extends IWorkbenchPart {
}
