/*
 * Edits a list of suspension rules in an SWT table, where each rule pairs a switching reason, a
 * shown content X, a requested content A and two durations T1 and T2. The constructor copies the
 * given rules, builds the explanation text, the table and the buttons, and then writes the copy
 * into the rows with updateData. Each row is a TableModel of six cell composites, and
 * MyCellLabelProvider places them into the table columns by index. Button actions read the widgets
 * back with leseAktuelleEinstellungen where needed, replace the rule vector of the working copy
 * and call updateData, which grows or shrinks the rows to match the rule count. getParameter
 * returns the widget state after dropping the rows ticked for deletion.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.Date;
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
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import zeitdauer.MyCompositeZeitDauer;

public class CompositeParameterAufhebung extends Composite {

	private Composite _composite;
	private Composite _compositeTabelle;

	private Group _groupRegeln;

	private TableViewer _tvAnzeige;

	/**
	 * Working copy of the rules, made in the constructor; actions replace its rule vector and
	 * updateData writes it into the rows. Because it is a separate ListeMitRegeln object,
	 * replacing its vector leaves the list given to the constructor as it was.
	 */
	private ListeMitRegeln _aktuelleParameter;

	private Composite _compositeButtons;

	private Button _buttonHinzufuegen;

	private Button _buttonLoeschen;

	/**
	 * One row model per rule, in rule order, so entry i shows rule i. erzeugeTabellenModell keeps
	 * its length equal to the rule count, and the same array is the viewer's input.
	 */
	private TableModel[] _tableModel;

	/**
	 * Display type resolved from the pid; it selects the images, the default contents, the row
	 * height and whether a defaults button is created.
	 */
	private AnzeigeElementTyp _anzeigeTyp;

	private Button _buttonAlleLoeschen;

	/**
	 * Created only for the display types WZG_A and WZG_B; for every other type it stays null.
	 */
	private Button _buttonDefault;

	CompositeParameterAufhebung(Composite parent, int style, ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		super(parent, style);
		// The copy must exist before initialize, because the table is sized from
		// _aktuelleParameter.
		_aktuelleParameter = erzeugeKopie(aktuell);
		_anzeigeTyp = AnzeigeElementTyp.getTypByPid(pidAnzeigeTyp);
		initialize();
	}

	private ListeMitRegeln erzeugeKopie(ListeMitRegeln aktuell) {
		ListeMitRegeln kopie = new ListeMitRegeln();
		Vector<RegelAufhebungNeu> parameter = aktuell.getParameter();
		for (RegelAufhebungNeu regel : parameter) {
			// addRegel takes the switching reason last, after X, A, T1 and T2.
			kopie.addRegel(regel.getAnzeigenInhalt(), regel.getAngefordeterInhalt(), regel.getT1(), regel.getT2(), regel.getSchaltgrundRegel());
		}

		return kopie;
	}

	private void initialize() {
		GridData gridDataHaupt = new GridData();
		gridDataHaupt.horizontalAlignment = GridData.FILL;
		gridDataHaupt.grabExcessHorizontalSpace = true;
		gridDataHaupt.grabExcessVerticalSpace = true;
		gridDataHaupt.heightHint = -1;
		gridDataHaupt.widthHint = -1;
		gridDataHaupt.horizontalIndent = 0;
		gridDataHaupt.verticalAlignment = GridData.FILL;
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridDataHaupt);

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		erzeugeKommentar();

		List<SystemObject> regelInhalte = new ArrayList<SystemObject>();
		// erzeugeGruppeRegeln creates _tvAnzeige, so it has to run before the table is fetched on
		// the next line.
		erzeugeGruppeRegeln();
		Table table = _tvAnzeige.getTable();
		// Builds one row per rule already in the copy; with zero rules the array is empty, not
		// null.
		_tableModel = createModel1(table);
		if (_tableModel != null) {
			_tvAnzeige.setInput(_tableModel);
		}

		createButtons();

		// updateData enables and disables _buttonAlleLoeschen and _buttonLoeschen, so it can only
		// run after createButtons has created them.
		updateData(_aktuelleParameter);

	}

	private void erzeugeKommentar() {
		String kommentar = "Aufhebung:\n\n" + "Wenn Anzeigeinhalt zum Zeitpunkt t0 \"X\"\n" + "dann von Zeitpunkt t1 bis t2 an allen Nachfolgern \"A\" anfordern.\n\n";
		GridData gridDataKommentar = new GridData();
		gridDataKommentar.horizontalAlignment = GridData.FILL;
		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridDataKommentar);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Makes the rows match the given rules and writes every rule into the row with the same index,
	 * then rechecks which delete buttons apply.
	 */
	private void updateData(ListeMitRegeln parameter) {
		int anzahlParameter = parameter.getParameter().size();

		// Must run before the loop, which indexes _tableModel up to anzahlParameter - 1.
		erzeugeTabellenModell(anzahlParameter);
		
		// -- Tabelle Updaten

		for (int j = 0; j < anzahlParameter; j++) {
			TableModel tm = _tableModel[j];
			RegelAufhebungNeu aktuell = parameter.getParameter().get(j);

			// Löschen
			tm.setSelectedLoeschen("false");

			// Schaltgrund
			if (aktuell.getSchaltgrundRegel() == null) {
				// A rule without a reason shows an empty selection instead of failing on null.
				tm.setSelectedSchaltgrund("");
			} else {
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			}

			// X
			Label imX = (Label) tm.getX().getChildren()[0];
			WVZInhalt x = aktuell.getAnzeigenInhalt();
			Tools.setzeBildInhalte(imX, x, _anzeigeTyp);

			// A
			Label imA = (Label) tm.getA().getChildren()[0];
			WVZInhalt a = aktuell.getAngefordeterInhalt();
			Tools.setzeBildInhalte(imA, a, _anzeigeTyp);

			// T1
			MyCompositeZeitDauer t1 = (MyCompositeZeitDauer) tm.getT1().getChildren()[0];
			t1.setZeitDauerInBezugAufAnfangsZeitpunkt(aktuell.getT1());

			// T2
			MyCompositeZeitDauer t2 = (MyCompositeZeitDauer) tm.getT2().getChildren()[0];
			t2.setZeitDauerInBezugAufAnfangsZeitpunkt(aktuell.getT2());

		}

		// The button for deleting all rules is enabled only while there is at least one rule.
		_buttonAlleLoeschen.setEnabled(anzahlParameter == 0 ? false : true);

		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Resizes _tableModel to anzahlParameter and keeps existing rows in place. Example: with 3
	 * rows and 5 rules, rows 0–2 stay and two new rows are appended; with 5 rows and 2 rules, rows
	 * 4, 3 and 2 have their composites disposed and rows 0 and 1 stay. When the length already
	 * fits, nothing happens, not even setInput.
	 */
	private void erzeugeTabellenModell(int anzahlParameter) {
		if (_tableModel.length != anzahlParameter) {
			if (_tableModel.length < anzahlParameter) {

				Vector<TableModel> v = new Vector<TableModel>();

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

				// Walks from the last row down to index anzahlParameter; disposing the six cell
				// composites removes that row's widgets from the table.
				for (int i = _tableModel.length - 1; i > anzahlParameter - 1; i--) {
					_tableModel[i].getT2().dispose();
					_tableModel[i].getT1().dispose();
					_tableModel[i].getA().dispose();
					_tableModel[i].getX().dispose();
					_tableModel[i].getSchaltgrund().dispose();
					_tableModel[i].getLoeschen().dispose();
				}

				Vector<TableModel> v = new Vector<TableModel>();
				for (int i = 0; i < anzahlParameter; i++) {
					v.add(_tableModel[i]);
				}

				_tableModel = new TableModel[anzahlParameter];

				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			}
			// A new array is a new input, so the content provider moves its observer registration
			// from the old row models to the kept and new ones.
			_tvAnzeige.setInput(_tableModel);
			_tvAnzeige.getTable().layout(true);
		}

	}

	/**
	 * Builds the group that holds the rule table; it grabs spare space both ways so the table can
	 * grow with the dialog.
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

	private void createButtons() {
		RowLayout rowLayout = new RowLayout();
		// With pack off, RowLayout gives every button the size of the largest one.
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
			public void widgetSelected(SelectionEvent e) {
				aktionRegelHinzufuegen();
			}

		});

		_buttonLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonLoeschen.setText("Selektierte Regeln loeschen");
		_buttonLoeschen.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionRegelLoeschen();
			}

		});
		// Stays disabled until a delete box is ticked; pruefeObLoeschenAngewaehlt switches it.
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionAlleRegelLoeschen();
			}

		});

		// Only these two display types get a defaults button, and each passes its own type to
		// aktionDefault.
		if (_anzeigeTyp == AnzeigeElementTyp.WZG_A) {
			_buttonDefault = new Button(_compositeButtons, SWT.NONE);
			_buttonDefault.setText("Defaultwerte");
			_buttonDefault.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					aktionDefault(AnzeigeElementTyp.WZG_A);
				}

			});
		}

		if (_anzeigeTyp == AnzeigeElementTyp.WZG_B) {
			_buttonDefault = new Button(_compositeButtons, SWT.NONE);
			_buttonDefault.setText("Defaultwerte");
			_buttonDefault.addSelectionListener(new SelectionAdapter() {

				@Override
				public void widgetSelected(SelectionEvent e) {
					aktionDefault(AnzeigeElementTyp.WZG_B);
				}

			});
		}
	}

	/**
	 * Empties the working copy without reading the widgets; updateData then disposes every row.
	 */
	protected void aktionAlleRegelLoeschen() {
		Vector<RegelAufhebungNeu> regeln = new Vector<RegelAufhebungNeu>();
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Replaces all rules with the default set for the given type, discarding edits in the rows
	 * that were not read back.
	 */
	protected void aktionDefault(AnzeigeElementTyp wzgTyp) {
		Vector<RegelAufhebungNeu> regeln = new Vector<RegelAufhebungNeu>();
		DefaultWerte dw = new DefaultWerte();
		regeln = dw.getDefaultWerte(wzgTyp);
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Enables the delete-selected button when at least one row's delete flag is the string "true";
	 * runs on every checkbox click and at the end of each updateData.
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
	 * Reads the rows first so edits in the kept rows survive. Rule i of that list belongs to row
	 * i, and every row whose flag is not "false" is collected.
	 */
	private void aktionRegelLoeschen() {
		Vector<RegelAufhebungNeu> regeln = leseAktuelleEinstellungen().getParameter();
		Vector<RegelAufhebungNeu> loeschen = new Vector<RegelAufhebungNeu>();
		for (int i = 0; i < _tableModel.length; i++) {
			if (!_tableModel[i].getSelectedLoeschen().equals("false")) {
				loeschen.add(regeln.get(i));
			}
		}

		// Removal happens in a second pass, so the indices used while scanning the rows still
		// match regeln.
		for (RegelAufhebungNeu r : loeschen) {
			regeln.remove(r);
		}

		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	private void aktionRegelHinzufuegen() {
		// Reads the rows back first, because updateData rewrites every row from _aktuelleParameter
		// and would otherwise undo edits not yet stored there.
		Vector<RegelAufhebungNeu> regeln = leseAktuelleEinstellungen().getParameter();
		_aktuelleParameter.setParameter(regeln);

		WVZInhalt def = VerwaltungWvzInhalte.getInstance().getDefaultWvzInhalt(_anzeigeTyp);
		Aspect a = VerwaltungParaAufhebung.getInstance().getSchaltgrundAllgemein();
		// The new rule shows and requests the type's default content, has T1 and T2 of 0 and uses
		// the general switching reason.
		_aktuelleParameter.addRegel(def, def, 0, 0, a);

		updateData(_aktuelleParameter);
	}

	/**
	 * Builds the viewer with six columns in the order Löschen, Schaltgrund, X, A, T1, T2; indices
	 * 0 to 5 must match the switch in MyCellLabelProvider.
	 */
	private void erzeugeTabelle() {
		FillLayout fillLayoutTabelle = new FillLayout();
		fillLayoutTabelle.type = SWT.VERTICAL;

		_compositeTabelle = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(fillLayoutTabelle);

		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvAnzeige.setContentProvider(new TableContentProvider());
		TableViewerColumn columnLoeschen = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnLoeschen.getColumn().setWidth(70);
		columnLoeschen.getColumn().setText("L\u00f6schen");
		columnLoeschen.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnSchaltgrund = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnSchaltgrund.getColumn().setWidth(200);
		columnSchaltgrund.getColumn().setText("Schaltgrund");
		columnSchaltgrund.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnX = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnX.getColumn().setWidth(80);
		columnX.getColumn().setText("X");
		columnX.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnA = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnA.getColumn().setWidth(80);
		columnA.getColumn().setText("A");
		columnA.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnT1 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnT1.getColumn().setWidth(130);
		columnT1.getColumn().setText("T1");
		columnT1.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnT2 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		columnT2.getColumn().setWidth(130);
		columnT2.getColumn().setText("T2");
		columnT2.setLabelProvider(new MyCellLabelProvider());

		// SWT asks for item heights through MeasureItem; this sets every row's height to
		// Tools.getZeilenHoehe for the display type.
		Listener listener = new Listener() {
			public void handleEvent(Event event) {
				switch (event.type) {
				case SWT.MeasureItem: {
					event.height = Tools.getZeilenHoehe(_anzeigeTyp);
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
	 * Hands the TableModel array to the viewer as its rows and refreshes the viewer whenever one
	 * of those models notifies its observers.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {
		@SuppressWarnings("unused")
		private TableViewer tableViewer;

		public Object[] getElements(Object inputElement) {
			Object[] re = null;
			// Any other kind of input yields null elements.
			if (inputElement instanceof TableModel[]) {
				re = (TableModel[]) inputElement;
			}
			return re;
		}

		public void dispose() {
			// EMPTY
		}

		/**
		 * Moves this provider's observer registration from the old row array to the new one, so
		 * models no longer shown stop triggering refreshes.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			tableViewer = (TableViewer) viewer;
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

		public void update(Observable arg0, Object arg1) {
			// Before the first input change there is no viewer to refresh.
			if (tableViewer != null) {
				tableViewer.refresh();
			}
		}

	}

	/**
	 * Builds one new row per rule in the working copy, with the table as parent of the row
	 * widgets; with zero rules it returns the empty array at once.
	 */
	private TableModel[] createModel1(Table table) {

		int tabLength = getAnzahlParameter();
		int elIndex = 0;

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
	 * Creates the six cell composites of one row as children of the table and wraps them in a
	 * TableModel in column order. Each composite takes the table's background and passes it on to
	 * its children through INHERIT_DEFAULT.
	 */
	private TableModel erzeugeZeileInTabelle(Table table) {
		GridData gdLoeschen = new GridData();
		gdLoeschen.horizontalAlignment = GridData.CENTER;
		gdLoeschen.verticalAlignment = GridData.CENTER;
		gdLoeschen.grabExcessHorizontalSpace = true;
		gdLoeschen.grabExcessVerticalSpace = true;
		GridData gdSchaltgrund = new GridData();
		gdSchaltgrund.horizontalAlignment = GridData.CENTER;
		gdSchaltgrund.verticalAlignment = GridData.CENTER;
		gdSchaltgrund.grabExcessHorizontalSpace = true;
		gdSchaltgrund.grabExcessVerticalSpace = true;
		GridData gdX = new GridData();
		gdX.horizontalAlignment = GridData.CENTER;
		gdX.verticalAlignment = GridData.CENTER;
		gdX.grabExcessHorizontalSpace = true;
		gdX.grabExcessVerticalSpace = true;
		GridData gdA = new GridData();
		gdA.horizontalAlignment = GridData.CENTER;
		gdA.verticalAlignment = GridData.CENTER;
		gdA.grabExcessHorizontalSpace = true;
		gdA.grabExcessVerticalSpace = true;
		GridData gdT1 = new GridData();
		gdT1.horizontalAlignment = GridData.CENTER;
		gdT1.verticalAlignment = GridData.CENTER;
		gdT1.grabExcessHorizontalSpace = true;
		gdT1.grabExcessVerticalSpace = true;
		GridData gdT2 = new GridData();
		gdT2.horizontalAlignment = GridData.CENTER;
		gdT2.verticalAlignment = GridData.CENTER;
		gdT2.grabExcessHorizontalSpace = true;
		gdT2.grabExcessVerticalSpace = true;
		GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = GridData.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite compLoeschen = new Composite(table, SWT.NONE);
		compLoeschen.setBackground(table.getBackground());
		compLoeschen.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compLoeschen.setLayoutData(gdLoeschen);
		compLoeschen.setLayout(new GridLayout());

		Button b = new Button(compLoeschen, SWT.CHECK);
		// Ticking or clearing the box rechecks whether the delete-selected button should be
		// enabled.
		b.addSelectionListener(new SelectionListener() {

			public void widgetSelected(SelectionEvent e) {
				pruefeObLoeschenAngewaehlt();
			}

			public void widgetDefaultSelected(SelectionEvent e) {
				// EMPTY
			}
		});

		Composite compSchaltgrund = new Composite(table, SWT.NONE);
		compSchaltgrund.setBackground(table.getBackground());
		compSchaltgrund.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compSchaltgrund.setLayoutData(gdSchaltgrund);
		compSchaltgrund.setLayout(new GridLayout());
		Combo comboSchaltgrund = new Combo(compSchaltgrund, SWT.BORDER);
		comboSchaltgrund.setLayoutData(gdTableItem);
		// The combo lists the names of the aspects from Tools.getAspekte;
		// leseAktuelleEinstellungen later maps the chosen name back to an Aspect with
		// Tools.getAspekt.
		Vector<SystemObject> aspekte = Tools.getAspekte();
		String[] sa = new String[aspekte.size()];
		for (int i = 0; i < aspekte.size(); i++) {
			sa[i] = aspekte.get(i).getName();
		}
		comboSchaltgrund.setItems(sa);
		// Preselects the first aspect until updateData writes the rule's reason; with an empty
		// list, SWT ignores the out-of-range index.
		comboSchaltgrund.select(0);

		Composite compX = new Composite(table, SWT.NONE);
		compX.setBackground(table.getBackground());
		compX.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compX.setLayoutData(gdX);
		compX.setLayout(new FillLayout());
		Label lbImageX = new Label(compX, SWT.CENTER);
		// A click on the X image passes the event and the display type to
		// Tools.waehleZuPruefendesBild; the A image below uses Tools.waehleZuSchaltendesBild.
		lbImageX.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent e) {
				Tools.waehleZuPruefendesBild(e, _anzeigeTyp);
			}

		});

		Composite compA = new Composite(table, SWT.NONE);
		compA.setBackground(table.getBackground());
		compA.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compA.setLayoutData(gdA);
		compA.setLayout(new FillLayout());
		Label lbImageA = new Label(compA, SWT.CENTER);
		lbImageA.addMouseListener(new MouseAdapter() {

			@Override
			public void mouseDown(MouseEvent e) {
				Tools.waehleZuSchaltendesBild(e, _anzeigeTyp);
			}

		});

		Composite compT1 = new Composite(table, SWT.NONE);
		compT1.setBackground(table.getBackground());
		compT1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compT1.setLayout(new GridLayout(2, false));
		compT1.setLayout(new FillLayout());
		// The duration widgets are built with the current time in milliseconds. They must stay the
		// first child of their composite, because updateData and the read-back methods fetch them
		// as getChildren()[0].
		MyCompositeZeitDauer czd = new MyCompositeZeitDauer(compT1, SWT.NONE, new Date().getTime(), true);

		Composite compT2 = new Composite(table, SWT.NONE);
		compT2.setBackground(table.getBackground());
		compT2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compT2.setLayout(new GridLayout(2, false));
		compT2.setLayout(new FillLayout());
		czd = new MyCompositeZeitDauer(compT2, SWT.NONE, new Date().getTime(), true);

		return new TableModel(compLoeschen, compSchaltgrund, compX, compA, compT1, compT2);
	}

	/**
	 * Counts the rules in the working copy, which can differ from the number of rows until
	 * updateData runs.
	 */
	public int getAnzahlParameter() {
		return _aktuelleParameter.getParameter().size();
	}

	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	/**
	 * Places the row's composite for the cell's column into that cell through
	 * CompositeTools.setzeEditor; a column index above 5 passes null.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {
		@Override
		public void update(ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel) item.getData();
			Composite comp = null;
			switch (cnt) {
			case 0:
				comp = model.getLoeschen();
				break;
			case 1:
				comp = model.getSchaltgrund();
				break;
			case 2:
				comp = model.getX();
				break;
			case 3:
				comp = model.getA();
				break;
			case 4:
				comp = model.getT1();
				break;
			case 5:
				comp = model.getT2();
				break;
			default:
				break;
			}

			CompositeTools.setzeEditor(item, comp, cnt);
		}
	}

	/**
	 * Liest die Parameter ein und gibt diese zurück.
	 * 
	 * @return Parameter als {@link ListeMitRegeln}
	 */
	public ListeMitRegeln getParameter() {
		// Drops the rows ticked for deletion first. This also rebuilds the rows and resets all
		// delete flags, so calling getParameter changes what the table shows.
		aktionRegelLoeschen();
		return leseAktuelleEinstellungen();
	}

	/**
	 * Liest die Parameter ein.
	 * 
	 * @return Parameter
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		// Builds a fresh list from the widget values, one rule per row in row order, and leaves
		// _aktuelleParameter unchanged. Reason names and X and A selections are turned back into
		// objects through Tools.getAspekt and VerwaltungWvzInhalte.
		ListeMitRegeln regeln = new ListeMitRegeln();

		// -- TableModel einlesen

		for (int j = 0; j < _tableModel.length; j++) {
			TableModel tm = _tableModel[j];
			String nameSchaltgrund = tm.getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();

			WVZInhalt x = verw.getWvzInhalt(_anzeigeTyp, tm.getSelectedX());
			WVZInhalt a = verw.getWvzInhalt(_anzeigeTyp, tm.getSelectedA());

			MyCompositeZeitDauer czd = (MyCompositeZeitDauer) tm.getT1().getChildren()[0];
			long t1 = czd.getZeitDauer();
			czd = (MyCompositeZeitDauer) tm.getT2().getChildren()[0];
			long t2 = czd.getZeitDauer();

			regeln.addRegel(x, a, t1, t2, schaltgrund);
		}

		return regeln;
	}

	/**
	 * Rebuilds the rules from the given viewer's rows, taking over Schaltgrund, X, A, T1 and T2.
	 */
	public void setTvAnzeige(TableViewer tvAnzeige) {
		// The given viewer's input must be a TableModel array; each of its rows becomes one rule,
		// in the same order.
		TableModel[] modelSet = (TableModel[]) tvAnzeige.getInput();
		Vector<RegelAufhebungNeu> v = new Vector<RegelAufhebungNeu>();
		for (int i = 0; i < modelSet.length; i++) {
			String nameSchaltgrund = modelSet[i].getSelectedSchaltgrund();
			Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			VerwaltungWvzInhalte vew = VerwaltungWvzInhalte.getInstance();
			WVZInhalt x = vew.getWvzInhalt(_anzeigeTyp, modelSet[i].getSelectedX());
			WVZInhalt a = vew.getWvzInhalt(_anzeigeTyp, modelSet[i].getSelectedA());

			long t1 = ((MyCompositeZeitDauer) modelSet[i].getT1().getChildren()[0]).getZeitDauer();
			long t2 = ((MyCompositeZeitDauer) modelSet[i].getT2().getChildren()[0]).getZeitDauer();

			// This constructor takes the switching reason first, unlike addRegel, which takes it
			// last.
			v.add(new RegelAufhebungNeu(schaltgrund, x, a, t1, t2));
		}
		// The new rules replace the working copy, and updateData resizes this composite's own rows
		// and writes the values into them.
		_aktuelleParameter.setParameter(v);
		updateData(_aktuelleParameter);
	}
}
