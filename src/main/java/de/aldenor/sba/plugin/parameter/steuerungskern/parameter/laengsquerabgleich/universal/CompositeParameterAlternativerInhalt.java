/*
 * Builds an SWT panel for editing the alternative content of a universal rule: a fixed explanatory
 * text and a two-row table whose rows each hold a read-only combo, one for the display type and
 * one for the requested content. The constructor loads the selectable types and builds the
 * widgets, then updateData fills the combos from the current rule; update(regel) repeats this for
 * another rule. Choosing a type in the first combo reloads the second combo's items from
 * VerwaltungWvzInhalte. uebernehmeDaten writes both selections back into the rule by matching
 * names to SystemObjects. Rows are TableModel objects holding composites that MyCellLabelProvider
 * places into cells with TableEditors, while TableContentProvider observes the models and
 * refreshes the viewer.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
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
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Composite für die Parameter des alternativen Inhalts einer Universalregel
 */
public class CompositeParameterAlternativerInhalt extends Composite {

	private enum Einheit {
		KEIN
	}
	
	/**
	 * Empty, so createModel builds only the combo rows and getAnzahlSpinnerItems returns 0.
	 */
	private static final String[] _parItemSpin = new String[] {};
	/**
	 * Row labels; index 0 is the display type and index 1 the requested content, the same indexes
	 * used for _comboPar and in the switch in createModel.
	 */
	private static final String[] _parItemCombo = new String[] {"WZG Typ", "Angeforderter Inhalt"};
		
	private Composite _composite = null;
	private Group  _groupParameter = null;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;
	private TableViewer _tvParameter = null;
	private Spinner[] _spinnerPar = null;
	/**
	 * Replaced with new combos by createModel on every updateData, so a combo obtained earlier
	 * through getComboBox no longer belongs to the shown table after an update.
	 */
	private Combo[] _comboPar = null;
	
	/**
	 * Rule shown by updateData and written back by uebernehmeDaten.
	 */
	private RegelUniversal _aktuell = null;	
	
	/**
	 * Loaded once in the constructor from the SBA pid and kept for the lifetime of the panel.
	 */
	private List<SystemObject> _listeMoeglicherWZGTypen = null;
	/**
	 * Must stay in step with the items of combo 1, because uebernehmeDaten resolves the selected
	 * name against this list; aktualisiereMoeglicheBilder replaces both together.
	 */
	private List<SystemObject> _listMoeglicheInhalte = null;

	
	/**
	 * Standard-Konstruktor
	 * 
	 * @param parent
	 * @param style
	 * @param regel
	 */
	CompositeParameterAlternativerInhalt(Composite parent,
			int style, RegelUniversal regel) {
		super(parent, style);
		_aktuell = regel;
		
		// The returned instance is discarded; the call comes before the static getPidSBA read.
		Konfig.getInstance();
		String pidSba = Konfig.getPidSBA();
		_listeMoeglicherWZGTypen =  Tools.bestimmeAnzeigeTypen(pidSba);

		// Starts empty; updateData replaces it with the contents for the rule's current type.
		_listMoeglicheInhalte = new ArrayList<SystemObject>();
		
		// initialize ends in updateData, which reads _aktuell, so the rule must already be
		// assigned.
		initialize();
	}


