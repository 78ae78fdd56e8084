/*
 * Shows and edits the general settings of a universal rule (RegelUniversal) as a three-column SWT
 * table, one row per setting, with a live widget embedded in every cell. Construction first loads
 * the aspect objects, then builds a description label and the table viewer, then creates one
 * TableModel per row whose label, value and unit composites are placed into cells by
 * MyCellLabelProvider through TableEditors, and finally copies the rule's values into the widgets.
 * update() swaps in another rule and refreshes only the widget values, while uebernehmeDaten()
 * writes the three combo choices back into the current rule. The spinner is reachable through
 * getSpinner and getSpinnerAnzahlAnzeigen.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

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

public class CompositeParameterAllgemein extends Composite{

	private enum Einheit{KEIN};
	
	/**
	 * Row labels for spinner rows; an entry's position here is the index into _spinnerPar.
	 * createModel puts this single spinner row after the combo rows, as table row 3.
	 */
	private static final String[] _parItemSpin = new String[]{"Anzahl Anzeigen"};
	/**
	 * Row labels for combo rows, in table order 0 to 2; the position also indexes _comboPar, so
	 * updateData and uebernehmeDaten depend on this order.
	 */
	private static final String[] _parItemCombo = new String[]{"Schaltgrund", "Richtung V/N","Richtung Q/L"};

	private Composite _composite;
	private Group _groupParameter;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;
	private TableViewer _tvParameter;
	private Spinner[] _spinnerPar; 
	private Combo[] _comboPar;
	/**
	 * The rule whose values are shown; replaced by update() and read by updateData() and
	 * uebernehmeDaten().
	 */
	private RegelUniversal _aktuell;

	/**
	 * Loaded once in the constructor; both the Schaltgrund combo items and the reverse lookup in
	 * uebernehmeDaten are built from this same list, so a shown name can be mapped back to its
	 * object.
	 */
	private List<SystemObject> _listeMoeglicherSchaltgruende;

	
	private CompositeParameterUniversal _compositeParameterUniversal;
	
	
	
	/**
	 * The order matters: _aktuell and the aspect list must be set before initialize(), because
	 * createModel reads the list for combo items and updateData reads the rule.
	 */
	CompositeParameterAllgemein(Composite parent, int style, RegelUniversal regel, CompositeParameterUniversal compositeParameterUniversal) {
	
		super(parent, style);
		_aktuell = regel;

		_listeMoeglicherSchaltgruende = Tools.getSystemObjekte("typ.aspekt"); 
		
		_compositeParameterUniversal = compositeParameterUniversal;
		
		initialize();
	}
	
	private void initialize() {
		GridData gridData2 = new org.eclipse.swt.layout.GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.heightHint = -1;
		gridData2.widthHint = -1;
		gridData2.horizontalIndent = 0;
		gridData2.verticalAlignment = GridData.FILL;
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData2);
		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.FILL;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.grabExcessVerticalSpace = true;
		gridData3.heightHint = -1;
		gridData3.widthHint = -1;
		gridData3.horizontalIndent = 0;
		gridData3.verticalAlignment = GridData.FILL;
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridData3);
		_composite.setLayout(gridLayout);
		
		erzeugeKommentar();
		createGroupParameter();
		
		// The table exists only after createGroupParameter, and createModel also allocates
		// _comboPar and _spinnerPar, so updateData must run after both.
		Table table = _tvParameter.getTable(); 
		TableModel[] input = createModel(table);
		
		// Setting the input makes TableContentProvider.inputChanged register itself as observer on
		// every TableModel, and each row's cells are then filled by MyCellLabelProvider.
		_tvParameter.setInput(input);
		
		updateData();
	}
	
	/**
	 * Adds a fixed, read-only description above the parameter table; it does not depend on the
	 * rule.
	 */
	private void erzeugeKommentar() {
		String kommentar = "Universalregel:\n\nDefiniert ob die Regel in Quer- oder Längsrichtung und für Vorgänger- oder Nachfolgerrichtung\n" +
				"arbeiten soll. Ebenso wird definiert wieviele Anzeigen in der Regel berücksichtigt werden.\n\n" +
				"Die Regel berücksichtigt dabei die \"direkten\" Vorgänger/Nachfolger.\n\n";
		
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData);
		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Shows another rule without rebuilding any widgets; only selections and the spinner value
	 * change.
	 */
	public void update(RegelUniversal regel){
		_aktuell = regel;
		updateData();
	}
	
	/**
	 * Each combo is searched item by item for the rule's display name; if several items match, the
	 * last one wins, and if none matches the previous selection is kept (initially item 0).
	 */
	private void updateData(){
		Aspect sg = _aktuell.getSchaltgrundRegel();
		// A rule without Schaltgrund is shown under the Tools._undefiniert text instead of an
		// object name.
		String kennung = Tools._undefiniert;
		if(sg!=null){
			kennung = Tools.getName(sg);
		}
		
		Combo cb = _comboPar[0];
		for(int k=0; k<cb.getItemCount(); k++){
			if(kennung.equals(cb.getItem(k))){
				cb.select(k);
			}
		}
		
		Richtung.ArbeitsRichtungVN vn = _aktuell.getRichtungVN();
		cb = _comboPar[1];
		for(int k=0; k<cb.getItemCount(); k++){
			if(vn.getName().equals(cb.getItem(k))){
				cb.select(k);
			}
		}
		
		Richtung.ArbeitsRichtungQL ql = _aktuell.getRichtungQL();
		cb = _comboPar[2];
		for(int k=0; k<cb.getItemCount(); k++){
			if(ql.getName().equals(cb.getItem(k))){
				cb.select(k);
			}
		}
		
		// The spinner shows how many Eigenschaften the rule has, e.g. 3 entries give 3; SWT clamps
		// out-of-range values, so an empty list still shows the minimum of 1 set in createModel.
		int anzahl = _aktuell.getEigenschaften().size();
		_spinnerPar[0].setSelection(anzahl);
		
		// Refreshing re-runs the label provider, which replaces the TableEditors; layout(true)
		// then re-lays the changed widgets.
		getTvParameter().refresh();
		layout(true);
	}

	/**
	 * Builds the titled group with a vertical FillLayout and the grid composite that will hold the
	 * table viewer.
	 */
	private void createGroupParameter() 
	{
		org.eclipse.swt.layout.FillLayout fillLayout = new org.eclipse.swt.layout.FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.VERTICAL;
		GridData gridData = new org.eclipse.swt.layout.GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;
		_groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter");
		_groupParameter.setLayout(fillLayout);
		_groupParameter.setLayoutData(gridData);
		GridLayout gridLayout2 = new GridLayout();
		gridLayout2.makeColumnsEqualWidth = false;
		gridLayout2.numColumns = 1;
		gridLayout2.marginHeight = 5;
		gridLayout2.marginWidth = 5;
		_compositeTabelle = new Composite(_groupParameter, SWT.NONE);
		_compositeTabelle.setLayout(gridLayout2);
		
		erzeugeTabelle();
	}
	
	private void erzeugeTabelle(){
		GridData gridData1 = new org.eclipse.swt.layout.GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.verticalAlignment = GridData.FILL;
		org.eclipse.swt.layout.FillLayout fillLayout1 = new org.eclipse.swt.layout.FillLayout();
		fillLayout1.type = org.eclipse.swt.SWT.HORIZONTAL;
		_composite3 = new Composite(_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout1);
		_composite3.setLayoutData(gridData1);
		_tvParameter = new TableViewer(_composite3, SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		_tvParameter.setContentProvider(new TableContentProvider());

		// Column indexes 0, 1 and 2 map to getBezeichnung, getAttribut and getEinheit of the row's
		// TableModel inside MyCellLabelProvider, so adding a column needs a matching case there.
		TableViewerColumn nameColumn = new TableViewerColumn(_tvParameter, SWT.NONE);
		nameColumn.getColumn().setWidth(100);
		nameColumn.getColumn().setText("Attribut");
	    nameColumn.setLabelProvider(new MyCellLabelProvider());
	    
		TableViewerColumn valueColumn = new TableViewerColumn(_tvParameter, SWT.NONE);
		valueColumn.getColumn().setWidth(200);
		valueColumn.getColumn().setText("Wert");
		valueColumn.setLabelProvider(new MyCellLabelProvider());
		
		TableViewerColumn unitColumn = new TableViewerColumn(_tvParameter, SWT.NONE);
		unitColumn.getColumn().setWidth(100);
		unitColumn.getColumn().setText("");
		unitColumn.setLabelProvider(new MyCellLabelProvider());
	    
	    // fixed row height so the embedded widgets fit
	    _tvParameter.getTable().addListener(SWT.MeasureItem, new Listener(){
	    	@Override
			public void handleEvent(Event event){
	    		// MeasureItem is raised for each row, so every row gets this same height.
	    		event.height = 29;
	    	}
	    });
		
		_tvParameter.getTable().setLinesVisible(true);
	    _tvParameter.getTable().setHeaderVisible(true);	    
	}
	
	/**
	 * Serves the TableModel array passed to setInput as the rows, and refreshes the viewer
	 * whenever one of those models notifies its observers.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer{
	    private TableViewer tableViewer;

	    /**
	     * @see org.eclipse.jface.viewers.IContentProvider#dispose()
	     */
	    public void dispose(){}

		@Override
		public Object[] getElements(Object inputElement) {
			// The input must be a TableModel[]; any other input type fails with a
			// ClassCastException here.
			return (TableModel[])inputElement;
		}

	    @Override
	    public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
	        // Observers are removed from the old models before being added to the new ones, so
	        // only the current rows trigger refreshes; the viewer is kept for update().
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
		public void update(Observable o, Object arg) {
	        if (tableViewer != null) {
	            tableViewer.refresh();
	        }
	    }
	}
	
	
	private TableModel[] createModel(Table table) {
		// Holds one slot per label: 1 spinner plus 3 combos gives 4 rows.
		TableModel[] elements = new TableModel[_parItemSpin.length + _parItemCombo.length];
		
		List<String> aspekte = Tools.bestimmeObjektNamen(_listeMoeglicherSchaltgruende, true);
		List<String> richtungVN = new ArrayList<String>();
		// Direction combos list the enum names in declaration order; uebernehmeDaten turns the
		// selected text back into a value with getRichtung, so these names must map back one to
		// one.
		for(Richtung.ArbeitsRichtungVN vn:Richtung.ArbeitsRichtungVN.values()){
			richtungVN.add(vn.getName());
		}
		List<String> richtungQL = new ArrayList<String>();
		for(Richtung.ArbeitsRichtungQL ql:Richtung.ArbeitsRichtungQL.values()){
			richtungQL.add(ql.getName());
		}
		
		// Must be allocated before createComboElement, which stores each new combo at its index.
		_comboPar = new Combo[_parItemCombo.length];

		elements[0] = createComboElement(table, 0, _parItemCombo[0],Einheit.KEIN,aspekte);
		elements[1] = createComboElement(table, 1, _parItemCombo[1],Einheit.KEIN,richtungVN);
		elements[2] = createComboElement(table, 2, _parItemCombo[2],Einheit.KEIN,richtungQL);
		
		_spinnerPar = new Spinner[_parItemSpin.length];
		
		elements[3] = createModelElement(table, 0, _parItemSpin[0],Einheit.KEIN);
		// Only possible after createModelElement has created the spinner; SWT's default maximum
		// stays in force.
		_spinnerPar[0].setMinimum(1);
		
		return elements;
	}
	
	/**
	 * Builds one combo row: three composites parented directly on the table so TableEditor can
	 * position them, holding the row label, a read-only combo filled from the given names, and an
	 * empty unit label.
	 */
	private TableModel createComboElement(Table table, int intCombo, String item, Einheit einheit, List<String> anzeigeQuerschnitte){
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.CENTER;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.grabExcessVerticalSpace = true;
		Composite labelComposite = new Composite(table, SWT.NONE);
		labelComposite.setBackground(table.getBackground());
		labelComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		labelComposite.setLayoutData(gridData1);
		labelComposite.setLayout(new GridLayout());

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(item);

		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.CENTER;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.END;
		
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		
		Composite valueComposite = new Composite(table, SWT.NONE);
		valueComposite.setBackground(table.getBackground());
		valueComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		valueComposite.setLayoutData(gridData2);
		valueComposite.setLayout(new GridLayout());

		// READ_ONLY limits the selection to the given names, so uebernehmeDaten only ever sees
		// texts from these lists.
		_comboPar[intCombo] = new Combo(valueComposite, SWT.BORDER | SWT.READ_ONLY);
		_comboPar[intCombo].setLayoutData(gridData);
		String[] t = new String[anzeigeQuerschnitte.size()];
		for(int i=0; i<anzeigeQuerschnitte.size(); i++){
			t[i] = anzeigeQuerschnitte.get(i);
		}
		_comboPar[intCombo].setItems(t);
         // Item 0 is the default until updateData selects the rule's value.
         _comboPar[intCombo].select(0);
         
         GridData gridData3 = new GridData();
         gridData3.horizontalAlignment = GridData.CENTER;
         gridData3.grabExcessHorizontalSpace = true;
         gridData3.verticalAlignment = GridData.CENTER;
         gridData3.grabExcessVerticalSpace = true;
         Composite unitComposite = new Composite(table, SWT.NONE);
         unitComposite.setBackground(table.getBackground());
         unitComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
         unitComposite.setLayoutData(gridData3);
         unitComposite.setLayout(new GridLayout());

         Label unitLabel = new Label(unitComposite, SWT.NONE);
         unitLabel.setText("");
         
		return new TableModel(labelComposite, valueComposite, unitComposite);
	}
	
	/**
	 * Builds the spinner row the same way as createComboElement, with the spinner stored at the
	 * given index in _spinnerPar.
	 */
	private TableModel createModelElement(Table table, int intSpinner, String item, Einheit einheit){
		Composite labelComposite = new Composite(table, SWT.NONE);
		labelComposite.setBackground(table.getBackground());
		labelComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.CENTER;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.verticalAlignment = GridData.CENTER;
		gridData1.grabExcessVerticalSpace = true;
		labelComposite.setLayoutData(gridData1);
		labelComposite.setLayout(new GridLayout());

		Label label = new Label(labelComposite, SWT.NONE);
		label.setText(item);

		Composite valueComposite = new Composite(table, SWT.NONE);
		valueComposite.setBackground(table.getBackground());
		valueComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.CENTER;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.END;
		valueComposite.setLayoutData(gridData2);
		valueComposite.setLayout(new GridLayout());

		_spinnerPar[intSpinner] = new Spinner(valueComposite, SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;
		_spinnerPar[intSpinner].setLayoutData(gridData);
		
		Composite unitComposite = new Composite(table, SWT.NONE);
		unitComposite.setBackground(table.getBackground());
		unitComposite.setBackgroundMode(SWT.INHERIT_DEFAULT);
		GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = GridData.CENTER;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = GridData.CENTER;
		gridData3.grabExcessVerticalSpace = true;
		unitComposite.setLayoutData(gridData3);
		unitComposite.setLayout(new GridLayout());

		// An empty label gives the unit column a widget like the other rows.
		new Label(unitComposite, SWT.NONE);

		return new TableModel(labelComposite, valueComposite, unitComposite);
	}

	public TableViewer getTvParameter() {
		return _tvParameter;
	}
	
	/**
	 * The index must be below getAnzahlSpinnerItems(), otherwise the array access throws.
	 */
	public Spinner getSpinner(int index){
		return _spinnerPar[index];
	}
	
	/**
	 * The index must be below getAnzahlComboBoxItems(); 0 is Schaltgrund, 1 Richtung V/N, 2
	 * Richtung Q/L.
	 */
	public Combo getComboBox(int index){
		return _comboPar[index];
	}
	
	public String getItemSpinnerName(int index){
		return _parItemSpin[index];
	}
	
	public String getItemComboBoxName(int index){
		return _parItemCombo[index];
	}
	
	/**
	 * Label Provider für die TableViewer<br>
	 */
	private class MyCellLabelProvider extends CellLabelProvider{

		/**
		 * Instantiates a new my cell label provider
		 */
		public MyCellLabelProvider(){

		}

		/*
		 * @see org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface.viewers.ViewerCell)
		 */
		@Override
		public void update(ViewerCell cell){
			//Create the TableEditor
			TableItem item = (TableItem)cell.getItem();

			//Clean up any previous editor control
			if(item.getData("EDITOR" + cell.getColumnIndex())!= null){
				// Each refresh would otherwise stack a second editor on the cell; disposing a
				// TableEditor detaches it but does not dispose its control, so the model's
				// composite can be reused below.
				TableEditor editor = (TableEditor)item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}
			//Identify the column
			int cnt = cell.getColumnIndex();
			// Each item's data is the TableModel row served by TableContentProvider; the column
			// index picks which of its three composites goes into the cell.
			TableModel model = (TableModel)item.getData();
			Composite comp = null;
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
			// Only three columns exist, so this branch is not reached by the shown table.
			default:
				break;
			}
			// A new editor places the model's composite over this cell, and the item keeps it
			// under "EDITOR" plus the column index for the cleanup above.
			TableEditor editor = new TableEditor(item.getParent());
			//The editor must have the same width as the cell.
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
	 * Guards against calls before the table viewer exists.
	 */
	public void refresh() {
		if(_tvParameter != null){
			_tvParameter.refresh();
		}
	}

	/**
	 * Copies the three combo choices into the current rule; the spinner value is not written here.
	 */
	public void uebernehmeDaten() {
		SystemObject so = null;
		
		Combo cb = _comboPar[0];
		// Requires a selected item; select(0) at creation and the read-only style keep one
		// selected while the list is not empty.
		String selected = cb.getItem(cb.getSelectionIndex());
		
		//Undefinierte Wahl
		if(!selected.equals(Tools._undefiniert)){
			// Looks up the object whose display name equals the selection; objects without a name
			// are skipped, and if names repeat the last match wins. Choosing the undefined entry
			// leaves so null, which clears the rule's Schaltgrund.
			for(SystemObject so1:_listeMoeglicherSchaltgruende){
				if(Tools.getName(so1) != null){
					//Darstellungsname für Schaltgrund
					if(Tools.getName(so1).equals(selected)){
						so = so1;
					}
				}
			}
		}
		// The lookup list holds SystemObjects, so this cast requires the matched object to be an
		// Aspect.
		_aktuell.setSchaltgrundRegel((Aspect)so);
		
		cb = _comboPar[1];
		selected = cb.getItem(cb.getSelectionIndex());
		// Turns the selected display text back into the enum value listed for it in createModel.
		Richtung.ArbeitsRichtungVN richtungVN = Richtung.ArbeitsRichtungVN.getRichtung(selected);
		_aktuell.setRichtungVN(richtungVN);
		
		cb = _comboPar[2];
		selected = cb.getItem(cb.getSelectionIndex());
		Richtung.ArbeitsRichtungQL richtungQL = Richtung.ArbeitsRichtungQL.getRichtung(selected);
		_aktuell.setRichtungQL(richtungQL);
	}

	/**
	 * Same spinner as getSpinner(0), the "Anzahl Anzeigen" row.
	 */
	public Spinner getSpinnerAnzahlAnzeigen() {
		return _spinnerPar[0];
	}

}
