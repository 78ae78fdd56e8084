/*
 * Provides an SWT editing mask for a list of Monotonie Kreuz/Pfeil rules. Each rule is one table
 * row of seven widgets: a delete marker, a switch-reason combo, two direction combos and three
 * ten-picture fields X, Y and Z. The stored rules live in _aktuelleParameter, while the edits live
 * in _tableModel, which holds one model per row. Each button action sets _aktuelleParameter, in
 * some cases from the rows' current selections, and then calls updateData, which resizes the rows
 * and writes the rules back into the widgets. Reading goes the other way through
 * leseAktuelleEinstellungen.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung.ArbeitsRichtungVN;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Vector;

import org.eclipse.jface.viewers.CellLabelProvider;
import org.eclipse.jface.viewers.IStructuredContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerCell;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Diese Klasse stellt eine Eingabemaske fuer Parameter der Regel Monotonie Kreuz/Pfeil zur Verfuegung. Die
 * Eingaben werden in einer Tabelle dargestellt. Es koennen beliebig viele Parametersaetze angelegt werden.
 * 
 */
public class CompositeParameterMonotonieKreuzPfeil extends Composite {

	/** Anzahl der Bilder je Bildfeld. */
	private final int _anzBilder = 10;

	/** Anzahl der Bilder pro Zeile eines Bildfeldes. */
	private final int _anzBilderProZeile = 5;

	/** Gui-Element. */
	private Composite _composite;

	/** Gui-Element. */
	private Composite _compositeTabelle;

	/** Gui-Element. */
	private Group _groupRegeln;

	/** Table-Viewer fuer die Anzeige der Regeln. */
	private TableViewer _tvAnzeige;

	/** aktuell gueltige Parameter. */
	private ListeMitRegeln _aktuelleParameter;

	/** Gui-Element. */
	private Composite _compositeButtons;

	/** Gui-Element. */
	private Button _buttonHinzufuegen;

	/** Gui-Element. */
	private Button _buttonLoeschen;

	/** Verwaltung fuer alle darzustellenden Regeln. */
	private TableModel[] _tableModel;

	/** Anzeigetyp. */
	private AnzeigeElementTyp _anzeigeTyp;

	/** Gui-Element. */
	private Button _buttonAlleLoeschen;

	/** Button fuer die Defaultwerte. */
	private Button _buttonDefault;

	/**
	 * Standard-Konstruktor.
	 *
	 * @param parent Eltern-Composite
	 * @param style Stil
	 * @param aktuell aktuell anzuzeigende Parameter
	 * @param pidAnzeigeTyp PID des Anzeigetyps
	 */
	CompositeParameterMonotonieKreuzPfeil(final Composite parent, final int style, final ListeMitRegeln aktuell,
			final String pidAnzeigeTyp) {
		super(parent, style);

		// Working on the copy from erzeugeKopie means later setParameter or addRegel calls change
		// only this mask's own list, not the ListeMitRegeln passed in.
		_aktuelleParameter = erzeugeKopie(aktuell);
		_anzeigeTyp = AnzeigeElementTyp.getTypByPid(pidAnzeigeTyp);

		// initialize needs _anzeigeTyp already set, because it drives the picture fields, the row
		// height and whether the default button exists.
		initialize();
	}

	/**
	 * Erzeuge eine Kopie der Parameter.
	 *
	 * @param aktuell Parameter
	 * @return Kopie
	 */
	private ListeMitRegeln erzeugeKopie(final ListeMitRegeln aktuell) {
		// Builds one rule per source rule, in the same order. Each rule gets fresh X, Y and Z
		// lists, but the WVZInhalt objects in them are the same instances as in the source.
		// Directions and switch reason are passed through unchanged.
		ListeMitRegeln kopie = new ListeMitRegeln();

		Vector<RegelMonotonieKreuzPfeil> parameter = aktuell.getParameter();

		for (RegelMonotonieKreuzPfeil regel : parameter) {

			List<WVZInhalt> x = new ArrayList<>();
			for (WVZInhalt inhalt : regel.getAnzeigenInhalt()) {
				x.add(inhalt);
			}

			List<WVZInhalt> y = new ArrayList<>();
			for (WVZInhalt inhalt : regel.getAnzeigenInhaltVorgaengerNachfolgerLaengs()) {
				y.add(inhalt);
			}

			List<WVZInhalt> z = new ArrayList<>();
			for (WVZInhalt inhalt : regel.getAnzeigenInhaltVorgaengerNachfolgerQuer()) {
				z.add(inhalt);
			}

			kopie.addRegel(x, y, z, regel.getRichtungLaengs(), regel.getRichtungQuer(), regel.getSchaltgrundRegel());
		}

		return kopie;
	}

