package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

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
 * GUI Klassen, welche die Universalregel-Parameter hält, 
 * hier insbesondere die einzuschaltenden Parameter.
 */
public class CompositeParameterAngeforderterInhalt extends Composite {


	/**
	 * Einheit des angezeigten Attributs 'Standardwert' 
	 */
	private enum Einheit{KEIN};

	/**
	 * Parameter-Namen Array für Spinner Items
	 */
	private static final String _parItemSpin[] = {
	};

	/**
	 * Parameter-Namen Array für ComboBox Items
	 */
	private static final String  _parItemCombo[] ={"Kriterium"};

	/**
	 * Hauptcomposite
	 */
	private Composite _composite = null;  //  @jve:decl-index=0:visual-constraint="31,17"

	/**
	 * Gruppe für Parameter
	 */
	private Group _groupParameter = null;  //  @jve:decl-index=0:visual-constraint="28,83"

	/**
	 * Nimmt die Tabelle mit Parametern auf
	 */
	private Composite _compositeTabelle = null;

	/**
	 * Pane, der TableViewer enthält 
	 */
	private Composite _composite3 = null;

	/**
	 * TableViewer für angeforderten Inhalt
	 */
	private TableViewer _tvParameter;

	/**
	 * Spinner Array (zur Eingabe anzuschaltender Attribute)
	 */
	private Spinner[] _spinnerPar;

	/**
	 * ComboBox Array (zur Eingabe anzuschaltender Attribute)
	 */
	private Combo[] _comboPar = new Combo[100];

	/**
	 * Aktuell ausgewählte Universalregel
	 */
	private RegelUniversal _aktuell;

	/**
	 * Liste aller Eigenschaften, die angezeigt werden
	 */
	private TableModel[] _tableModel = new TableModel[0];

	/**
	 * Liste aller möglicher einzuschaltender Inhalte
	 */
	private List<SystemObject> _listMoeglicheInhalte;
	
	/**
	 * Anzeigeninhalt des Inhalts "beibehalten"
	 */
	private SystemObject _beibehalten;


	/**
	 * Standard Konstruktor der Klasse 
	 * 
	 * @param parent
	 * @param style
	 * @param regel
	 */
	CompositeParameterAngeforderterInhalt(Composite parent, int style, RegelUniversal regel) {

		super(parent, style);
		
		// Data updaten
		_aktuell = regel;
		
		VerwaltungWvzInhalte v = VerwaltungWvzInhalte.getInstance();
		_listMoeglicheInhalte = v.getZuSchaltendeWvzInhalte();
		// Looked up once here. Later changes to the managed list are not seen by this composite.
		_beibehalten = v.getWvzInhaltBeibehalten().getAnzeigenInhalt();

		// Must run after _aktuell and the content lists are set, because initialize already calls
		// updateData.
		initialize();	
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {

		// Layout Data Haupt Composite
		GridData gridData1 = new org.eclipse.swt.layout.GridData();
		
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.heightHint = -1;
		gridData1.widthHint = -1;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = GridData.FILL;
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData1);
		
		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		
		GridData gridData2= new org.eclipse.swt.layout.GridData();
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

		// Created first so the explanation sits above the parameter table in the one-column
		// layout.
		erzeugeKommentar();
		// Must come before updateData, which uses _tvParameter.
		createGroupParameter();
		updateData();
	}