	/**
	 * This method initializes this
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
		
		// Single-column container that stacks the comment group above the parameter group in
		// creation order.
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridData2);
		_composite.setLayout(gridLayout);

		erzeugeKommentar();
		createGroupParameter();
		
		// Needs _tvParameter, so it must run after createGroupParameter has built the table.
		updateData();
	}


	private void erzeugeKommentar() {
		// The text names Tools._undefiniert as the value of the requested content that leaves the
		// alternative display unused.
		String kommentar = "Universalregel:\n\n" + "Das alternative Schaltbild wird an Stelle der im Reiter \"Schaltbild\" " +
				"definierten Inhalte immer dann verwendet,\nwenn der angeforderte Inhalt " +
				"des alternativen Schaltbildes ungleich \"" + Tools._undefiniert + "\" ist.\n\n";

		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		final Group groupKommentar;				
		groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);
		
		final Label text;
		text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	
	/**
	 * Switches to another rule and rebuilds the table rows and selections for it.
	 */
	public void update(RegelUniversal regel){
		_aktuell = regel;
		
		updateData();
	}

	
	/**
	 * Rebuilds the rows, then selects the rule's type name in combo 0, reloads combo 1 for that
	 * type and selects the rule's content name; a name not found leaves index 0, the default set
	 * when the items were filled.
	 */
	private void updateData() {
		//	Update table
		Table table = _tvParameter.getTable();
		// The row composites are children of the table itself, so without disposing them each
		// update would leave the previous rows' widgets behind.
		for (Control c : table.getChildren()) {
			c.dispose();
		}
		TableModel[] input = createModel(table);

		// Setting the input makes TableContentProvider move its observer registration from the old
		// models to the new ones.
		_tvParameter.setInput(input);
				
		SystemObject typ = _aktuell.getAlternativerAnzeigenTyp();
		// A missing type is shown as the undefined entry.
		String kennung = Tools._undefiniert;
		if (typ != null) {
			kennung = Tools.getName(typ);
		}
		
		Combo cb = _comboPar[0];
		// The loop does not stop at the first match, so with duplicate names the last one is
		// selected.
		for (int k = 0; k < cb.getItemCount(); ++k) {
			if (kennung.equals(cb.getItem(k))) {
				cb.select(k);
			}
		}
		
		// Must run before the content selection below, because it replaces combo 1's items and
		// resets its selection to index 0.
		aktualisiereMoeglicheBilder(typ);
		
		WVZInhalt x = _aktuell.getAlternativerAnzeigenInhalt();
		kennung = Tools._undefiniert;
		SystemObject so = x.getAnzeigenInhalt();
		if (so != null) {
			kennung = Tools.getName(so);
		}
		cb = _comboPar[1];
		for (int k = 0; k < cb.getItemCount(); ++k) {
			if (kennung.equals(cb.getItem(k))) {
				cb.select(k);
			}
		}

		// Makes MyCellLabelProvider attach the new row composites to their cells.
		getTvParameter().refresh();
		
		layout(true);
	}

