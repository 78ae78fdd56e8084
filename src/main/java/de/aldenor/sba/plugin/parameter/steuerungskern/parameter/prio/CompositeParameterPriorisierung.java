package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Layout;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Diese Klasse stellt eine Eingabemaske fuer die Parameter der Priorisierung eines Anzeigetyps zur
 * Verfuegung. Jede Zeile der Tabelle traegt einen Anzeigeinhalt, einen Schaltgrund (oder keinen) und
 * die Prioritaet.
 */
public class CompositeParameterPriorisierung extends Composite {

	/** Gui-Element. */
	private Composite _composite;

	/** Gui-Element. */
	private Composite _compositeTabelle;

	/** Gui-Element. */
	private Group _groupRegeln;

	/** Table-Viewer fuer die Anzeige der Regeln. */
	private TableViewer _tvAnzeige;

	/** Gui-Element. */
	private Composite _compositeButtons;

	/** Gui-Element. */
	private Button _buttonHinzufuegen;

	/** Gui-Element. */
	private Button _buttonLoeschen;

	/** Gui-Element. */
	private Button _buttonAlleLoeschen;

	/** Button fuer die Defaultwerte. */
	private Button _buttonDefault;

	/** Verwaltung fuer alle darzustellenden Regeln, eine je Tabellenzeile. */
	private TableModel[] _tableModel = new TableModel[0];

	/** Anzeigetyp. */
	private AnzeigeElementTyp _anzeigeTyp;

	/**
	 * Standard-Konstruktor.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell aktuell anzuzeigende Parameter; sie werden nur gelesen
	 * @param pidAnzeigeTyp PID des Anzeigetyps
	 */
	CompositeParameterPriorisierung(final Composite parent, final int style, final ListeMitRegeln aktuell,
			final String pidAnzeigeTyp) {
		super(parent, style);
		_anzeigeTyp = AnzeigeElementTyp.getTypByPid(pidAnzeigeTyp);
		initialize();
		updateData(aktuell);
	}

	/**
	 * erzeugt den Inhalt.
	 */
	private void initialize() {
		GridData gridDataRoot = new GridData();
		gridDataRoot.horizontalAlignment = GridData.FILL;
		gridDataRoot.grabExcessHorizontalSpace = true;
		gridDataRoot.grabExcessVerticalSpace = true;
		gridDataRoot.verticalAlignment = GridData.FILL;

		setLayout(new GridLayout(1, false));
		setLayoutData(gridDataRoot);

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		erzeugeKommentar();
		erzeugeGruppeRegeln();
		createButtons();
	}

