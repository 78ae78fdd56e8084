// Stand-in für die Basisklasse der Views der Eclipse-3.x-Workbench (org.eclipse.ui.part.ViewPart).
package org.eclipse.ui.part;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;

/**
 * Basisklasse einer View. Die Workbench ruft init(site, null), dann createPartControl im eigenen Fenster der View.
 */
public abstract class ViewPart implements IViewPart {

	private IViewSite _site;

	private boolean _entsorgt;

	public void init(final IViewSite site) throws PartInitException {
		_site = site;
	}

	public void init(final IViewSite site, final IMemento memento) throws PartInitException {
		init(site);
	}

	public abstract void createPartControl(Composite parent);

	public abstract void setFocus();

	public void saveState(final IMemento memento) {
	}

	@Override
	public IViewSite getSite() {
		return _site;
	}

	/** Setzt den Titel des Fensters der View. */
	protected void setPartName(final String partName) {
		_site.getShell().setText(partName);
	}

	public void dispose() {
		_entsorgt = true;
	}

	/** Ob dispose schon lief; die Workbench entsorgt beim Schließen des Fensters nur eine noch nicht entsorgte View. */
	public final boolean istEntsorgt() {
		return _entsorgt;
	}
}
