package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.sba.plugin.parameter.steuerungskern.daten.FahrstreifenLage;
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

public class CompositeParameterEigenschaft7 extends Composite {

	/**
	 * Die Liste der anzuzeigenden Parameter, wenn diese mit Spinner eigegeben werden.
	 */
	private final static String[] _parItemSpin = { };
	
	
	/**
	 * Die Liste der anzuzeigenden Parameter, wenn diese mit ComboBoxen eigegeben werden.
	 */
	private final static String[] _parItemCombo = { "Kriterium" };
	
	
	/**
	 * übergeordnetes Composite.
	 */
	private Composite _composite = null;
	
	
	/**
	 * Parameter Gruppe.
	 */
	private Group _groupParameter = null;

	
	/**
	 * Composite für die Parametertabelle.
	 */
	private Composite _compositeTabelle = null;
	
	
	/**
	 * Composite 3.
	 */
	private Composite _composite3 = null;

	
	/**
	 * TableViewer für die Parameter.
	 */
	private TableViewer _tvParameter = null;
	
	
	/**
	 * Spinner zur Eingabe der Parameter.
	 */
	private Spinner _spinnerPar[] = null;

	
	/**
	 * Combo Box zur Auswahl eines Parameters.
	 */
	private Combo _comboAnzeige[] = new Combo[100];	
	/**
	 * Row i keeps its type combo at _comboAnzeige[i] and its comparison combo at
	 * _comboVergleich[i]. Both arrays hold 100 slots, so a rule can show at most 100 property
	 * rows.
	 */
	private Combo _comboVergleich[] = new Combo[100];

	/**
	 * Aktuelle Regel
	 */
	private RegelUniversal _aktuell;
	
	/**
	 * Modell.
	 */
	private TableModel[] _tableModel = new TableModel[0];


