/*
 * A form for editing the "Eigenschaft 1" part of a universal rule. It keeps one table row per
 * property plus a leading row for the comparison criterion, and each row shows a label, a
 * read-only combo and an empty cell. The constructor builds the widgets and then calls updateData,
 * which sizes the rows to the rule's properties and selects combo entries from the rule.
 * uebernehmeDaten writes the combo choices back into the rule. All access to the edited property
 * goes through four package-private hooks, so a subclass can point the same mask at another
 * property of the same shape.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;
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
import org.eclipse.swt.custom.TableEditor;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Eingabemaske für die Parameter der Universalregel Eigenschaft 1.
 *
 */
public class CompositeParameterEigenschaft1 extends Composite {

	private Composite _composite;
	private Group _groupParameter;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;
	private TableViewer _tvParameter;
	private Spinner[] _spinnerPar;
	/**
	 * Combo slot 0 holds the criterion and slot i+1 holds property i. With 100 slots, at most 99
	 * properties fit before an ArrayIndexOutOfBoundsException is thrown.
	 */
	private Combo[] _comboPar = new Combo[100];
	private RegelUniversal _aktuell;
	/**
	 * Starts empty so the first createModel call builds every row. Row widgets are kept between
	 * calls and reused while the property count stays the same.
	 */
	private TableModel[] _tableModel = new TableModel[0];
	private List<SystemObject> _listMoeglicheInhalte;
	/**
	 * Its name is shown for a property whose display content is null, so such rows select the
	 * "beliebig" entry.
	 */
	private SystemObject _beliebig;

	private enum Einheit {
		KEIN
	}


	private static final String[] _parItemSpin = {
	};

	private static final String[] _parItemCombo = {
		"Kriterium",
	};


	/**
	 * Erzeugt die Eingabemaske für die übergebene Regel.
	 * 
	 */
	CompositeParameterEigenschaft1(final Composite parent, final int style, RegelUniversal regel) {
		super(parent, style);
		_aktuell = regel;
		// These lists must be loaded before initialize, because the combo items are built from
		// _listMoeglicheInhalte while the table rows are created.
		VerwaltungWvzInhalte v = VerwaltungWvzInhalte.getInstance();
		_listMoeglicheInhalte = v.getZuPruefendeWvzInhalte();
		_beliebig = v.getBeliebig().getAnzeigenInhalt();
		initialize();
	}