	/**
	 * Erzeugt Kommentar Group mit dem eigentlichen Parameter-Kommentar, der 
	 * mit der Parameterbeschreibung gefüllt wird.
	 * 
	 */
	private void erzeugeKommentar() {


		// Kommentar
		// Erzeuge Kommentar für Parameter
		String kommentar = "Universalregel:\n\n" + 
			"wird ersetzt durch die Reihe von Inhalten \"1\",\"2\",\"3\".\n\n" +
			"Achtung:\n\n" +
			"Dieser Inhalt wird nur dann geschaltet wenn im Reiter \"Alternatives Schaltbild\" kein Schaltbild angefordert wird !\n\n";

		// Layout Data für Kommentar von Parameters
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);
		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}
	
	/**
	 * Muss mit neuer ausgewählter Regel aufgerufen werden. 
	 * Aktualisiert dann die Einträge entsprechend. 
	 * 
	 * @param regel
	 */
	public void update(RegelUniversal regel){
		// Only the rule reference changes. The widgets are adapted to it in updateData.
		_aktuell = regel;
		updateData();
	}
		
	/**
	 * Bestimme maximale 
	 * Anzahl der Eingabefelder<br>
	 * <br>
	 * Die Anzahl der Eingabefelder wird durch die 
	 * Eigenschaften der Regel festgelegt.
	 * 
	 * @return Anzahl der Attribute
	 */
	private int bestimmeAnzahlEingabeFelder(){
		// The number of rows follows the number of properties of the rule, not the number of
		// requested contents.
		return _aktuell.getEigenschaften().size();
	}
	
	/**
	 * Muss mit neuen Regelinhalten (z.B. anderer Regel) aktualisiert werden
	 */
	private void updateData() {
		
		// Update table viewer
		Table table = _tvParameter.getTable();
		// Row widgets are reused when the row count is unchanged, so switching rules keeps the old
		// combos and only the selections below change.
		TableModel[] input = createModel(table);
		_tvParameter.setInput(input);
		
		// Update
		Vector<WVZInhalt> inhalte = _aktuell.getAngeforderteInhalte();
		for(int i = 0; i < _tableModel.length; i++) {
			_comboPar[i].select(0);
		}
		// Requested content i is shown in the combo of row i, so the rows and the requested
		// contents must line up by index.
		for(int i = 0; i < inhalte.size(); i++) {			
			WVZInhalt inhalt = inhalte.get(i);
			SystemObject so = inhalt.getAnzeigenInhalt();
			
			// A requested content without a display content is shown under the name of the
			// "beibehalten" display content.
			String name = Tools.getName(_beibehalten);
			if(so != null){
				name = Tools.getName(so);
			}
			
			Combo cb = _comboPar[i];
			for(int k = 0; k < cb.getItemCount(); k++){
				// There is no break, so if several items have the same name the last one is
				// selected. If no item matches, the combo shows the first possible content.
				if(name != null && name.equals(cb.getItem(k))){
					cb.select(k);
				}
			}
		}

		getTvParameter().refresh();
		// A forced layout positions the composites of rows that were just added.
		layout(true);
	}

	/**
	 * Creates the groupParameter
	 */
	private void createGroupParameter() {
		
		// Layout Data Group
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
		
		// Layout für Parameter Gruppe
		GridLayout gridLayout = new org.eclipse.swt.layout.GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;
		
		_compositeTabelle = new Composite(_groupParameter, SWT.NONE);					
		_compositeTabelle.setLayout(gridLayout);
		
		erzeugeTabelle();
	}

	/**
	 * Composite wird erzeugt, die letztendlich den TableViewer beinhaltet. 
	 * Der TableViewer wird je nach Bedarf mit Einträgen gefüllt und umgestaltet .<br>
	 * <br>
	 * Anmerkungen: <br>
	 * 
	 * Es werden Composites benutzt, die mehrere Widgets aufnehmen können.<br>
	 * Einträge haben folgenden Aufbau: <br>
	 * 
	 * Composite (Label, Combo, Label). <br>
	 * Form und Größe der Composites wird mit der GridData der Widgets der Composites festgelegt. <br>
	 * 
	 * Um diese Composites (Spalten) in der Tabelle auch sichtbar zu platzieren wird mit TableEditor gearbeitet.
	 */
	private void erzeugeTabelle(){
		
		// Layout Data Group für Table Viewer
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		
		FillLayout fillLayout = new org.eclipse.swt.layout.FillLayout();
		fillLayout.type = SWT.HORIZONTAL;
		
		_composite3 = new Composite(_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout);
		_composite3.setLayoutData(gridData);
		
		// Erzeuge TableViewer
		_tvParameter = new TableViewer(_composite3, 33536);
		_tvParameter.setContentProvider(new TableContentProvider()); 
		
		// Table columns
		TableViewerColumn tvp = new TableViewerColumn(_tvParameter, SWT.NONE);
		tvp.getColumn().setWidth(100);
		tvp.getColumn().setText("Anzeige");
		tvp.setLabelProvider(new MyCellLabelProvider());
		
		tvp = new TableViewerColumn(_tvParameter, SWT.NONE);
		tvp.getColumn().setWidth(400);
		tvp.getColumn().setText("Angeforderter Inhalt");
		tvp.setLabelProvider(new MyCellLabelProvider());
		
		tvp = new TableViewerColumn(_tvParameter, SWT.NONE);
		tvp.getColumn().setWidth(100);
		tvp.getColumn().setText("");
		tvp.setLabelProvider(new MyCellLabelProvider());
				
		// Setzt Zeilenhöhe
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event event) {
				// Fixes every row at 29 pixels so the composites placed over the cells, including
				// the bordered combo, fit inside the row.
				event.height = 29;
			}
		});
		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);	
	}

	/**
	 * ContentProvider für die Tabelle. <br>
	 * Model: TableModel-Array <br>
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IStructuredContentProvider#getElements(java.lang.Object)
		 */
		@Override
		public Object[] getElements(Object inputElement) {
			// The viewer input must always be a TableModel array, as produced by createModel.
			return (TableModel[])inputElement;
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#dispose()
		 */
		@Override
		public void dispose() {
		}

		/* (non-Javadoc)
		 * @see org.eclipse.jface.viewers.IContentProvider#inputChanged(org.eclipse.jface.viewers.Viewer, java.lang.Object, java.lang.Object)
		 */
		@Override
		public void inputChanged(Viewer viewer, Object oldInput,
				Object newInput) {
			// The observers move from the old models to the new ones, so only the rows currently
			// shown trigger a refresh.
			tableViewer = (TableViewer)viewer; 
			if (oldInput != null) {
				TableModel[] tms = (TableModel[])oldInput;
				if(tms != null) {
					for(TableModel tm : tms){
						tm.deleteObserver(this);
					}
				}
			} 
			if (newInput != null) {
				TableModel[] tms = (TableModel[])newInput;
				if(tms != null) {
					for(TableModel tm : tms){
						tm.addObserver(this);
					}
				} 
			} 
		}
		
		/* (non-Javadoc)
		 * @see java.util.Observer#update(java.util.Observable, java.lang.Object)
		 */
		@Override
		public void update(Observable arg0, Object arg1) {
			// A model change before the first input has been set is ignored.
			if (tableViewer != null)
				tableViewer.refresh();
		}
	}

	
	/**
	 * Diese Methode erzeugt die Widgets zum Eintragen der  
	 * Attribute der einzuschaltenen Standardplaene<br>
	 * Es muss ein TableModel zurückgegeben werden, was das 
	 * TableEditor für die Darstellung benötigt.<br>
	 * <br>
	 * Folgendes wird gemacht:<br>
	 * <br>
	 * 1. Bestimme Anzahl der anzuzeigenden Eintragsfelder<br>
	 * 2. Vergleiche diese Anzahl mit bisherigem Stand<br>
	 * 3. Fall anzuzeigende Felder > bisherige anz. Felder. <br>Dann Erzeuge Felder<br> 
	 * 4. Fall anzuzeigende Felder < bisherige anz. Felder. <br>Dann Lösche Felder<br> 
	 * 5. Fall anzuzeigende Felder = bisherige anz. Felder. <br>Dann mache nichts<br>
	 * <br>
	 * 
	 * @param table
	 * @return TableModel der eingetragenen Einträge
	 */
	private TableModel[] createModel(Table table) {

		// 1. Bestimme Anzahl der anzuzeigenden Eintragsfelder 
		// (aktuelle Anzahl)
		int benoetigt = bestimmeAnzahlEingabeFelder();
		
		// Hole Model und gebe zurück wenn gleich
		if(_tableModel != null) {
			// Returning the same array leaves every widget and combo selection in place.
			if (benoetigt == _tableModel.length) {
				// 5. Fall anzuzeigende Felder = bisherige anz. Felder. Dann mache nichts
				return _tableModel;
			}
		}
		
		// Growing keeps the existing rows and widgets and appends new ones. For example, 2
		// existing rows and 4 needed keeps rows 0 and 1 and creates rows 2 and 3, labelled
		// "Anzeige 3" and "Anzeige 4".
		if(_tableModel.length < benoetigt) {
			// 3. Fall anzuzeigende Felder > bisherige anz. Felder. Dann Erzeuge Felder				
			Vector<TableModel> v = new Vector<TableModel>();

			// Alte Felder hinzufügen
			for(int i = 0; i < _tableModel.length; i++){
				v.add(_tableModel[i]);
			}

			// Komplettierung der Felder (Erzeuge Tableeditor für Spalten)
			for(int i = _tableModel.length; i < benoetigt; i++){
				v.add(erzeugeEingenschaftInTabelle(table, i));
			}
			
			// Setze Daten
			_tableModel = new TableModel[benoetigt];
			for(int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		}
		else if(_tableModel.length > benoetigt) {
			// Lösche Spalten (Widgets)
			// 4. Fall anzuzeigende Felder < bisherige anz. Felder. Dann Lösche Felder 
			
			for(int i = _tableModel.length - 1; i > benoetigt -1; i--){
				// Shrinking disposes the widgets of the surplus rows from the end backwards. For
				// example, 3 rows and 1 needed disposes rows 2 and 1 and keeps row 0.
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}
			
			// The first benoetigt rows keep their widgets and their current selections.
			Vector<TableModel> v = new Vector<TableModel>();
			
			for(int i = 0; i < benoetigt; i++){
				v.add(_tableModel[i]);
			}
			
			_tableModel = new TableModel[benoetigt];
			for(int i = 0; i < v.size(); i++){
				_tableModel[i] = v.get(i);
			}
		}
			
		return _tableModel;
	}

	/**
	 * Erzeugt 1 Eigenschaftseintrag mit 
	 * Bezeichnung, Attributfeld für Eingabe und Einheit.
	 * 
	 * @param table
	 * @param index Index der Eigenschaft
	 * @return TableModel (beinhaltet die 3 Spalten)
	 */
	private TableModel erzeugeEingenschaftInTabelle(Table table, int index){		
		// The row labels are numbered from 1 while the index starts at 0.
		return createWVZInhaltEingabe(table, index, "Anzeige " + (index + 1));
	}

	/**
	 * Erzeuge ComboBox zur Auswahl des angeforderten Inhalts
	 * 
	 * @param table
	 * @param intInhalt
	 * @param item
	 * @return  TableModel (beinhaltet die 3 Spalten)
	 */
	private TableModel createWVZInhaltEingabe(Table table, int intInhalt, String item){
		// The combo items are the names of the contents that can be switched, in list order.
		return createComboElement(table, intInhalt, item, Einheit.KEIN, Tools.bestimmeObjektNamen(_listMoeglicheInhalte));
	}

	/**
	 * Erzeuge ComboBox zur Auswahl eines Eintrags
	 * @param table
	 * @param intCombo
	 * @param item
	 * @param einheit
	 * @param anzeigeQuerschnitte
	 * @return TableModel (beinhaltet die 3 Spalten)
	 */
	private TableModel createComboElement(Table table, int intCombo, String item, Einheit einheit,
			List<String> anzeigeQuerschnitte) {

		// Layout label in cell 1 (Label).
		GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;

		// The composites are children of the table so that a TableEditor can position them over a
		// cell.
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		// Child widgets inherit the table background, so the cells look like plain table cells.
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout()); 
		final Label label = new Label(comp0, SWT.NULL);
		label.setText(item);
	
		// Layout Combo in cell 2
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
		
		// The combo is stored by row index, because updateData and uebernehmeDaten read row i from
		// _comboPar[i].
		_comboPar[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboPar[intCombo].setLayoutData(gdTableItem);
		String[] t = new String[anzeigeQuerschnitte.size()];
		for(int i = 0; i < anzeigeQuerschnitte.size(); i++) {
			t[i] = anzeigeQuerschnitte.get(i);
		}
		_comboPar[intCombo].setItems(t);
		// A new row starts with the first possible content selected. With an empty list, SWT
		// ignores the selection.
		_comboPar[intCombo].select(0);
		
		// Layout label in cell 3 (Einheitenbeschreibung).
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
		
		final Label label2 = new Label(comp2, SWT.NULL);
		label2.setText("");

		return new TableModel(comp0, comp1, comp2);
	}

	/**
	 * Gibt Parameter-Tabelle zurück
	 * 
	 * @return der Parametertabelle
	 */
	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	/**
	 * Returns spinner depending on parameter
	 * 
	 * @param index
	 */
	public Spinner getSpinner(int index) {
		return _spinnerPar[index];
	}

	/**
	 * Returns combobox depending on parameter 
	 * @param index
	 */
	public Combo getComboBox(int index) {
		return _comboPar[index];
	}

	/**
	 * Returns spinner item name
	 * 
	 * @param index
	 * @return Spinner item name
	 */
	public String getItemSpinnerName(int index) {
		return _parItemSpin[index];
	}

	/**
	 * Returns combobox item name
	 * 
	 * @param index
	 */
	public String getItemComboBoxName(int index) {
		return _parItemCombo[index];
	}

	/**
	 * Custom LabelProvieder 
	 * 
	 * 
	 */
	private class MyCellLabelProvider extends CellLabelProvider {
		
		/**
		 * Destroy old widget an place TabelEditor widget in cell 
		 *
		 */
		public void update(ViewerCell cell) {
			
			// widget destroy
            final TableItem item = (TableItem) cell.getItem();
            
            // Get old item columns
            if(item.getData("EDITOR" + cell.getColumnIndex()) != null) 
            {
                TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
                editor.dispose();
            }
            
            // get the new item (columns)
            int cnt = cell.getColumnIndex();
            
            // The viewer stores each TableModel element as the data of its row.
            TableModel model = (TableModel) item.getData();
            final Composite comp;
            
            // Column 0 shows the label, column 1 the combo and column 2 the unit label. Any other
            // column gets no widget.
            switch(cnt){
	            case 0: 
	            	comp = model.getBezeichnung(); 
	            	break; 
	            case 1: 
	            	comp = model.getAttribut(); 
	            	break;
	            case 2: 
	            	comp = model.getEinheit(); 
	            	break; 
	            default: comp = null; 
            }

            // creates new editor in item columns
            final TableEditor editor = new TableEditor(item.getParent());
            
            // editor fills cell completely
            editor.grabHorizontal = true;
            // Places the prepared composite over the cell. Its contents are widgets, not cell
            // text.
            editor.setEditor(comp, item, cnt);
            item.setData("EDITOR" + cnt, editor);
        }
    }
	
	/**
	 * Gets number of spinner items
	 * 
	 * @return number of spinner items
	 */
	public int getAnzahlSpinnerItems() {
		return _parItemSpin.length;
	}

	/**
	 * Gets number of combobox items
	 * 
	 * @return number of combobox items
	 */
	public int getAnzahlComboBoxItems() {
		return _parItemCombo.length;
	}
	
	
	/**
	 * Use when table viewer should be updated.
	 */
	public void refresh(){
		if(_tvParameter != null) {
			_tvParameter.refresh();
		}
	}

	/**
	 * Übertrage die Daten aus der GUI in die Regel
	 */
	public void uebernehmeDaten() {
		
		Vector<WVZInhalt> angefordert = new Vector<WVZInhalt>();
		
		for(int i = 0; i < bestimmeAnzahlEingabeFelder(); i++){
			// Kriterium
			Combo cb = _comboPar[i];
			// This is the default when the row has no combo or its selected name matches no
			// possible content.
			WVZInhalt x = VerwaltungWvzInhalte.getInstance().getWvzInhaltBeibehalten();
			if(cb != null) {
				String selected = cb.getText();
				// There is no break, so with duplicate names the last matching object is used.
				for(SystemObject so : _listMoeglicheInhalte){
					if(Tools.getName(so).equals(selected)){
						x = new WVZInhalt(so);
					}
				}
			}
			// Every row adds exactly one entry, so the result has as many entries as the rule has
			// properties.
			angefordert.add(x);
		}
		
		// Replaces the rule's whole list of requested contents rather than merging with it.
		_aktuell.setAngeforderteInhalte(angefordert);
	}
}
