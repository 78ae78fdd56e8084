// Stand-in für die Eclipse-3.x-Workbench (org.eclipse.ui.internal.Workbench) als schlichtes Host-Programm: ein Display,
// ein Hauptfenster, eine Seite, die Views aus plugin.xml und die Kontexthilfe aus der Hilfedatei, die plugin.xml nennt.
package org.eclipse.ui.internal;

import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.Manifest;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.help.IWorkbenchHelpSystem;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Workbench, ihr einziges Fenster und ihr Hilfesystem. Gelesen werden alle plugin.xml im Wurzelverzeichnis des
 * Klassenpfads.
 */
public final class Workbench implements IWorkbench, IWorkbenchWindow, IWorkbenchHelpSystem {

	private static Workbench _instanz;

	private final Display _display;

	private final Shell _hauptfenster;

	/** Die Views aus plugin.xml: ID → Element view. */
	private final Map<String, Element> _viewElemente = new HashMap<String, Element>();

	/** Die Hilfetexte: volle Kontext-ID (Plug-in-ID.Kontext-ID) → Text. */
	private final Map<String, String> _hilfeTexte = new HashMap<String, String>();

	private final WorkbenchPage _seite;

	private Text _hilfeText;

	private Workbench() {
		_display = Display.getDefault();
		_hauptfenster = new Shell(_display);
		_hauptfenster.setText("SBA Parameter");
		try {
			final Enumeration<URL> plugins = Workbench.class.getClassLoader().getResources("plugin.xml");
			while (plugins.hasMoreElements()) {
				lesePlugin(plugins.nextElement());
			}
		}
		catch (final Exception e) {
			throw new IllegalStateException("plugin.xml ließ sich nicht lesen", e);
		}
		_seite = new WorkbenchPage(_display, _viewElemente);
		gleicheTabellenAus();
	}

	/**
	 * Gleicht zwei Eigenheiten von SWT unter GTK aus, unter denen die Editoren (TableEditor) der Regeltabellen
	 * nicht bedienbar wären: GTK meldet Zellen von Zeilen, deren Höhe ein MeasureItem-Listener bestimmt, zu niedrig
	 * (TableItem.getBounds), und eine Tabelle, die ihre Zeilen in einem verborgenen Reiter bekam, zeigt deren Editoren
	 * erst, wenn sich ihre Größe ändert. Der Host bringt daher Editoren in Tabellen auf die Zeilenhöhe und ändert beim
	 * Wechsel eines Reiters die Größe seiner Tabellen kurz um ein Pixel; beide Filter gelten auf jeder Plattform.
	 */
	private void gleicheTabellenAus() {
		_display.addFilter(SWT.Resize, e -> {
			if ((e.widget instanceof Control) && (((Control) e.widget).getParent() instanceof Table)) {
				final Control editor = (Control) e.widget;
				final int hoehe = ((Table) editor.getParent()).getItemHeight();
				if (editor.getSize().y > 0 && editor.getSize().y < hoehe) {
					editor.setSize(editor.getSize().x, hoehe);
				}
			}
		});
		_display.addFilter(SWT.Selection, e -> {
			if ((e.widget instanceof CTabFolder) && (((CTabFolder) e.widget).getSelection() != null)) {
				passeTabellenEin(((CTabFolder) e.widget).getSelection().getControl());
			}
		});
	}

	private void passeTabellenEin(final Control c) {
		if (c instanceof Table) {
			_display.asyncExec(() -> {
				if (!c.isDisposed()) {
					final Point groesse = c.getSize();
					c.setSize(groesse.x - 1, groesse.y);
					_display.asyncExec(() -> {
						if (!c.isDisposed()) {
							c.setSize(groesse);
						}
					});
				}
			});
		}
		else if (c instanceof Composite) {
			for (final Control kind : ((Composite) c).getChildren()) {
				passeTabellenEin(kind);
			}
		}
	}

	/** Die Workbench; neu, wenn es noch keine gibt oder ihr Display entsorgt ist. */
	public static Workbench getInstanz() {
		if (_instanz == null || _instanz._display.isDisposed()) {
			_instanz = new Workbench();
		}
		return _instanz;
	}

	/** Liest Views und Hilfedateien eines plugin.xml; Kontext-IDs gelten relativ zur Plug-in-ID aus dem Manifest. */
	private void lesePlugin(final URL pluginXml) throws Exception {
		final DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
		final Element wurzel = builder.parse(pluginXml.toString()).getDocumentElement();
		for (final Element view : elemente(wurzel, "view")) {
			if ("org.eclipse.ui.views".equals(((Element) view.getParentNode()).getAttribute("point"))) {
				_viewElemente.put(view.getAttribute("id"), view);
			}
		}
		for (final Element contexts : elemente(wurzel, "contexts")) {
			if ("org.eclipse.help.contexts".equals(((Element) contexts.getParentNode()).getAttribute("point"))) {
				final String pluginId;
				try (InputStream manifest = new URL(pluginXml, "META-INF/MANIFEST.MF").openStream()) {
					pluginId = new Manifest(manifest).getMainAttributes().getValue("Bundle-SymbolicName").split(";")[0]
							.trim();
				}
				final URL datei = new URL(pluginXml, contexts.getAttribute("file"));
				for (final Element context : elemente(builder.parse(datei.toString()).getDocumentElement(), "context")) {
					final Element[] beschreibung = elemente(context, "description");
					_hilfeTexte.put(pluginId + "." + context.getAttribute("id"),
							beschreibung.length == 0 ? "" : beschreibung[0].getTextContent().trim());
				}
			}
		}
	}

	private static Element[] elemente(final Element wurzel, final String name) {
		final NodeList liste = wurzel.getElementsByTagName(name);
		final Element[] elemente = new Element[liste.getLength()];
		for (int i = 0; i < elemente.length; i++) {
			elemente[i] = (Element) liste.item(i);
		}
		return elemente;
	}

	@Override
	public IWorkbenchWindow getActiveWorkbenchWindow() {
		return this;
	}

	@Override
	public IWorkbenchHelpSystem getHelpSystem() {
		return this;
	}

	@Override
	public Display getDisplay() {
		return _display;
	}

	@Override
	public IWorkbenchPage getActivePage() {
		return _seite;
	}

	@Override
	public Shell getShell() {
		return _hauptfenster;
	}

	@Override
	public void setHelp(final Control control, final String contextId) {
		control.setData("org.eclipse.ui.help", contextId);
	}

	/** Zeigt den Hilfetext in einem Fenster "Hilfe", das bei weiteren Aufrufen wiederverwendet wird. */
	@Override
	public void displayHelp(final String contextId) {
		if (_hilfeText == null || _hilfeText.isDisposed()) {
			final Shell shell = new Shell(_display, SWT.SHELL_TRIM);
			shell.setText("Hilfe");
			shell.setLayout(new FillLayout());
			shell.setSize(450, 250);
			_hilfeText = new Text(shell, SWT.MULTI | SWT.WRAP | SWT.READ_ONLY | SWT.V_SCROLL);
		}
		final String text = _hilfeTexte.get(contextId);
		_hilfeText.setText(text != null ? text : "Zu " + contextId + " gibt es keine Hilfe.");
		_hilfeText.getShell().open();
	}
}