	/**
	 * erzeugt den Inhalt.
	 */
	private void initialize() {

		// The root fills and grabs free space in both directions, so the rule table grows with the
		// surrounding parent.
		GridData gridDataRoot = new GridData();
		gridDataRoot.horizontalAlignment = GridData.FILL;
		gridDataRoot.grabExcessHorizontalSpace = true;
		gridDataRoot.grabExcessVerticalSpace = true;
		gridDataRoot.heightHint = -1;
		gridDataRoot.widthHint = -1;
		gridDataRoot.horizontalIndent = 0;
		gridDataRoot.verticalAlignment = GridData.FILL;

		setLayout(new GridLayout(1, false));
		setLayoutData(gridDataRoot);

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		// GridLayout places children in creation order, so the comment group comes above the rule
		// group. erzeugeGruppeRegeln also creates _tvAnzeige, which the next lines read.
		erzeugeKommentar();
		erzeugeGruppeRegeln();

		final Table table = _tvAnzeige.getTable();
		// Creates one row per stored rule, so the first updateData call below finds a matching row
		// count and only fills the rows.
		_tableModel = createModel1(table);

		if (_tableModel != null) {
			_tvAnzeige.setInput(_tableModel);
		}

		// Must run before updateData, which enables or disables _buttonAlleLoeschen and
		// _buttonLoeschen and would throw a NullPointerException on buttons not yet created.
		createButtons();
		updateData(_aktuelleParameter);
	}