	/**
	 * Konstruktor
	 * 
	 * @param parent übergeordneter Composite.
	 * @param style SWT Style.
	 * @param regel Aktuelle Regel.
	 */
	CompositeParameterEigenschaft7(final Composite parent, final  int style, RegelUniversal regel) {		
		// The rule must be set before initialize(), because initialize() ends in updateData(),
		// which reads the rule's properties.
		super(parent, style);
		_aktuell = regel;
		initialize();
	}

	
	/**
	 * Erzeugt die Oberfläche.
	 */
	private void initialize() {		
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.heightHint = -1;
		gridData1.widthHint = -1;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = GridData.FILL;
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData1);
		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.heightHint = -1;
		gridData2.widthHint = -1;
		gridData2.horizontalIndent = 0;
		gridData2.verticalAlignment = GridData.FILL;
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridData2);
		_composite.setLayout(gridLayout);

		erzeugeKommentar();
		createGroupParameter();
		
		// This must come after createGroupParameter(), which creates _tvParameter and the table
		// that updateData() fills.
		updateData();
	}
	
	
	private void erzeugeKommentar() {
		
		// Explanatory text shown above the table. It is static and does not depend on the rule.
		String kommentar = "Universalregel Eigenschaft 7:\n" +
						   "\n" + 
						   "Verweist auf Fahrstreifentyp \"F\" = ja/nein/beliebig" +
						   "\n\n"
				;
		


		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;

		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}
	

	/**
	 * Wechselt die Daten für das Widget.
	 */
	public void update(RegelUniversal regel) {
		// Rows already built are reused for the new rule. Only the difference in count is created
		// or disposed, and the combos are then reselected from the new rule.
		_aktuell = regel;
		updateData();
	}
	
	
	/**
	 * Gibt die Anzahl benötigter Eingabeelemente für das Model zurück. 
	 */
	private int bestimmeAnzahlEingabeFelder() {
		// There is one table row per property of the rule. A rule with no properties gives an
		// empty table.
		return _aktuell.getEigenschaften().size();
	}

	
	/**
	 * Aktualisiert die Regeldaten in den Widgets.
	 */
	private void updateData() {

		Table table = _tvParameter.getTable();
		// The model is built first, because that step creates the combos for every index that the
		// loop below selects.
		final TableModel[] input = createModel(table);
		_tvParameter.setInput(input);
		
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		for (int i = 0; i < eigenschaften.size(); i++) {
			
			/*
			 * Vergleichsoperator bestimmen.
			 */
			JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftFahrstreifenTyp().getVergleich();
			Combo cb = _comboVergleich[i];
			// The selection is matched by item text. If no item has that text, the combo keeps its
			// current selection (the first item for a new row).
			for (int k=0; k<cb.getItemCount(); k++) {
				if (jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
			
			
			/*
			 * FahrstreifenLage bestimmen.
			 */
			FahrstreifenLage lage = eigenschaften.get(i).getEigenschaftFahrstreifenTyp().getFahrstreifenLage();
			cb = _comboAnzeige[i];
			// A missing lane position is looked up by the text Tools._undefiniert. It is found
			// only if some FahrstreifenLage kennung has that same text.
			String kennung = Tools._undefiniert;
			if (lage != null) {
				kennung = lage.getKennung();
			}
			for (int k=0; k<cb.getItemCount(); k++) {
				if (kennung.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		}

	
		getTvParameter().refresh();
		layout(true);
	}


	/**
	 * Erzeugt die Gruppe zur Eingabe der Parameter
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
	 * Methode zum Erzeugen des Tabellen Eingabefeldes
	 */
	private void erzeugeTabelle(){
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.HORIZONTAL;
		
		_composite3 = new Composite(_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout);
		_composite3.setLayoutData(gridData);
		
		_tvParameter = new TableViewer(_composite3, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvParameter.setContentProvider(new TableContentProvider());
				
		TableViewerColumn bezeichnung = new TableViewerColumn(_tvParameter, SWT.NONE);
		bezeichnung.getColumn().setWidth(100);
		bezeichnung.getColumn().setText("Anzeige");
		bezeichnung.setLabelProvider(new MyCellLabelProvider());
		
		TableViewerColumn art = new TableViewerColumn(_tvParameter, SWT.NONE);
		art.getColumn().setWidth(300);
		art.getColumn().setText("Fahrstreifentyp");
		art.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn einheit = new TableViewerColumn(_tvParameter, SWT.NONE);
		einheit.getColumn().setWidth(100);
		einheit.getColumn().setText("Vergleich");
		einheit.setLabelProvider(new MyCellLabelProvider());
		
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				// A fixed row height of 29 gives the combos that sit in the cells room, which a
				// text-sized row would not.
				event.height = 29;
			}
		});
		_tvParameter.getTable().setLinesVisible(true);	
		_tvParameter.getTable().setHeaderVisible(true);
	}
	
	/**
	 * This provider observes every TableModel of the current input, so a change in a row model
	 * refreshes the whole viewer. The input must be a TableModel[].
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;
		
		public Object[] getElements(Object inputElement) {
			return (TableModel[])inputElement;
		}

		public void dispose() {
		}

		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			tableViewer = (TableViewer)viewer;
	        // Observers are removed from the old rows before they are added to the new ones.
	        // Without this, rows of a replaced input would keep refreshing this viewer.
	        if (oldInput != null) {
	        	TableModel[] tms = (TableModel[])oldInput;
	        	if (tms != null) {
	        		for (TableModel tm : tms) {
	        	    	tm.deleteObserver(this);
	        	    }
	        	}
	        }
	        if (newInput != null) {
	        	TableModel[] tms = (TableModel[])newInput;
	        	if (tms != null) {
	        		for (TableModel tm : tms) {
	        	    	tm.addObserver(this);
	        	    }
	        	}
	        }			
		}
		
		@Override
		public void update(Observable arg0, Object arg1) {
			if (tableViewer != null) {
				tableViewer.refresh();
			}
		}		
	}
	
	
	/**
	 * Erzeugt ein neues Modell für die Tabelle.
	 * 
	 * @param table die Tabelle, in die die Eingabeelemente eingefügt werden.
	 * @return das Modell mit einem Eintrag je Eigenschaft.
	 */
	private TableModel[] createModel(final Table table) {
		// With an unchanged count, the same array instance is returned, so existing rows and their
		// selections stay in place.
		int benoetigt = bestimmeAnzahlEingabeFelder();

		if (_tableModel != null) {			
			if (benoetigt == _tableModel.length) {
				return _tableModel;
			}
		}		

		// Growing keeps the old rows and appends new ones from the old length onward. For example,
		// 3 to 5 keeps rows 0 to 2 and creates rows 3 and 4.
		if (_tableModel.length < benoetigt) {
			Vector<TableModel> v = new Vector<TableModel>();
			for (int i = 0; i < _tableModel.length; i++) {
				v.add(_tableModel[i]);
			}
			
			for (int i = _tableModel.length; i < benoetigt; i++) {
				v.add(erzeugeVergleichsOperatorInTabelle(table, i));
			}	

			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
			
		}
		else if (_tableModel.length > benoetigt) {
			
			// Shrinking disposes the three cell composites of each surplus row, from the last down
			// to index benoetigt. Their combos are children and are disposed with them. For
			// example, 5 to 2 disposes rows 4, 3 and 2. The combo array slots above the new count
			// still point to these disposed combos, and the loops only run up to the property
			// count.
			for (int i = _tableModel.length - 1; i > benoetigt-1; i--) {
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}

			Vector<TableModel> v = new Vector<TableModel>();
			for (int i = 0; i < benoetigt; i++) {
				v.add(_tableModel[i]);
			}

			
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		}
				
		return _tableModel;
	}
	
	
	
	/**
	 * Erzeugt eine Tabellenzeile mit den ComboBoxen für den Fahrstreifentyp
	 * und den Vergleich (ja/nein/beliebig) inkl. des Labels zum Benennen der Zeile.
	 * 
	 * @param table die Tabelle.
	 * @param index Index der Zeile.
	 * @return das Modell der Zeile.
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(Table table, int index) {
		
		List<String> jaNeinBeliebig = new ArrayList<String>();
		// Items follow the enum declaration order. uebernehmeDaten() maps the chosen text back
		// through the same kennung values.
		for (JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			jaNeinBeliebig.add(jnb.getKennung());
		}
		
		List<String> lage = new ArrayList<String>();
		for (FahrstreifenLage l : FahrstreifenLage.values()) {
			lage.add(l.getKennung());
		}
			
		// Row labels count from 1, so index 0 is shown as "Anzeige 1".
		return createComboElement(table, index, "Anzeige " + (index+1), jaNeinBeliebig, lage);
	}
	
	
	/**
	 * Methode zum Erzeugen einer ComboBox mit vorgegebenen Daten inkl. der des zugehörigen Labels
	 * 
	 * @param table die Tabelle.
	 * @param intCombo Index der ComboBoxen.
	 * @param item Text des Labels.
	 * @param jaNeinBeliebig Einträge der ComboBox für den Vergleich.
	 * @param typen Einträge der ComboBox für den Fahrstreifentyp.
	 * @return das Modell der Zeile.
	 */
	private TableModel createComboElement(Table table, int intCombo, String item, List<String> jaNeinBeliebig, List<String> typen) {

		/**
		 * GridData an Zeile/Spalte angepasst.
		 */
		final GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;
		
		// The cell composites are children of the table itself, so a TableEditor can place them
		// over the cells. They copy the table background so the cells do not stand out.
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());
		Label label;
		label = new Label(comp0, SWT.NONE);
		label.setText(item);
		
		/**
		 * GridData an Zeile/Spalte angepasst.
		 */
		final GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.END;
		
		/**
		 * GridData für das Erstellen eines ComboBox-Item
		 */
		final GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = GridData.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);		
		comp1.setLayout(new GridLayout());
		
		// die ComboBox für Anzeige/Fahrstreifen
		_comboAnzeige[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboAnzeige[intCombo].setLayoutData(gdTableItem);
		String t[] = new String[typen.size()];
		for (int i=0; i<typen.size(); i++) {
			t[i] = typen.get(i);
		}
		_comboAnzeige[intCombo].setItems(t);
		// The first enum value is preselected as the default, until updateData() selects the
		// rule's stored value.
		_comboAnzeige[intCombo].select(0);

		/**
		 * GridData an Zeile/Spalte angepasst.
		 */
		final GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.grabExcessVerticalSpace = true;
		gd2.verticalAlignment = GridData.END;
		
		/**
		 * GridData für das Erstellen eines ComboBox-Item
		 */
		final GridData gdTableItem2 = new GridData();
		gdTableItem2.horizontalAlignment = GridData.FILL;
		gdTableItem2.grabExcessHorizontalSpace = true;
		gdTableItem2.verticalAlignment = GridData.CENTER;

		Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);		
		comp2.setLayout(new GridLayout());
		
		// die ComboBox für den Vergleich
		_comboVergleich[intCombo] = new Combo(comp2, SWT.BORDER | SWT.READ_ONLY);
		_comboVergleich[intCombo].setLayoutData(gdTableItem2);
		String t2[] = new String[jaNeinBeliebig.size()];
		for (int i=0; i<jaNeinBeliebig.size(); i++) {
			t2[i] = jaNeinBeliebig.get(i);
		}
		_comboVergleich[intCombo].setItems(t2);
		_comboVergleich[intCombo].select(0);
		
		// The model holds the composites in column order: label, lane type, comparison.
		return new TableModel(comp0, comp1, comp2);
	}
	
			
	/**
	 * Liefert den TableViewer für die Parameter zurück.
	 * 
	 * @return Ein TableViewer für die Parameter.
	 */
	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	
	/**
	 * Liefert den Spinner mit dem angegebenen Index zurück.
	 * 
	 * @param index Index des Spinners.
	 * @return Den Spinner an der Position index.
	 */
	public Spinner getSpinner(final int index) {
		return _spinnerPar[index];
	}


	/**
	 * Liefert die ComboBox mit dem angegebenen Index zurück.
	 * 
	 * @param index Index der ComboBox.
	 * @return Die Combo Box an der Position index.
	 */
	public Combo getComboBox(final int index) {
		return _comboAnzeige[index];
	}


	/**
	 * Liefert das Item der anzuzeigenden Parameter,
	 * wenn diese mit Spinner eigegeben werden, der mit dem angegebenen Index zurück.
	 * 
	 * @param index Index des Parameters.
	 * @return Das anzuzeigende Item des Parameters an der Position index.
	 */
	public String getItemSpinnerName(final int index) {
		return _parItemSpin[index];
	}


	/**
	 * Liefert das Item der anzuzeigenden Parameter,
	 * wenn diese mit ComboBoxen eigegeben werden, der mit dem angegebenen Index zurück.
	 * 
	 * @param index Index des Parameters.
	 * @return Das anzuzeigende Item des Parameters an der Position index.
	 */
	public String getItemComboBoxName(final int index) {
		return _parItemCombo[index];
	}

	
	/**
	 * The cells show pre-built composites rather than text. Each update attaches the row's
	 * composite for that column via a TableEditor. Column 0 shows the label, column 1 the lane
	 * type combo and column 2 the comparison combo.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {	
		public void update(ViewerCell cell) {	
			TableItem item = (TableItem) cell.getItem();
			// An editor stored under the key "EDITOR" plus the column index is disposed before a
			// new one is attached. Disposing a TableEditor leaves its control alive, so the
			// composite can be attached again.
			if (item.getData("EDITOR" + cell.getColumnIndex()) != null) {
				TableEditor editor = (TableEditor)item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}
			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel)item.getData();
			
			Composite comp = null;
			switch(cnt) {
			case 0:
				comp = model.getBezeichnung();
				break;
			case 1:
				comp = model.getAttribut();
				break;
			case 2:
				comp = model.getEinheit();
				break;
			}
			TableEditor editor = new TableEditor(item.getParent());	
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			item.setData("EDITOR" + cnt, editor);
		}
	}

	
	/**
	 * Liefert die Anzahl.
	 * 
	 * @return die Anzahl der anzuzeigenden Parameter, wenn diese mit Spinner eigegeben werden.
	 */
	public int getAnzahlSpinnerItems() {
		return _parItemSpin.length;
	}

	
	/**
	 * Liefert die Anzahl.
	 * 
	 * @return die Anzahl der anzuzeigenden Parameter, wenn diese mit ComboBoxen eigegeben werden.
	 */
	public int getAnzahlComboBoxItems() {
		return _parItemCombo.length;
	}

	/**
	 * Erzwingt eine Aktualisierung der Daten.
	 */
	public void refresh() {
		// The null check allows a call before the table has been built.
		if (_tvParameter != null) {
			_tvParameter.refresh();
		}
	}
	
	
	public void uebernehmeDaten() {		

		/*
		 * Parameter übernehmen.
		 */
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();		
		// The chosen item texts are written back into the rule's property objects in place.
		// Nothing is copied.
		for (int i=0; i < eigenschaften.size(); i++) {
			if (_comboVergleich[i] != null) {
				Combo cb = _comboVergleich[i];
				// The selected item is read by index, so a selection must exist for the row.
				String selected = cb.getItem(cb.getSelectionIndex());
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);
				
				cb = _comboAnzeige[i];
				selected = cb.getItem(cb.getSelectionIndex());
				FahrstreifenLage lage = FahrstreifenLage.getValue(selected);
				
				eigenschaften.get(i).getEigenschaftFahrstreifenTyp().setVergleich(jnb);
				eigenschaften.get(i).getEigenschaftFahrstreifenTyp().setFahrstreifenLage(lage);
			}
			else {
				eigenschaften.get(i).getEigenschaftFahrstreifenTyp().setVergleich(JaNeinBeliebig.BELIEBIG);
				eigenschaften.get(i).getEigenschaftFahrstreifenTyp().setFahrstreifenLage(FahrstreifenLage.UNBEKANNT);
			}
		}
	}
}