	/**
	 * Erzeugt die Eingabemaske.
	 *
	 */
	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.heightHint = -1;
		gridData.widthHint = -1;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;

		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData);

		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;

		gridLayout.numColumns = 1;
		GridData gridDataZ = new GridData();

		gridDataZ.horizontalAlignment = GridData.FILL;
		gridDataZ.grabExcessHorizontalSpace = true;
		gridDataZ.grabExcessVerticalSpace = true;
		gridDataZ.heightHint = -1;
		gridDataZ.widthHint = -1;
		gridDataZ.horizontalIndent = 0;
		gridDataZ.verticalAlignment = GridData.FILL;

		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridDataZ);
		_composite.setLayout(gridLayout);

		// The order matters: updateData reads _tvParameter, which exists only after
		// createGroupParameter has built the table.
		erzeugeKommentar();
		createGroupParameter();
		updateData();

	}

	/**
	 * Erzeugt den Kommentar für diese Regel.
	 *
	 */
	private void erzeugeKommentar() {

		String kommentar = getKommentar();

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		Group groupKommentar = new Group(_composite, SWT.NONE);

		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData);

		Label text = new Label(groupKommentar, SWT.NONE);

		text.setText(kommentar);
	}


	/**
	 * Swaps the edited rule and resyncs the rows. If the new rule has as many properties as the
	 * old one, the existing combos are reused and only their selections change.
	 */
	public void update(final RegelUniversal regel) {
		_aktuell = regel;
		updateData();
	}




	/**
	 * @return Anzahl der dynamisch benötigten Eingabefelder
	 */
	private int bestimmeAnzahlEingabeFelder() {
		return _aktuell.getEigenschaften().size();
	}


	/**
	 * Aktualisiert die Eingabefelder mit den aktuellen Daten.
	 *
	 */
	private void updateData() {
		// Builds or resizes the row models before they are handed to the viewer as input, so the
		// content provider observes exactly the current rows.
		Table table = _tvParameter.getTable();
		TableModel[] input = createModel(table);

		// Input für Viewer setzen
		_tvParameter.setInput(input);

		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();

		// One criterion is shown for all properties, read from the first one, with BELIEBIG when
		// the rule has none. Combo 0 lists the JaNeinBeliebig Kennungen, so the value is matched
		// by its Kennung.
		JaNeinBeliebig jnb = JaNeinBeliebig.BELIEBIG;
		if(eigenschaften.size() > 0) {
			jnb = getVergleich(eigenschaften.get(0));
		}
		Combo cb = _comboPar[0];
		// No break, so with duplicate item texts the last match is selected. If nothing matches,
		// the earlier selection stays.
		for(int k = 0; k < cb.getItemCount(); k++) {
			if(jnb.getKennung().equals(cb.getItem(k))) {
				cb.select(k);
			}
		}

		for(int i = 0; i < eigenschaften.size(); i++) {
			WVZInhalt inhalt = getAnzeigenInhalt(eigenschaften.get(i));
			SystemObject so = inhalt.getAnzeigenInhalt();
			// A property without display content falls back to the name of _beliebig. A null name
			// leaves combo i+1 at its current selection.
			String name = Tools.getName(_beliebig);
			if(so != null) {
				name = Tools.getName(so);
			}

			cb = _comboPar[i+1];
			for(int k = 0; k < cb.getItemCount(); k++) {
				if(name != null) {
					if(name.equals(cb.getItem(k))) {
						cb.select(k);
					}
				}
			}
		}

		// Refresh runs the label providers again, which re-place the row composites into their
		// cells. layout(true) then fits the changed rows.
		getTvParameter().refresh();
		layout(true);
	}



	/**
	 * Erzeugt eine GroupBox mit einem CompositeObject (CompositeTabelle), wo anschließend eine Tabelle erzeugt wird.
	 *
	 */
	private void createGroupParameter() {
		FillLayout fillLayout2 = new FillLayout();
		fillLayout2.type = SWT.VERTICAL;


		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;
		_groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter");
		_groupParameter.setLayout(fillLayout2);
		_groupParameter.setLayoutData(gridData2);



		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;

		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		_compositeTabelle = new Composite(_groupParameter, SWT.NONE);
		_compositeTabelle.setLayout(gridLayout);

		erzeugeTabelle();
	}


	/**
	 * Erzeugt die eigentliche Tabelle.
	 *
	 */
	private void erzeugeTabelle() {

		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.HORIZONTAL;

		_composite3 = new Composite(	_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout);
		_composite3.setLayoutData(gridData);        		

		// The table lists no data of its own. Every cell is covered by a composite that
		// MyCellLabelProvider places there.
		_tvParameter = new TableViewer(_composite3, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		_tvParameter.setContentProvider(new TableContentProvider());

		TableViewerColumn column1 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column1.getColumn().setWidth(100);
		column1.getColumn().setText("Attribut");
		column1.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column2 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column2.getColumn().setWidth(400);
		column2.getColumn().setText("Wert");
		column2.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column3 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column3.getColumn().setWidth(100);
		column3.getColumn().setText("");
		column3.setLabelProvider(new MyCellLabelProvider());

		// Zeilenhöhe so setzen, dass die eingebetteten Eingabefelder Platz haben
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(final Event event) {
				// The height is fixed, whatever the cell content measures.
				event.height = 29;
			}});

		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * ContentProvider für die Tabelle.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;

		/**
		 * {@inheritDoc}
		 */
		public void dispose() {
		}

		/**
		 * {@inheritDoc}
		 */

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {				
			// Observers are removed from the old models before the new ones are registered, so
			// rows dropped by createModel no longer trigger refreshes.
			tableViewer = (TableViewer) viewer;
			if (oldInput != null) {
				TableModel[] tms = (TableModel[]) oldInput;
				if (tms != null) {
					for (TableModel tm: tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null) {
				TableModel[] tms = (TableModel[]) newInput;
				if (tms != null) {
					for (TableModel tm: tms) {
						tm.addObserver(this);
					}
				}
			}				
		}

		@Override
		public Object[] getElements(final Object inputElement) {
			// Each model becomes one row, and JFace stores it as that TableItem's data, which
			// MyCellLabelProvider reads back.
			return (TableModel[]) inputElement;
		}

		/**
		 * {@inheritDoc}
		 */

		@Override
		public void update(final Observable arg0, final Object arg1) {
			// Any change notified by a row model refreshes the whole viewer, provided inputChanged
			// has already run.
			if (tableViewer != null) {
				tableViewer.refresh();
			}
		}
	}


	/**
	 * Erzeugt die Tabellenmodels.
	 *
	 * @param Tabelle, in der die Eingabefelder erzeugt werden.
	 * 
	 * @return Feld aus Tabellenmodels.
	 */
	private TableModel[] createModel(Table table) {
		int anzahl = bestimmeAnzahlEingabeFelder();

		// One extra row for the criterion. For example, 3 properties need 4 rows: row 0 is the
		// criterion and rows 1 to 3 are labelled "Anzeige 1" to "Anzeige 3".
		int benoetigt = anzahl + 1;

		// The same array is returned unchanged when the size fits, which keeps the user's current
		// combo selections.
		if(_tableModel != null) {
			if(benoetigt == _tableModel.length) {
				return _tableModel;
			}			
		}


		// To grow, the existing rows are kept and only the missing ones are appended. Going from 2
		// rows to 4 creates rows 2 and 3 with combos in slots 2 and 3.
		if(_tableModel.length < benoetigt) {
			Vector<TableModel> v = new Vector<TableModel>();
			for(int i = 0; i < _tableModel.length; i++) {
				v.add(_tableModel[i]);
			}
			for(int i = _tableModel.length; i < benoetigt; i++) {
				// Index 0 only occurs on the first build, when the array is still empty.
				if(i == 0) {
					v.add(erzeugeVergleichsOperatorInTabelle(table));
				}
				else {
					v.add(erzeugeEingenschaftInTabelle(table, i - 1));
				}
			}
			_tableModel = new TableModel[benoetigt];

			for(int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		}

		else if(_tableModel.length > benoetigt) {
			// To shrink, the three cell composites of each surplus row are disposed from the end
			// before the array is cut down to benoetigt. Their old combo slots are overwritten if
			// the rows are created again later.
			for(int i = _tableModel.length -1; i > benoetigt -1; i--) {
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}
			Vector<TableModel> v = new Vector<TableModel>();
			for(int i = 0; i < benoetigt; i++) {
				v.add(_tableModel[i]);
			}
			_tableModel = new TableModel[benoetigt];
			for(int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		}
		return _tableModel;
	}


	/**
	 * Erzeugt eine Eigenschaften-Eingabe in der Tabelle.
	 *
	 * @param Tabelle, in der die Eingabefelder erzeugt werden.
	 * 
	 * @param Index der Eigenschaft.
	 * 
	 * @return Neues Tabellenmodel
	 */
	private TableModel erzeugeEingenschaftInTabelle(Table table, int index){
		// The label uses 1-based numbering, while index stays 0-based. createWVZInhaltEingabe then
		// adds 1 to get the combo slot.
		return createWVZInhaltEingabe(table, index, "Anzeige " + (index +1));
	}


	/**
	 * Erzeugt eine Vergleichsoperator-Eingabe in der Tabelle.
	 *
	 * @param Tabelle, in der die Eingabefelder erzeugt werden.
	 * 
	 * @return Neues Tabellenmodel
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(Table table) {
		List<String> jaNeinBeliebig = new ArrayList<String>();
		// The item order follows JaNeinBeliebig.values(), and uebernehmeDaten maps the selected
		// text back with getWert.
		for(JaNeinBeliebig jnb: JaNeinBeliebig.values()) {
			jaNeinBeliebig.add(jnb.getKennung());
		}
		return createComboElement(table, 0, _parItemCombo[0], Einheit.KEIN, jaNeinBeliebig);
	}


	/**
	 * Erzeugt ein WVZInhalt-Auswahl-Feld in der Tabelle.
	 *
	 * @param Tabelle, in der die Eingabefelder erzeugt werden.
	 * 
	 * @param Index im Container.
	 * 
	 * @param Beschriftung des Eingabefelds.
	 * 
	 * @return Neues Tabellenmodel.
	 */
	private TableModel createWVZInhaltEingabe(Table table, int intInhalt, String item) {
		// Every property row offers the same list of names from _listMoeglicheInhalte, the same
		// list uebernehmeDaten searches by name.
		return createComboElement(table, intInhalt+1, item, Einheit.KEIN, Tools.bestimmeObjektNamen(_listMoeglicheInhalte));

	}

	/**
	 * Erzeugt eine ComboBox mit Überschrift in der Tabelle.
	 *
	 * @param Tabelle, in der die Combo erzeugt wird.
	 * @param Index der Auswahl-Elemente
	 * @param Überschrift
	 * @param Einheit
	 * @param Liste mit den auszuwählenden Elementen
	 * 
	 * @return Neues Tabellenmodel.
	 */
	private TableModel createComboElement(Table table,int intCombo, String item, Einheit einheit, List<String> anzeigeQuerschnitte) {
		GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;

		// The composites are children of the table itself rather than of a cell, and a TableEditor
		// later positions each one. Taking the table background with INHERIT_DEFAULT lets the
		// children blend into the row.
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());

		Label label = new Label(comp0, SWT.NONE);
		label.setText(item);

		GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.END;

		GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = GridData.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());

		_comboPar[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboPar[intCombo].setLayoutData(gdTableItem);

		String[] t = new String[anzeigeQuerschnitte.size()];
		for(int i = 0; i < anzeigeQuerschnitte.size(); i++) {
			t[i] = anzeigeQuerschnitte.get(i);
		}

		_comboPar[intCombo].setItems(t);
		// A new combo starts on its first entry until updateData selects the rule's value.
		_comboPar[intCombo].select(0);


		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;		    		
		gd2.verticalAlignment = GridData.CENTER;
		gd2.grabExcessVerticalSpace = true;		    		

		Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);
		comp2.setLayout(new GridLayout());

		Label label2 = new Label(comp2, SWT.NONE);		    		    	
		label2.setText("");

		// The three composites become the row's cells. MyCellLabelProvider assigns them to columns
		// through TableModel's getters, and the shrink branch of createModel disposes them.
		return new TableModel(comp0, comp1, comp2);
	}

	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	public Spinner getSpinner(final int i) {
		return _spinnerPar[i];
	}

	/**
	 * Index 0 returns the criterion combo and index i+1 returns the combo of property i.
	 */
	public Combo getComboBox(final int i) {
		return _comboPar[i];
	}

	public String getItemSpinnerName(final int i) {
		return _parItemSpin[i];
	}

	/**
	 * Only index 0 ("Kriterium") exists.
	 */
	public String getItemComboBoxName(final int i) {
		return _parItemCombo[i];
	}

	private class MyCellLabelProvider extends CellLabelProvider {

		public MyCellLabelProvider() {
		}

		@Override
		public void update(final ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			// A refresh calls this for every cell again. The editor stored under "EDITOR" plus the
			// column index is disposed first so editors do not pile up on one cell.
			if (item.getData("EDITOR" + cell.getColumnIndex()) != null) {
				TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}

			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel) item.getData();
			Composite comp = null;
			// Column 0 takes the label composite getter, column 1 the combo composite getter and
			// column 2 the empty-cell getter, matching the header columns.
			switch(cnt) {
			case 0: comp = model.getBezeichnung();
			break;
			case 1:	comp = model.getAttribut();
			break;
			case 2: comp = model.getEinheit();
			}

			// grabHorizontal stretches the composite across the whole cell width. The editor is
			// stored on the item so the next update can dispose it.
			TableEditor editor = new TableEditor(item.getParent());
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			item.setData("EDITOR" + cnt, editor);
		}
	}

	public int getAnzahlSpinnerItems() {
		return _parItemSpin.length;
	}

	public int getAnzahlComboBoxItems() {
		return _parItemCombo.length;
	}


	/**
	 * Refresht den TableViewer mit den Parametern.
	 * 
	 */
	public void refresh(){
		if (_tvParameter != null){
			_tvParameter.refresh();
		}
	}


	/**
	 * Übernimmt die Daten aus den Eingabefeldern in die Regel.
	 *
	 */
	public void uebernehmeDaten() {
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();

		// Since combo 0 is read-only, getText is always one of the listed Kennungen.
		Combo cb = _comboPar[0];
		// The text of the selected item is read; the combo is read-only.
		String selected = cb.getText();

		JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);

		// The single chosen criterion is copied into every property, matching how updateData shows
		// only the first one.
		for(UniversalEigenschaften ue: eigenschaften) {
			setVergleich(ue, jnb);
		}

		for(int i = 0; i < eigenschaften.size(); i++) {
			cb = _comboPar[i+1];

			// Each property defaults to the "beliebig" content and keeps it when the selected name
			// matches none of the possible contents.
			WVZInhalt x = VerwaltungWvzInhalte.getInstance().getWvzInhaltBeliebig();

			if(cb != null) {
				selected = cb.getText();

				// The selected name is matched against each possible content. With duplicate names
				// the last match wins, and the match is wrapped in a new WVZInhalt.
				for(SystemObject so: _listMoeglicheInhalte) {
					if(Tools.getName(so).equals(selected)) {
						x = new WVZInhalt(so);
					}
				}
			}
			setAnzeigenInhalt(eigenschaften.get(i), x);
		}
	}

	/**
	 * Kommentartext über der Tabelle.
	 */
	String getKommentar() {
		// Package-private so that a subclass can supply its own text. erzeugeKommentar shows it in
		// the group above the table.
		return "Universalregel Eigenschaft 1:\n\n" +
				"Anzeigeinhalt ist \"X\" = ja/nein/beliebig\n\n";
	}

	/**
	 * Zugriff auf die bearbeitete Eigenschaft; Unterklassen bearbeiten mit derselben Maske eine
	 * andere Eigenschaft gleicher Form.
	 */
	JaNeinBeliebig getVergleich(final UniversalEigenschaften ue) {
		// Together with the three methods below, this is the only place that reaches into
		// UniversalEigenschaften. updateData and uebernehmeDaten read and write the property
		// solely through these four methods.
		return ue.getEigenschaftAnzeigenInhalt().getVergleich();
	}

	WVZInhalt getAnzeigenInhalt(final UniversalEigenschaften ue) {
		return ue.getEigenschaftAnzeigenInhalt().getAnzeigenInhalt();
	}

	void setVergleich(final UniversalEigenschaften ue, final JaNeinBeliebig jnb) {
		ue.getEigenschaftAnzeigenInhalt().setVergleich(jnb);
	}

	void setAnzeigenInhalt(final UniversalEigenschaften ue, final WVZInhalt inhalt) {
		ue.getEigenschaftAnzeigenInhalt().setAnzeigenInhalt(inhalt);
	}
}
