// Stand-in für die Seite der Eclipse-3.x-Workbench (org.eclipse.ui.internal.WorkbenchPage): öffnet jede View, die
// plugin.xml nennt, in einem eigenen Fenster; getActivePerspective().getPresentation().detachPart(..) tut nichts.
package org.eclipse.ui.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IViewReference;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.ViewPart;
import org.w3c.dom.Element;

/**
 * Die einzige Seite der Workbench. Eine geschlossene View wird vergessen; showView erzeugt dann eine neue.
 */
public class WorkbenchPage implements IWorkbenchPage {

	private final Display _display;

	/** Die Views aus plugin.xml: ID → Element view. */
	private final Map<String, Element> _viewElemente;

	/** Die offenen Views. */
	private final List<Ansicht> _ansichten = new ArrayList<Ansicht>();

	private final Perspektive _perspektive = new Perspektive();

	WorkbenchPage(final Display display, final Map<String, Element> viewElemente) {
		_display = display;
		_viewElemente = viewElemente;
	}

	@Override
	public IViewPart showView(final String viewId, final String secondaryId, final int mode) throws PartInitException {
		Ansicht ansicht = (Ansicht) findViewReference(viewId, secondaryId);
		if (ansicht == null) {
			ansicht = erzeuge(viewId, secondaryId);
			_ansichten.add(ansicht);
		}
		ansicht._shell.open();
		return ansicht._teil;
	}

	/** Erzeugt die View per Reflexion in einem eigenen Fenster; das Fenster wird erst von showView geöffnet. */
	private Ansicht erzeuge(final String viewId, final String secondaryId) throws PartInitException {
		final Element element = _viewElemente.get(viewId);
		if (element == null) {
			throw new PartInitException("Keine View mit der ID " + viewId + " in plugin.xml");
		}
		if (secondaryId != null && !"true".equals(element.getAttribute("allowMultiple"))) {
			throw new PartInitException("Die View " + viewId + " erlaubt keine Sekundär-ID");
		}
		final Object teil;
		try {
			teil = Class.forName(element.getAttribute("class")).getDeclaredConstructor().newInstance();
		}
		catch (final ReflectiveOperationException e) {
			throw new PartInitException("Die View " + viewId + " ließ sich nicht erzeugen", e);
		}
		if (!(teil instanceof ViewPart)) {
			throw new PartInitException("Die Klasse der View " + viewId + " ist kein ViewPart");
		}
		final Ansicht ansicht = new Ansicht(viewId, secondaryId, (ViewPart) teil, element.getAttribute("name"));
		try {
			ansicht._teil.init(ansicht, null);
			final Composite composite = new Composite(ansicht._shell, SWT.NONE);
			composite.setLayout(new FillLayout());
			ansicht._teil.createPartControl(composite);
		}
		catch (final PartInitException | RuntimeException e) {
			ansicht._shell.dispose();
			throw e;
		}
		ansicht._shell.addListener(SWT.Dispose, e -> geschlossen(ansicht));
		ansicht._shell.addListener(SWT.Activate, e -> ansicht.fokus());
		return ansicht;
	}

	/** Das Fenster der View ist zu: die View wird vergessen und, falls noch nicht geschehen, entsorgt. */
	private void geschlossen(final Ansicht ansicht) {
		_ansichten.remove(ansicht);
		if (!ansicht._teil.istEntsorgt()) {
			ansicht._teil.dispose();
		}
	}

	@Override
	public IViewReference findViewReference(final String viewId, final String secondaryId) {
		for (final Ansicht ansicht : _ansichten) {
			if (ansicht._id.equals(viewId) && Objects.equals(ansicht._sekundaerId, secondaryId)) {
				return ansicht;
			}
		}
		return null;
	}

	private Ansicht suche(final IWorkbenchPart teil) {
		for (final Ansicht ansicht : _ansichten) {
			if (ansicht._teil == teil) {
				return ansicht;
			}
		}
		return null;
	}

	@Override
	public void activate(final IWorkbenchPart part) {
		final Ansicht ansicht = suche(part);
		if (ansicht != null) {
			ansicht._shell.setActive();
			ansicht.fokus();
		}
	}

	@Override
	public void hideView(final IViewPart view) {
		final Ansicht ansicht = suche(view);
		if (ansicht != null) {
			// Der Dispose-Listener des Fensters vergisst und entsorgt die View.
			ansicht._shell.dispose();
		}
	}

	public Perspektive getActivePerspective() {
		return _perspektive;
	}

	/**
	 * Perspektive und ihre Darstellung in einem: jede View hat schon ihr eigenes Fenster, abzulösen gibt es nichts.
	 */
	public static final class Perspektive {

		public Perspektive getPresentation() {
			return this;
		}

		public void detachPart(final IViewReference ref) {
		}
	}

	/**
	 * Eine offene View: Verweis und Umgebung zugleich, mit ihrem Fenster.
	 */
	private final class Ansicht implements IViewReference, IViewSite {

		private final String _id;

		private final String _sekundaerId;

		private final ViewPart _teil;

		private final Shell _shell;

		private boolean _imFokus;

		Ansicht(final String id, final String sekundaerId, final ViewPart teil, final String name) {
			_id = id;
			_sekundaerId = sekundaerId;
			_teil = teil;
			_shell = new Shell(_display, SWT.SHELL_TRIM);
			_shell.setText(name);
			_shell.setLayout(new FillLayout());
		}

		/** Gibt der View den Fokus; setFocus kann das Fenster erneut aktivieren, daher nicht geschachtelt. */
		void fokus() {
			if (!_imFokus) {
				_imFokus = true;
				try {
					_teil.setFocus();
				}
				finally {
					_imFokus = false;
				}
			}
		}

		@Override
		public String getId() {
			return _id;
		}

		@Override
		public String getSecondaryId() {
			return _sekundaerId;
		}

		@Override
		public Shell getShell() {
			return _shell;
		}

		@Override
		public IViewPart getView(final boolean restore) {
			return _teil;
		}

		@Override
		public IWorkbenchPart getPart(final boolean restore) {
			return _teil;
		}
	}
}