	/**
	 * This method initializes group
	 * 
	 */
	private void createGroupParameter() {
		// Group
		FillLayout fillLayout2 = new FillLayout();
		fillLayout2.type = org.eclipse.swt.SWT.VERTICAL;
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;
		
		_groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter");
		_groupParameter.setLayout(fillLayout2);
		_groupParameter.setLayoutData(gridData2);

		// Composite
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
	 * Erzeugt die Parametertabelle in composite_tabelle	
	 * 	
	 */
	private void erzeugeTabelle() {
		GridData gridData2;
		gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;
		FillLayout fillLayout = new org.eclipse.swt.layout.FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.HORIZONTAL;
		_composite3 = new Composite(_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout);
		_composite3.setLayoutData(gridData2);
		_tvParameter = new TableViewer(_composite3, 33536);
	
		// Content provider
		_tvParameter.setContentProvider(new TableContentProvider());
		
		//create column for the attribute names
		TableViewerColumn column1 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column1.getColumn().setWidth(150);
		column1.getColumn().setText("Attribut");
		column1.setLabelProvider(new MyCellLabelProvider());
		
		//create column for the values
		TableViewerColumn column2 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column2.getColumn().setWidth(350);
		column2.getColumn().setText("Wert");
		column2.setLabelProvider(new MyCellLabelProvider());

		
	   	//set resize for holding the controls during resize (of variable rows)
        _tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
                public void handleEvent(Event event) {
                    //set item height, which can resize properly
                	event.height = 29;
                }
        });
		
		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}
	
	
	/**
	 * Content provider for table
	 * 
	 *
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;
		
		public Object[] getElements(Object inputElement) {
			return (TableModel[]) inputElement;
		}

		
		public void dispose() {
			// Nothing to do 
		}

		
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Kept so that update can refresh the viewer later.
			tableViewer = (TableViewer)viewer;
			if (oldInput != null) {
				TableModel[] tms = (TableModel[]) oldInput;
				if (tms != null)
					for (TableModel tm : tms)
						tm.deleteObserver(this);
			}
			if (newInput != null) {
				TableModel[] tms = (TableModel[]) newInput;
				if (tms != null)
					for (TableModel tm : tms)
						tm.addObserver(this);
			}
		}


		@Override
		public void update(Observable observable, Object arg) {
			// Null until inputChanged has run once.
			if (tableViewer != null){
		        tableViewer.refresh();
			}

		}
	}
	
	
	/**
	 * Builds one TableModel per combo label into an array of size 0 + 2, storing each new combo in
	 * a fresh _comboPar array; combo 0 gets the type names and combo 1 the names of the current
	 * content list.
	 */
	private TableModel[] createModel(final Table table) {
		final TableModel[] elements = new TableModel[_parItemSpin.length + _parItemCombo.length];
		_comboPar = new Combo[_parItemCombo.length];
		
		for (int intCombo = 0; intCombo < _parItemCombo.length; ++intCombo) {
			switch (intCombo) {
			// The default label shares case 0's branch; only indexes 0 and 1 occur because
			// _parItemCombo has two entries.
			default:
			case 0:
				elements[intCombo] = createComboElement(table, intCombo, _parItemCombo[intCombo],  
						Einheit.KEIN, Tools.bestimmeObjektNamen(_listeMoeglicherWZGTypen, true));
				break;
			case 1:
				elements[intCombo] = createComboElement(table, intCombo, _parItemCombo[intCombo],  
						Einheit.KEIN, Tools.bestimmeObjektNamen(_listMoeglicheInhalte, true));
				
				break;
			}
		}

		// Attached after the loop because the combos only exist once createComboElement has run;
		// choosing a type reloads combo 1 and resets it to index 0, dropping any earlier content
		// choice.
		_comboPar[0].addSelectionListener(new SelectionListener() {
			
			public void widgetSelected(SelectionEvent e) {
				SystemObject typ = bestimmeWZGTyp();
				aktualisiereMoeglicheBilder(typ);
			}
			
			public void widgetDefaultSelected(SelectionEvent e) {
			}
		});
		
		return elements;
	}

	
	/**
	 * Creates three composites as direct children of the table, one each for the label, the combo
	 * and an empty label; they stay unplaced until the label provider positions them with
	 * TableEditors.
	 */
	private TableModel createComboElement(final Table table, final int intCombo, final String item,
			Einheit einheit, List<String> anzeigeQuerschnitte) {
		
		final GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);				
		comp0.setLayout(new GridLayout());
		
		final Label label;				
		label = new Label(comp0, SWT.NONE);
		label.setText(item);

		final GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.END;
		
		final GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = SWT.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;
		
		Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);				
		comp1.setLayout(new GridLayout());
		// Writes into _comboPar at intCombo, so createModel must allocate the array before calling
		// this method.
		_comboPar[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboPar[intCombo].setLayoutData(gdTableItem);
		
		
		// Copies the names into an array because Combo.setItems takes a String array.
		String[] t = new String[anzeigeQuerschnitte.size()];
		
		for (int i = 0; i < anzeigeQuerschnitte.size(); ++i) {
			t[i] = anzeigeQuerschnitte.get(i);
		}
		_comboPar[intCombo].setItems(t);
		_comboPar[intCombo].select(0); // Default "undefiniert"
		
		final GridData gd2 = new GridData();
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
		
		return new TableModel(comp0, comp1, comp2);
	}
	

	@SuppressWarnings("unused")
	private TableModel createModelElement(final Table table, final int intSpinner, final String item,
			Einheit einheit) {
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		final GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;
		comp0.setLayoutData(gd0);				
		comp0.setLayout(new GridLayout());
		final Label label;				
		label = new Label(comp0, SWT.NONE);
		label.setText(item);
						
		Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		final GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.END;					
		comp1.setLayoutData(gd1);				
		comp1.setLayout(new GridLayout());
		_spinnerPar[intSpinner] = new Spinner(comp1, SWT.BORDER);
		GridData gdSpinner = new GridData();
		gdSpinner.horizontalAlignment = SWT.FILL;
		gdSpinner.grabExcessHorizontalSpace = true;
		gdSpinner.verticalAlignment = GridData.CENTER;

		_spinnerPar[intSpinner].setLayoutData(gdSpinner);
	
		Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		final GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.verticalAlignment = GridData.CENTER;
		gd2.grabExcessVerticalSpace = true;
		comp2.setLayoutData(gd2);			
		comp2.setLayout(new GridLayout());
		new Label(comp2, SWT.NONE);
		
		return new TableModel(comp0, comp1, comp2);
	}


	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	public Spinner getSpinner(int index){
		return _spinnerPar[index];
	}	
	
	/**
	 * Index 0 is the type combo and index 1 the content combo.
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
	 * Cell editing support for table
	 * 
	 *
	 */
	private class MyCellLabelProvider extends CellLabelProvider {
	    public MyCellLabelProvider() {
	    }

	    @Override
	    public void update(ViewerCell cell) {
	        //get the TableItem's cell
	    	TableItem item = (TableItem) cell.getItem();
	        //destroy previous editor if there is one
	        if (item.getData("EDITOR" + cell.getColumnIndex()) != null){
	            TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
	            // Disposing a TableEditor detaches it without disposing its control, so the model
	            // composite survives and is re-placed below.
	            editor.dispose();
	        }
	        //create an editor
	        int cnt = cell.getColumnIndex();
	        // JFace stores the element returned by getElements as the item data, here a
	        // TableModel.
	        TableModel model = (TableModel) item.getData();
	        Composite comp = null;
	        switch (cnt) {
	            case 0:
	            	comp = model.getBezeichnung();
	            	break;
	            case 1:
	                comp = model.getAttribut();
	                break;
	        }


	        //create a TableEditor on the cell
	        TableEditor editor = new TableEditor(item.getParent());
	        // Stretches the composite across the full width of the cell.
	        editor.grabHorizontal = true;
	        //register editor with the item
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

	
	public void refresh() {
		if (_tvParameter != null)
			_tvParameter.refresh();
	}


	/**
	 * Writes the type chosen in combo 0 to the rule, then resolves combo 1's name against
	 * _listMoeglicheInhalte; the undefined entry or an unmatched name yields an empty WVZInhalt,
	 * otherwise one wrapping the matched object.
	 */
	public void uebernehmeDaten() {
		
		SystemObject so = bestimmeWZGTyp();
		_aktuell.setAlternativerAnzeigenTyp(so);
		
		// Reset so that an undefined selection falls through to the empty content below.
		so = null;

        Combo cb = _comboPar[1];
		// Uses the text of combo 1, which is its selected item; the combo is read-only.
		String selected = cb.getText();
		if (!selected.equals(Tools._undefiniert)) {

			// Inhalt 
			for (SystemObject so1 : _listMoeglicheInhalte) {
				
				// No break, so among objects with the same name the last one in the list wins.
				if ((Tools.getName(so1) != null) && Tools.getName(so1).equals(selected)) {
					so = so1;
				}
			}
		}
		if (so != null) {
			_aktuell.setAlternativerAnzeigenInhalt(new WVZInhalt(so));
		} else {
			_aktuell.setAlternativerAnzeigenInhalt(new WVZInhalt());
		}
	}	
	
	
	/**
	 * Maps the name selected in combo 0 back to an object in _listeMoeglicherWZGTypen; returns
	 * null for the undefined entry or when no name matches.
	 */
	private SystemObject bestimmeWZGTyp() {
		SystemObject so = null;
		final Combo cb = _comboPar[0];
		// This throws if combo 0 has no selection.
		final String selected = cb.getItem(cb.getSelectionIndex());
		if (!selected.equals(Tools._undefiniert)) {
			for (SystemObject so1 : _listeMoeglicherWZGTypen) {
				if ((Tools.getName(so1) != null) && Tools.getName(so1).equals(selected)) {
					so = so1;
				}
			}
		}
		
		if (so != null) {
			// Prints the resolved type name to standard output.
			System.out.println("CompositeParameterAlternativerInhalt.bestimmeWZGTyp() " + so.getName());
		}
		
		return so;
	}

	
	/**
	 * Loads the contents selectable for the given type, which is null when the type is undefined,
	 * and replaces both _listMoeglicheInhalte and combo 1's items so that later name lookups match
	 * what is shown.
	 */
	private void aktualisiereMoeglicheBilder(final SystemObject wzgTyp) {
		_listMoeglicheInhalte = VerwaltungWvzInhalte.getInstance().getZuSchaltendeWvzInhalte(wzgTyp);

		final List<String> namen = Tools.bestimmeObjektNamen(_listMoeglicheInhalte, true);
		final String[] t = new String[namen.size()];
		for (int i = 0; i < namen.size(); ++i) {
			t[i] = namen.get(i);
		}
		
		_comboPar[1].setItems(t);
		_comboPar[1].select(0); // Default "undefiniert"
	}
}