	/**
	 * Kommentar zur Eingabemaske.
	 */
	private void erzeugeKommentar() {
		String kommentar = "Priorisierung:\n\nJede Regel ordnet einem Anzeigeinhalt eine Priorität zu, wahlweise für einen Schaltgrund.\n"
				+ "Die Priorität ohne Schaltgrund (\"" + Tools._undefiniert + "\") gilt für alle Schaltgründe ohne eigene Priorität.\n"
				+ "Die Defaultwerte zählen die Prioritäten aus der Reihenfolge der Liste; der erste Eintrag erhält den höchsten Wert.\n\n";

		GridData gridDataKommentar = new GridData();
		gridDataKommentar.horizontalAlignment = GridData.FILL;

		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridDataKommentar);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Zeigt die Regeln an: eine Zeile je Prioritaet eines Inhalts, nach fallender Prioritaet.
	 *
	 * @param parameter Regeln
	 */
	private void updateData(final ListeMitRegeln parameter) {
		List<Zeile> zeilen = new ArrayList<Zeile>();
		for (Map.Entry<WVZInhalt, RegelPriorisierung> entry : parameter.getRegeln().entrySet()) {
			RegelPriorisierung regel = entry.getValue();
			zeilen.add(new Zeile(entry.getKey(), null, regel.getPrioritaet()));
			for (Map.Entry<Aspect, Integer> aspekt : regel.getPrioritaetAspekte().entrySet()) {
				zeilen.add(new Zeile(entry.getKey(), aspekt.getKey(), aspekt.getValue()));
			}
		}
		// Stable sort: rows of equal priority keep the order of the rules.
		zeilen.sort(new Comparator<Zeile>() {
			public int compare(Zeile a, Zeile b) {
				return Integer.compare(b._prioritaet, a._prioritaet);
			}
		});

		erzeugeTabellenModell(zeilen.size());

		for (int j = 0; j < zeilen.size(); j++) {
			Zeile zeile = zeilen.get(j);
			setzeZeile(_tableModel[j], zeile._inhalt, zeile._schaltgrund, zeile._prioritaet);
		}

		_buttonAlleLoeschen.setEnabled(zeilen.size() != 0);
		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Belegt eine Zeile der Tabelle.
	 *
	 * @param tm Zeile
	 * @param inhalt Anzeigeinhalt
	 * @param schaltgrund Schaltgrund oder <code>null</code>
	 * @param prioritaet Prioritaet
	 */
	private void setzeZeile(final TableModel tm, final WVZInhalt inhalt, final Aspect schaltgrund, final int prioritaet) {
		tm.setSelectedLoeschen("false");
		tm.setSelectedSchaltgrund(schaltgrund == null ? Tools._undefiniert : schaltgrund.getName());
		// Rows are reused, so the old content is cleared first: a content without image leaves the cell empty.
		Label label = (Label) tm.getInhalt().getChildren()[0];
		label.setData(null);
		label.setImage(null);
		Tools.setzeBildInhalte(label, inhalt, _anzeigeTyp, true);
		tm.setSelectedPrioritaet(prioritaet);
	}

	/**
	 * Passt die Anzahl der Zeilen an; ueberzaehlige Zeilen werden vom Ende her entfernt.
	 *
	 * @param anzahl Anzahl der Zeilen
	 */
	private void erzeugeTabellenModell(final int anzahl) {
		if (_tableModel.length == anzahl) {
			return;
		}
		TableModel[] neu = new TableModel[anzahl];
		for (int i = 0; i < Math.max(anzahl, _tableModel.length); i++) {
			if (i >= anzahl) {
				_tableModel[i].getLoeschen().dispose();
				_tableModel[i].getSchaltgrund().dispose();
				_tableModel[i].getInhalt().dispose();
				_tableModel[i].getPrioritaet().dispose();
			} else if (i < _tableModel.length) {
				neu[i] = _tableModel[i];
			} else {
				neu[i] = erzeugeZeileInTabelle(_tvAnzeige.getTable());
			}
		}
		_tableModel = neu;
		_tvAnzeige.setInput(_tableModel);
	}

	/**
	 * Erzeuge die Gruppe "Regeln".
	 */
	private void erzeugeGruppeRegeln() {
		FillLayout fillLayoutRegeln = new FillLayout();
		fillLayoutRegeln.marginHeight = 5;
		fillLayoutRegeln.marginWidth = 5;

		GridData gridDataGruppe = new GridData();
		gridDataGruppe.horizontalAlignment = GridData.FILL;
		gridDataGruppe.grabExcessHorizontalSpace = true;
		gridDataGruppe.grabExcessVerticalSpace = true;
		gridDataGruppe.verticalAlignment = GridData.FILL;

		_groupRegeln = new Group(_composite, SWT.NONE);
		_groupRegeln.setText("Regeln");
		_groupRegeln.setLayout(fillLayoutRegeln);
		_groupRegeln.setLayoutData(gridDataGruppe);

		erzeugeTabelle();
	}

	/**
	 * Erzeugt die Buttons.
	 */
	private void createButtons() {
		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;

		GridData gridDataButtons = new GridData();
		gridDataButtons.horizontalAlignment = GridData.END;
		gridDataButtons.grabExcessHorizontalSpace = true;
		gridDataButtons.verticalAlignment = GridData.CENTER;

		_compositeButtons = new Composite(_composite, SWT.NONE);
		_compositeButtons.setLayoutData(gridDataButtons);
		_compositeButtons.setLayout(rowLayout);

		_buttonHinzufuegen = new Button(_compositeButtons, SWT.NONE);
		_buttonHinzufuegen.setText("Regel hinzufügen");
		_buttonHinzufuegen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionRegelHinzufuegen();
			}
		});

		_buttonLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonLoeschen.setText("Selektierte Regeln loeschen");
		_buttonLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionRegelLoeschen();
			}
		});
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				updateData(new ListeMitRegeln());
			}
		});

		_buttonDefault = new Button(_compositeButtons, SWT.NONE);
		_buttonDefault.setText("Defaultwerte");
		_buttonDefault.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionDefault();
			}
		});
	}

	/**
	 * Setzt die Defaultwerte; der erste Eintrag der Liste erhaelt die hoechste Prioritaet.
	 */
	protected void aktionDefault() {
		Prio[] prios = new DefaultWerte().getDefaultWerte(_anzeigeTyp);
		ListeMitRegeln regeln = new ListeMitRegeln();
		for (int i = 0; i < prios.length; i++) {
			WVZInhalt inhalt = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, prios[i].getInhalt());
			regeln.addRegel(inhalt, prios.length - i, prios[i].getSchaltgrund());
		}
		updateData(regeln);
	}

	/**
	 * Prueft, ob eine Regel als geloescht markiert wurde.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		boolean angewaehlt = false;
		for (TableModel tm : _tableModel) {
			if (tm.getSelectedLoeschen().equals("true")) {
				angewaehlt = true;
			}
		}
		_buttonLoeschen.setEnabled(angewaehlt);
	}

	/**
	 * Loescht alle aktuell als geloescht markierten Regeln.
	 */
	private void aktionRegelLoeschen() {
		updateData(leseAktuelleEinstellungen());
	}

	/**
	 * Fuegt eine Zeile mit dem Defaultbild des Anzeigetyps, ohne Schaltgrund und mit Prioritaet 0 an.
	 */
	private void aktionRegelHinzufuegen() {
		erzeugeTabellenModell(_tableModel.length + 1);
		WVZInhalt inhalt = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, _anzeigeTyp.getDefaultBild());
		setzeZeile(_tableModel[_tableModel.length - 1], inhalt, null, 0);
		_buttonAlleLoeschen.setEnabled(true);
	}

	/**
	 * Erzeugt die Tabelle inkl. des Labelproviders.
	 */
	private void erzeugeTabelle() {
		_compositeTabelle = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(new FillLayout(SWT.VERTICAL));

		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvAnzeige.setContentProvider(ArrayContentProvider.getInstance());

		final String[] header = { "Löschen", "Schaltgrund", "Inhalt", "Priorität" };
		final int[] breite = { 60, 200, Tools.getMaxBreiteBild() * 2, 100 };

		for (int i = 0; i < header.length; i++) {
			final TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column.getColumn().setWidth(breite[i]);
			column.getColumn().setText(header[i]);
			column.setLabelProvider(new MyCellLabelProvider());
		}

		_tvAnzeige.getTable().addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(final Event event) {
				event.height = Tools.getZeilenHoehe(_anzeigeTyp);
			}
		});
		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.getTable().setHeaderVisible(true);
	}

	/**
	 * Erzeuge eine Zeile in der Tabelle.
	 *
	 * @param table Tabelle
	 * @return Modell
	 */
	private TableModel erzeugeZeileInTabelle(final Table table) {
		Composite comp0 = CompositeTools.erzeugeCompositeLoeschen(table);
		((Button) comp0.getChildren()[0]).addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				pruefeObLoeschenAngewaehlt();
			}
		});

		List<String> namen = Tools.bestimmeObjektNamen(Tools.getAspekte(), true);
		Composite comp1 = CompositeTools.erzeugeCompositeCombo(table, namen.toArray(new String[namen.size()]));

		Composite comp2 = erzeugeZelle(table, new FillLayout());
		Label lbImage = new Label(comp2, SWT.CENTER);
		lbImage.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(final MouseEvent e) {
				Tools.waehleZuSchaltendesBild(e, _anzeigeTyp);
			}
		});

		Composite comp3 = erzeugeZelle(table, new GridLayout());
		Spinner spinner = new Spinner(comp3, SWT.BORDER);
		spinner.setMinimum(0);
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setToolTipText("Priorität des Anzeigeinhalts. Zulässig von " + spinner.getMinimum() + " bis " + spinner.getMaximum());

		return new TableModel(comp0, comp1, comp2, comp3);
	}

	/**
	 * Erzeugt das Composite einer Tabellenzelle.
	 */
	private Composite erzeugeZelle(final Table table, final Layout layout) {
		Composite comp = new Composite(table, SWT.NONE);
		comp.setBackground(table.getBackground());
		comp.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp.setLayout(layout);
		return comp;
	}

	/**
	 * Erzeugt den Labelprovider fuer die Tabelle.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		@Override
		public void update(final ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			TableModel model = (TableModel) item.getData();
			Composite[] comps = { model.getLoeschen(), model.getSchaltgrund(), model.getInhalt(), model.getPrioritaet() };

			CompositeTools.setzeEditor(item, comps[cell.getColumnIndex()], cell.getColumnIndex());
		}
	}

	/**
	 * Eine Zeile der Tabelle: Anzeigeinhalt, Schaltgrund oder <code>null</code>, Prioritaet.
	 */
	private static class Zeile {
		private final WVZInhalt _inhalt;
		private final Aspect _schaltgrund;
		private final int _prioritaet;

		Zeile(final WVZInhalt inhalt, final Aspect schaltgrund, final int prioritaet) {
			_inhalt = inhalt;
			_schaltgrund = schaltgrund;
			_prioritaet = prioritaet;
		}
	}

	/**
	 * liefert den Table-Viewer.
	 *
	 * @return Table-Viewer
	 */
	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	/**
	 * Liefert die als aktuell anzuzeigenden Parameter zurueck.
	 *
	 * @return aktuelle Parameter
	 */
	public ListeMitRegeln getParameter() {
		// Marked rows are deleted first, so they are missing from the result.
		aktionRegelLoeschen();
		return leseAktuelleEinstellungen();
	}

	/**
	 * Liest die nicht zum Loeschen markierten Zeilen aus dem TableModel.
	 *
	 * @return Liste mit allen Regeln
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		ListeMitRegeln regeln = new ListeMitRegeln();
		for (TableModel tm : _tableModel) {
			String bildInhalt = tm.getSelectedInhalt();
			WVZInhalt inhalt = bildInhalt == null ? null : VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, bildInhalt);
			// Marked rows and rows without a content are left out.
			if (tm.getSelectedLoeschen().equals("true") || inhalt == null) {
				continue;
			}
			// "undefiniert" names no aspect and so gives the priority without reason.
			Aspect schaltgrund = Tools.getAspekt(tm.getSelectedSchaltgrund());
			regeln.addRegel(inhalt, tm.getSelectedPrioritaet(), schaltgrund);
		}
		return regeln;
	}
}