	/**
	 * Kommentar zur Eingabemaske.
	 */
	private void erzeugeKommentar() {
		String kommentar = "Monotonie Kreuz/Pfeil:\n\nWenn Anzeigeinhalt in \"X\"\n"
				+ "und Inhalt des Vorgängers/Nachfolgers in Längsrichtung in \"Y\"\n"
				+ "und Inhalt des Vorgängers/Nachfolgers in Querrichtung in \"Z\"\ndann an der aktuelle Anzeige den Inhalt des Vorgängers/Nachfolgers in Querrichtung anfordern.\n\n"
				+ "Die Regel kann über einen Hauptschalter abgeschaltet werden.\n\n";

		GridData gridDataKommentar = new GridData();
		gridDataKommentar.horizontalAlignment = GridData.FILL;

		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridDataKommentar);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);

	}

	/**
	 * Aktualisiert den Table-Viewer mit angegebenen Daten.
	 *
	 * @param parameter Regeln und Parameter
	 */
	private void updateData(final ListeMitRegeln parameter) {
		// Brings the row count in line with the number of rules, then writes each rule into the
		// row with the same index.
		int anzahlParameter = parameter.getParameter().size();

		erzeugeTabellenModell(anzahlParameter);

		for (int j = 0; j < anzahlParameter; j++) {

			TableModel tm = _tableModel[j];
			RegelMonotonieKreuzPfeil aktuell = parameter.getParameter().get(j);

			// Every rebuild resets the delete markers, so after an add or delete no row stays
			// marked.
			tm.setSelectedLoeschen("false");

			// A rule without a switch reason shows an empty combo selection.
			if (aktuell.getSchaltgrundRegel() == null) {
				tm.setSelectedSchaltgrund("");
			} else {
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			}

			tm.setSelectedRichtungLaengs(aktuell.getRichtungLaengs().getName());
			tm.setSelectedRichtungQuer(aktuell.getRichtungQuer().getName());

			erzeugeBilder(tm.getX(), aktuell.getAnzeigenInhalt());
			erzeugeBilder(tm.getY(), aktuell.getAnzeigenInhaltVorgaengerNachfolgerLaengs());
			erzeugeBilder(tm.getZ(), aktuell.getAnzeigenInhaltVorgaengerNachfolgerQuer());
		}

		// "Delete all" is enabled only when at least one rule exists. The delete-selected button
		// is then recomputed from the markers of all rows.
		_buttonAlleLoeschen.setEnabled(anzahlParameter != 0);
		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Erzeuge die Bilder.
	 *
	 * @param c Composite
	 * @param wi anzuzeigende Bilder
	 */
	private void erzeugeBilder(final Composite c, final List<WVZInhalt> wi) {
		// Assumes every child of the field composite is a Label and that there are at least
		// _anzBilder of them, since indices up to nine are written below.
		Control[] children = c.getChildren();
		Label[] im = new Label[children.length];
		for (int i = 0; i < children.length; i++) {
			im[i] = (Label) children[i];
		}

		// Only the first ten entries are shown. For example, 12 entries fill pictures 0 to 9 and
		// ignore the last two, while 3 entries fill pictures 0 to 2.
		int max = wi.size() > _anzBilder ? _anzBilder : wi.size(); 
		for (int i = 0; i < max; i++) {
			Tools.setzeBildInhalte(im[i], wi.get(i), _anzeigeTyp, true);
		}

		WVZInhalt dontCare = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, AnzeigeInhaltTyp.DONT_CARE);

		// Pads the remaining slots with the don't-care picture. With 3 entries, pictures 3 to 9
		// show don't-care; with 10 or more entries this loop does not run.
		for (int i = wi.size(); i < _anzBilder; i++) {
			Tools.setzeBildInhalte(im[i], dontCare, _anzeigeTyp, true);
		}
	}

	/**
	 * Erzeuge das Tabellenmodell.
	 *
	 * @param anzahlParameter Anzahl der darstellbaren Parameter
	 */
	private void erzeugeTabellenModell(final int anzahlParameter) {

		// Rows are created or disposed only when the count differs. With an equal count, the
		// existing widgets are kept and just refilled by the caller.
		if (_tableModel.length != anzahlParameter) {

			// Growing keeps the existing models in order and appends new rows. For example, 3 rows
			// and 5 rules keep rows 0 to 2 and append two rows from erzeugeZeileInTabelle.
			if (_tableModel.length < anzahlParameter) {
				Vector<TableModel> v = new Vector<>();

				for (int i = 0; i < _tableModel.length; i++) {
					v.add(_tableModel[i]);
				}

				for (int i = _tableModel.length; i < anzahlParameter; i++) {
					v.add(erzeugeZeileInTabelle(_tvAnzeige.getTable()));
				}

				_tableModel = new TableModel[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			} else if (_tableModel.length > anzahlParameter) {

				// Shrinking disposes the surplus rows from the end, all seven widget composites of
				// each. For example, 5 rows and 2 rules give i equal to 4 and then 3, so rows 0
				// and 1 survive. A count of 0 disposes every row.
				for (int i = _tableModel.length - 1; i > anzahlParameter - 1; i--) {

					_tableModel[i].getZ().dispose();
					_tableModel[i].getY().dispose();
					_tableModel[i].getX().dispose();
					_tableModel[i].getRichtungQuer().dispose();
					_tableModel[i].getRichtungLaengs().dispose();
					_tableModel[i].getSchaltgrund().dispose();
					_tableModel[i].getLoeschen().dispose();
				}

				Vector<TableModel> v = new Vector<>();

				for (int i = 0; i < anzahlParameter; i++) {
					v.add(_tableModel[i]);
				}

				_tableModel = new TableModel[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			}

			// The new array goes to the viewer as input, so the content provider moves its
			// observer registration from the old models to the new ones.
			_tvAnzeige.setInput(_tableModel);
			_tvAnzeige.getTable().layout(true);
		}
	}

	/**
	 * Erzeuge die Gruppe "Regeln".
	 */
	private void erzeugeGruppeRegeln() {
		FillLayout fillLayoutRegeln = new FillLayout();
		fillLayoutRegeln.marginHeight = 5;
		fillLayoutRegeln.marginWidth = 5;
		fillLayoutRegeln.type = SWT.HORIZONTAL;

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
		// With pack false, all buttons get the same size, that of the largest preferred width and
		// height.
		rowLayout.pack = false;

		GridData gridDataButtons = new GridData();
		// Buttons sit at the right end of the mask.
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

		// Stays disabled until pruefeObLoeschenAngewaehlt finds a marked row.
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionAlleRegelLoeschen();
			}
		});

		// Only display type WZG_A gets the default button, so aktionDefault can only be triggered
		// there. For other types, _buttonDefault stays null.
		if (_anzeigeTyp == AnzeigeElementTyp.WZG_A) {
			_buttonDefault = new Button(_compositeButtons, SWT.NONE);
			_buttonDefault.setText("Defaultwerte");
			_buttonDefault.addSelectionListener(new SelectionAdapter() {
				@Override
				public void widgetSelected(final SelectionEvent e) {
					aktionDefault();
				}
			});
		}
	}

	/**
	 * Loescht alle Regeln.
	 */
	protected void aktionAlleRegelLoeschen() {
		// With an empty list, updateData disposes every row and disables both delete buttons.
		Vector<RegelMonotonieKreuzPfeil> regeln = new Vector<>();
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Setzt die Defaultwerte.
	 */
	protected void aktionDefault() {

		// Replaces the whole rule list with the rules from DefaultWerte. Unsaved edits in the rows
		// are discarded.
		Vector<RegelMonotonieKreuzPfeil> regeln = new Vector<>();
		DefaultWerte dw = new DefaultWerte();
		regeln = dw.getDefaultWerte(10);

		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Prueft, ob eine Regel als geloescht markiert wurde.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		// Enables delete-selected if any row's marker equals "true". With no rows, the button
		// stays disabled. This runs after each checkbox click and each rebuild.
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

		// Reads the rules from the rows first, so index i of regeln matches row i of _tableModel
		// and unsaved edits in the surviving rows are kept.
		Vector<RegelMonotonieKreuzPfeil> regeln = leseAktuelleEinstellungen().getParameter();
		Vector<RegelMonotonieKreuzPfeil> loeschen = new Vector<>();

		for (int i = 0; i < _tableModel.length; i++) {
			// Any marker value other than "false" counts as marked here.
			if (!_tableModel[i].getSelectedLoeschen().equals("false")) {
				loeschen.add(regeln.get(i));
			}
		}

		// Rules are collected first and removed afterwards so that indices do not shift during the
		// scan. Vector.remove(Object) matches by equals. For example, with four rows and rows 1
		// and 3 marked, rules 0 and 2 remain.
		for (RegelMonotonieKreuzPfeil r : loeschen) {
			regeln.remove(r);
		}

		// updateData then shrinks the rows and refills them from the reduced list, so the
		// remaining rules move up.
		_aktuelleParameter.setParameter(regeln);

		updateData(_aktuelleParameter);
	}

	/**
	 * Fuegt der aktuellen Liste eine neue Regel hinzu.
	 */
	private void aktionRegelHinzufuegen() {

		// Saves the edits in the existing rows first, because updateData would otherwise overwrite
		// them with the last stored values.
		Vector<RegelMonotonieKreuzPfeil> regeln = leseAktuelleEinstellungen().getParameter();

		_aktuelleParameter.setParameter(regeln);

		Aspect schaltgrundAllgemein = VerwaltungParaMonotonieKreuzPfeil.getInstance().getSchaltgrundAllgemein();

		WVZInhalt dontCare = VerwaltungWvzInhalte.getInstance().getWvzInhalt(_anzeigeTyp, AnzeigeInhaltTyp.DONT_CARE);

		List<WVZInhalt> x = new ArrayList<>();
		List<WVZInhalt> y = new ArrayList<>();
		List<WVZInhalt> z = new ArrayList<>();

		// A new rule has ten don't-care pictures in each field, NACHFOLGER in both directions and
		// the general switch reason.
		for (int i = 0; i < _anzBilder; i++) {
			x.add(dontCare);
			y.add(dontCare);
			z.add(dontCare);
		}

		_aktuelleParameter.addRegel(x, y, z, ArbeitsRichtungVN.NACHFOLGER, ArbeitsRichtungVN.NACHFOLGER,
				schaltgrundAllgemein);

		updateData(_aktuelleParameter);
	}

	/**
	 * Erzeugt die Tabelle inkl. des Labelproviders.
	 */
	private void erzeugeTabelle() {
		FillLayout fillLayoutTabelle = new FillLayout();
		fillLayoutTabelle.type = SWT.VERTICAL;

		_compositeTabelle = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(fillLayoutTabelle);

		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvAnzeige.setContentProvider(new TableContentProvider());

		// Each picture column is as wide as five of the widest pictures, which is one row of a
		// field. For example, a maximum width of 40 gives 200 pixels.
		int breiteWVZ = Tools.getMaxBreiteBild() * _anzBilderProZeile;
		
		// This column order must match the switch in MyCellLabelProvider and the order in which
		// erzeugeZeileInTabelle creates the row composites.
		final String[] header = { "Löschen", "Schaltgrund", "Längsrichtung", "Querrichtung", "X", "Y", "Z" };
		final int[] breite = { 60, 200, 100, 100, breiteWVZ, breiteWVZ, breiteWVZ };

		for (int i = 0; i < header.length; i++) {
			final TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column.getColumn().setWidth(breite[i]);
			column.getColumn().setText(header[i]);

			column.setLabelProvider(new MyCellLabelProvider());
		}

		Listener listener = new Listener() {

			@Override
			public void handleEvent(final Event event) {
				switch (event.type) {

				case SWT.MeasureItem: {
					int anzZeilen = 2;
					
					// Two lines are used because ten pictures at five per row take two rows. For
					// example, a line height of 30 gives a row height of 60.
					event.height = Tools.getZeilenHoehe(_anzeigeTyp) * anzZeilen;
					break;
				}
				}
			}
		};

		_tvAnzeige.getTable().addListener(SWT.MeasureItem, listener);
		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.getTable().setHeaderVisible(true);
	}

	/**
	 * Erzeugt den ContentProvider fuer die Tabelle.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		/** TableViewer, in den der ContentProvider eingetragen wird. */
		private TableViewer tableViewer;

		@Override
		public Object[] getElements(final Object inputElement) {
			// Returns the input array itself when it is a TableModel array, otherwise null.
			TableModel[] re = null;
			if (inputElement instanceof TableModel[]) {
				re = (TableModel[]) inputElement;
			}
			return re;
		}

		@Override
		public void dispose() {
			// Nichts zu tun.
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// Remembers the viewer for later refreshes and moves the observer registration: it
			// detaches from every old model and attaches to every new one, so disposed rows no
			// longer trigger refreshes.
			this.tableViewer = (TableViewer) viewer;
			if (oldInput != null) {
				TableModel[] tms = (TableModel[]) oldInput;
				if (tms != null) {
					for (TableModel tm : tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null) {
				TableModel[] tms = (TableModel[]) newInput;
				if (tms != null) {
					for (TableModel tm : tms) {
						tm.addObserver(this);
					}
				}
			}
		}

		@Override
		public void update(final Observable arg0, final Object arg1) {
			// Any notification from any row model refreshes the whole viewer.
			if (this.tableViewer != null) {
				this.tableViewer.refresh();
			}
		}
	}

	/**
	 * Erzeugt die Elemente der Tabelle.
	 *
	 * @param table Tabelle
	 * @return Elemente in der Tabelle
	 */
	private TableModel[] createModel1(final Table table) {
		// Builds one row per stored rule and returns an empty array when there are none.
		int elIndex = 0;
		int tabLength = getAnzahlParameter();

		TableModel[] elements = new TableModel[tabLength];

		if (elements.length == 0) {
			return elements;
		}

		for (int x = 0; x < getAnzahlParameter(); x++) {
			elements[elIndex] = erzeugeZeileInTabelle(table);
			elIndex++;
		}
		return elements;
	}

	/**
	 * Erzeuge eine Zeile in der Tabelle.
	 *
	 * @param table Tabelle
	 * @return Modell
	 */
	private TableModel erzeugeZeileInTabelle(final Table table) {

		// Each widget is created with the table as parent. Its position comes from
		// MyCellLabelProvider, which places it over the matching cell.
		Composite comp0 = CompositeTools.erzeugeCompositeLoeschen(table);
		// Assumes the delete checkbox is the first child of the composite from
		// erzeugeCompositeLoeschen.
		final Button b = (Button) comp0.getChildren()[0];
		b.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				// Each click re-evaluates whether the delete-selected button is enabled.
				pruefeObLoeschenAngewaehlt();
			}

			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
				// nichts zu tun.
			}
		});

		// The switch-reason combo lists aspect names, and leseAktuelleEinstellungen maps the
		// chosen name back with Tools.getAspekt.
		String[] namen = Tools.getNamenDerAspekte();
		Composite comp1 = CompositeTools.erzeugeCompositeCombo(table, namen);

		namen = ArbeitsRichtungVN.getNamen();
		// Both direction combos share the same name list from ArbeitsRichtungVN.
		Composite comp2 = CompositeTools.erzeugeCompositeCombo(table, namen);
		Composite comp3 = CompositeTools.erzeugeCompositeCombo(table, namen);

		// Three picture fields, each with ten slots in rows of five.
		Composite comp4 = CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp, _anzBilder, _anzBilderProZeile);
		Composite comp5 = CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp, _anzBilder, _anzBilderProZeile);
		Composite comp6 = CompositeTools.erzeugeCompositeWVZ(table, _anzeigeTyp, _anzBilder, _anzBilderProZeile);

		return new TableModel(comp0, comp1, comp2, comp3, comp4, comp5, comp6);
	}

	/**
	 * Erzeugt den Labelprovider fuer die Tabelle.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		@Override
		public void update(final ViewerCell cell) {
			// The column index selects which widget of the row's model is placed over the cell. The
			// TableEditor is kept per item and column, created on the first update of the cell and
			// disposed with the item.
			TableItem item = (TableItem) cell.getItem();

			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel) item.getData();

			Composite comp = null;

			switch (cnt) {
			case 0:// loeschen
				comp = model.getLoeschen();
				break;
			case 1:// schaltgrund
				comp = model.getSchaltgrund();
				break;
			case 2:// richtung Laengs
				comp = model.getRichtungLaengs();
				break;
			case 3:// richtung Quer
				comp = model.getRichtungQuer();
				break;
			case 4:// Feld X
				comp = model.getX();
				break;
			case 5:// Feld Y
				comp = model.getY();
				break;
			case 6:// Feld Z
				comp = model.getZ();
				break;
			}

			CompositeTools.setzeEditor(item, comp, cnt);
		}
	}

	/**
	 * liefert die Anzahl der Parameter.
	 *
	 * @return Anzahl der Parameter
	 */
	public int getAnzahlParameter() {

		// Counts only the stored rules. Edits in the rows do not change this count until they are
		// read back.
		return _aktuelleParameter.getParameter().size();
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
	 * Setzt den Tabellenviewer.
	 * 
	 * @param tvAnzeige neuer Tabellenviewer
	 */
	public void setTvAnzeige(final TableViewer tvAnzeige) {

		// Reads every row of the given viewer's input into new rules, replaces the current rules
		// with them and rebuilds the rows. The input must be a TableModel array. Unlike
		// leseInhalte, picture names are taken as they are, including don't-care entries and
		// duplicates.
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();

		TableModel[] modelSet = (TableModel[]) tvAnzeige.getInput();

		Vector<RegelMonotonieKreuzPfeil> v = new Vector<>();

		for (int i = 0; i < modelSet.length; i++) {

			String nameSchaltgrund = modelSet[i].getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			String nameRichtungLaengs = modelSet[i].getSelectedRichtungLaengs();
			ArbeitsRichtungVN rL = ArbeitsRichtungVN.getRichtung(nameRichtungLaengs);

			String nameRichtungQuer = modelSet[i].getSelectedRichtungQuer();
			ArbeitsRichtungVN rQ = ArbeitsRichtungVN.getRichtung(nameRichtungQuer);

			List<WVZInhalt> x = new ArrayList<>();
			for (String s : modelSet[i].getSelectedX()) {
				x.add(verw.getWvzInhalt(_anzeigeTyp, s));
			}

			List<WVZInhalt> y = new ArrayList<>();
			for (String s : modelSet[i].getSelectedY()) {
				y.add(verw.getWvzInhalt(_anzeigeTyp, s));
			}

			List<WVZInhalt> z = new ArrayList<>();
			for (String s : modelSet[i].getSelectedZ()) {
				z.add(verw.getWvzInhalt(_anzeigeTyp, s));
			}

			v.add(new RegelMonotonieKreuzPfeil(schaltgrund, rL, rQ, x, y, z));
		}

		_aktuelleParameter.setParameter(v);

		updateData(_aktuelleParameter);
	}

	/**
	 * Liefert die als aktuell anzuzeigenden Parameter zurueck.
	 *
	 * @return aktuelle Parameter
	 */
	public ListeMitRegeln getParameter() {

		// Calling this also deletes every marked row and rebuilds the table before reading, so
		// marked rules are never returned.
		aktionRegelLoeschen();

		return leseAktuelleEinstellungen();
	}

	/**
	 * Liest die Daten aus dem TableModel.
	 *
	 * @return Liste mit allen Regeln
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {

		// Produces one rule per row, in row order, mapping the combo names back to aspects and
		// directions.
		ListeMitRegeln regeln = new ListeMitRegeln();

		for (int j = 0; j < _tableModel.length; j++) {
			TableModel tm = _tableModel[j];

			String nameSchaltgrund = tm.getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			String nameRichtungLaengs = tm.getSelectedRichtungLaengs();
			ArbeitsRichtungVN richtungLaengs = ArbeitsRichtungVN.getRichtung(nameRichtungLaengs);

			String nameRichtungQuer = tm.getSelectedRichtungQuer();
			ArbeitsRichtungVN richtungQuer = ArbeitsRichtungVN.getRichtung(nameRichtungQuer);

			List<WVZInhalt> x = leseInhalte(tm.getSelectedX());
			List<WVZInhalt> y = leseInhalte(tm.getSelectedY());
			List<WVZInhalt> z = leseInhalte(tm.getSelectedZ());

			regeln.addRegel(x, y, z, richtungLaengs, richtungQuer, schaltgrund);
		}
		return regeln;
	}

	/**
	 * Liest die Inhalte (Bildfeld X, Y oder Z) aus dem Modell.
	 *
	 * @param inhalte Inhalte des Bildfeldes aus dem Modell
	 * @return Liste mit entsprechenden Inhalten
	 */
	private List<WVZInhalt> leseInhalte(final String[] inhalte) {
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();

		List<String> tmp = new ArrayList<>();
		for (String s : inhalte) {
			// Drops null entries, don't-care entries and repeats, keeping first-occurrence order.
			// For example, A, don't-care, A, B, null becomes A, B. A field that is all don't-care
			// yields an empty list, which erzeugeBilder shows again as ten don't-care pictures.
			if ((s != null) && !s.equals(AnzeigeInhaltTyp.DONT_CARE.getBildInhalt()) && !tmp.contains(s)) {
				tmp.add(s);
			}
		}

		List<WVZInhalt> l = new ArrayList<>();
		for (String s : tmp) {
			l.add(verw.getWvzInhalt(_anzeigeTyp, s));
		}
		return l;
	}
}
