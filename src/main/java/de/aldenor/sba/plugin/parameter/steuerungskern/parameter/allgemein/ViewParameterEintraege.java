/*
 * Shows, read-only, the entries one parameter kind holds for the system, display cross-sections or
 * displays, with one tab per object. init keeps the secondary view ID, and createPartControl later
 * splits it into pids. It takes the kind from the part of the view ID after ID_PRAEFIX, looks up
 * that kind's manager, and builds each tab's text from the entries the manager returns for the
 * pid. Only Abbrechen and Hilfe are offered, so nothing is ever sent.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen.VerwaltungParaAusfallAnderesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen.VerwaltungParaAusfallGleichesZeichen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen.VerwaltungParaLueckenFuellen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung.VerwaltungParaTrichterung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen.VerwaltungParaZusammenfassen;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung.VerwaltungParaAbsolutNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung.VerwaltungParaNotwendigeSchaltung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben.VerwaltungParaVerschieben;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.custom.CTabFolder;
import org.eclipse.swt.custom.CTabItem;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IMemento;
import org.eclipse.ui.IViewSite;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.ViewPart;

/**
 * View, welche die Eintraege einer Parameterart, deren Regeln das Plug-in nicht auswertet, fuer die Anlage,
 * Anzeigequerschnitte oder Anzeigen nur anzeigt: ein Tab je Objekt. Die Parameterart folgt aus der ID der View.
 */
public class ViewParameterEintraege extends ViewPart {

	/** Beginn der IDs der Views; es folgt die Parameterart */
	public static final String ID_PRAEFIX = "de.aldenor.sba.plugin.parameter.steuerungskern.view.ViewParameter";

	/**
	 * Holds one tab per pid that resolves to a system object.
	 */
	private CTabFolder _tabFolder = null;
	private Composite _composite = null;
	/**
	 * Set in init and read in createPartControl, so init has to run first.
	 */
	private String _secondViewId;

	@Override
	public void createPartControl(Composite parent) {
		_composite = new Composite(parent, SWT.NONE);
		_composite.setLayout(new GridLayout());
		_composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Uses the same help context as the editable parameter views, so Hilfe opens the same
		// page.
		PlatformUI.getWorkbench().getHelpSystem().setHelp(_composite, ViewParameterRegelnProAnzeigeTyp.HILFE);

		_tabFolder = new CTabFolder(_composite, SWT.NONE);
		_tabFolder.setLayoutData(new GridData(GridData.FILL_BOTH));

		// The kind is the ID with the prefix cut off: for example, ID_PRAEFIX + "Trichterung"
		// gives "Trichterung".
		final VerwaltungParaEintraege verwaltung = getVerwaltung(getSite().getId().substring(ID_PRAEFIX.length()));
		final ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		// Die Sekundaer-ID haelt eine Pid oder mehrere, durch ';' getrennt: ein Tab je Objekt.
		for (String pid : _secondViewId.split(";")) {
			// With no data connection nothing resolves, so no tab is made and only the buttons
			// show.
			final SystemObject so = connection == null ? null : connection.getDataModel().getObject(pid);
			if (so != null) {
				erzeugeTabItem(so, verwaltung.getParameter(pid));
			}
		}
		// Selects the first tab only when at least one pid resolved, because an empty folder has
		// nothing to select.
		if (_tabFolder.getItemCount() > 0) {
			_tabFolder.setSelection(0);
		}

		createCompositeButtons();
	}

	/**
	 * Liefert die Verwaltung einer Parameterart.
	 * @param art Parameterart, letzter Teil der View-ID (z.B. "Trichterung")
	 * @return die Verwaltung, null bei unbekannter Art
	 */
	private static VerwaltungParaEintraege getVerwaltung(String art) {
		// Maps the kind text to its singleton manager; each case has to match the view ID suffix
		// exactly, including case.
		switch (art) {
		case "Trichterung":
			return VerwaltungParaTrichterung.getInstance();
		case "Zusammenfassen":
			return VerwaltungParaZusammenfassen.getInstance();
		case "AusfallGleichesZeichen":
			return VerwaltungParaAusfallGleichesZeichen.getInstance();
		case "AusfallAnderesZeichen":
			return VerwaltungParaAusfallAnderesZeichen.getInstance();
		case "LueckenFuellen":
			return VerwaltungParaLueckenFuellen.getInstance();
		case "Verschieben":
			return VerwaltungParaVerschieben.getInstance();
		case "NotwendigeSchaltung":
			return VerwaltungParaNotwendigeSchaltung.getInstance();
		case "AbsolutNotwendigeSchaltung":
			return VerwaltungParaAbsolutNotwendigeSchaltung.getInstance();
		default:
			// An unknown kind yields null.
			return null;
		}
	}

	/**
	 * Erzeugt das Tab eines Objekts, das dessen Eintraege (oder dass es keine gibt) zeigt.
	 * @param so die Anlage, der Anzeigequerschnitt oder die Anzeige
	 * @param eintraege die Eintraege, wie vom DaV empfangen
	 */
	private void erzeugeTabItem(SystemObject so, List<Data> eintraege) {
		final CTabItem tabItem = new CTabItem(_tabFolder, SWT.NONE);
		tabItem.setText(so.getName());

		final StringBuilder sb = new StringBuilder();
		// An empty list still gets a tab, which holds a single sentence instead of entries.
		if (eintraege.isEmpty()) {
			sb.append("Für " + so.getName() + " sind keine Parameter vorhanden.");
		}
		for (int i = 0; i < eintraege.size(); i++) {
			// Entries are numbered from 1 in list order, and each is shown through its toString
			// text, one per line.
			sb.append("Eintrag " + (i + 1) + ": " + eintraege.get(i) + "\n");
		}
		// The text is created as a child of the tab folder, since a CTabItem can only show a
		// control whose parent is its folder.
		final Text text = new Text(_tabFolder, SWT.MULTI | SWT.READ_ONLY | SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL);
		text.setText(sb.toString());
		tabItem.setControl(text);
	}

	private void createCompositeButtons() {
		final RowLayout rowLayout = new RowLayout();
		// With pack off, every button takes the size of the largest one.
		rowLayout.pack = false;

		final Composite compositeBottom = new Composite(_composite, SWT.NONE);
		// Grabbing the spare width while aligning to the end keeps the buttons at the right edge.
		compositeBottom.setLayoutData(new GridData(GridData.END, GridData.CENTER, true, false));
		compositeBottom.setLayout(rowLayout);

		// Abbrechen schliesst die View; gesendet wird nichts.
		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeBottom, "Abbrechen", new Runnable() {
			public void run() {
				// Closes this view through the active page of the active workbench window.
				PlatformUI.getWorkbench().getActiveWorkbenchWindow().getActivePage().hideView(ViewParameterEintraege.this);
			}
		});
		ViewParameterRegelnProAnzeigeTyp.erzeugeButton(compositeBottom, "Hilfe", new Runnable() {
			public void run() {
				ViewParameterRegelnProAnzeigeTyp.zeigeHilfe();
			}
		});
	}

	@Override
	public void init(IViewSite site, IMemento memento) throws PartInitException {
		// Read before super.init so the value is there when createPartControl runs.
		_secondViewId = site.getSecondaryId();
		super.init(site, memento);
	}

	@Override
	public void setFocus() {
		// Guards calls that arrive before createPartControl has built the composite.
		if (_composite != null) {
			_composite.setFocus();
		}
	}
}
