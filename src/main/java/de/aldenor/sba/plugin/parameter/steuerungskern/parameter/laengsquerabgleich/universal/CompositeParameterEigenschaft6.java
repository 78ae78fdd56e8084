/*
 * An SWT panel that shows a RegelUniversal rule as a table with one row per entry of its
 * getEigenschaften vector. Each row has a label, a read-only combo of display names and a
 * read-only combo of JaNeinBeliebig keys. The row widgets are real Composites made as children of
 * the table, and MyCellLabelProvider places them into the cells through TableEditor. updateData
 * resizes the row models to the property count and selects the combo entries that match the rule,
 * while uebernehmeDaten copies the current combo texts back into the rule. TableContentProvider
 * observes each row model and refreshes the viewer when a model notifies.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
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
 * universiverzelle gruppe (anzeigen) die sich an eigenschaft orientiert
 *
 */
public class CompositeParameterEigenschaft6 extends Composite
{
	/**
	 * Empty, so getAnzahlSpinnerItems returns 0.
	 */
	private final static String[]	_parItemSpin	= {												};
	
	/**
	 * A single name, so getAnzahlComboBoxItems returns 1 and only index 0 is valid for
	 * getItemComboBoxName.
	 */
	private final static String[]	_parItemCombo	= { "Kriterium"															};
	private Composite				_composite		= null;
	private Group					_groupParameter	= null;
	
	private Composite				_compositeTabelle	= null;
	private Composite				_composite3			= null;
	// panel
	private TableViewer	_tvParameter	= null;	// @jve:decl-index=0:visual-constraint="254,6"
	private Spinner[]				_spinnerPar		= null;
	/**
	 * Indexed by row number, like _comboVergleich; createComboElement stores each row's combo at
	 * that row's index, so 100 is the largest number of rows these arrays can hold.
	 */
	private Combo[]					_comboAnzeige		= new Combo[100];
	private Combo[]					_comboVergleich		= new Combo[100];
	/**
	 * The rule on display; updateData reads its properties into the combos and uebernehmeDaten
	 * writes the combo values back into the same objects.
	 */
	private RegelUniversal			_aktuell			= null;											// @jve:decl-index=0:

	/**
	 * Starts empty rather than null, so the first createModel call takes the "too short" branch
	 * and builds every row.
	 */
	private TableModel[]	_tableModel	= new TableModel[0];		

	/**
	 * Loaded once in the constructor; both the display combo items and the name lookup in
	 * uebernehmeDaten come from this list, so the two stay consistent.
	 */
	private List<SystemObject>	_listMoeglicheAnzeigen	= null; // @jve:decl-index=0:


	CompositeParameterEigenschaft6(Composite parent, int style, RegelUniversal regel)
	{
		super(parent, style);

		// Both fields must be set before initialize, because initialize ends in updateData, which
		// reads _aktuell and builds combos from _listMoeglicheAnzeigen.
		_aktuell = regel;
		_listMoeglicheAnzeigen = Konfig.getInstance().getAnzeigen();

		initialize();
	}

    /**
     * This method initializes this
     *
     */
    private void initialize() {
		GridData gridData1 = new GridData();
		GridLayout gridLayout1 = new GridLayout();
		
        gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        gridData1.grabExcessHorizontalSpace = true;
        gridData1.grabExcessVerticalSpace = true;
        gridData1.heightHint = -1;
        gridData1.widthHint = -1;
        gridData1.horizontalIndent = 0;
        gridData1.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

        gridLayout1.numColumns = 1;
        gridLayout1.makeColumnsEqualWidth = false;
        this.setLayout(gridLayout1);
        this.setLayoutData(gridData1);
        {
            GridLayout gridLayout2 = new GridLayout();
			{
				GridData gridData2 = new GridData();
				gridData2.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
				gridData2.grabExcessHorizontalSpace = true;
				gridData2.grabExcessVerticalSpace = true;
				gridData2.heightHint = -1;
				gridData2.widthHint = -1;
				gridData2.horizontalIndent = 0;
				gridData2.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
				
				_composite = new Composite(this, SWT.NONE);
				_composite.setLayoutData(gridData2);
                
                gridLayout2.numColumns = 1;
                gridLayout2.makeColumnsEqualWidth = false;
                _composite.setLayout(gridLayout2);

				// Created first so the help group sits above the parameter group in the
				// single-column grid.
				erzeugeKommentar();
            }
            // Must run before updateData, because erzeugeTabelle assigns _tvParameter, which
            // updateData dereferences at once.
            createGroupParameter();
            
            updateData();

        }
       
    }

    private void erzeugeKommentar() {
        String kommentar =  "Universalregel Eigenschaft 6:\n\n" +
        					"Ist die Anzeige \"4711\" = ja/nein/beliebig\n\n";

        GridData gridData1 = new GridData();
        gridData1.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        
        Group groupKommentar = new Group(_composite, SWT.NONE);
        FillLayout fillLayout1 = new FillLayout();
        groupKommentar.setLayout(fillLayout1);
        groupKommentar.setLayoutData(gridData1);

        Label text = new Label(groupKommentar, SWT.NONE);
        	text.setText(kommentar);
	}

    /**
	 * dateninterface zum kernalgorithmus
	 * @param regel
	 */
	public void update(final RegelUniversal regel)
	{
		// The combo values of the previous rule are not saved here; call uebernehmeDaten first if
		// edits should be kept.
		_aktuell = regel;

		updateData();
	}

	private int bestimmeAnzahlEingabeFelder()
	{
		// One table row per property of the current rule.
		return _aktuell.getEigenschaften().size();
	}

	private void updateData()
	{
		final Table table = _tvParameter.getTable();
		// Creates or disposes row widgets so the row count equals the property count; rows already
		// present keep their widgets.
		TableModel[] input = createModel(table);
		
		// setInput calls TableContentProvider.inputChanged, which moves the observer registration
		// to the rows in the new array.
		_tvParameter.setInput(input);

		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		
		// Index i reaches the combos of row i, because createModel builds row i's combos at slot i
		// of both arrays.
		for (int i=0; i< eigenschaften.size(); i++){
			
			JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftAnzeige().getVergleich();
			Combo cb = _comboVergleich[i];
			
			// If no item matches, the combo keeps its current selection, which is index 0 for a
			// newly built row; if several items match, the last one is selected.
			for (int k=0; k<cb.getItemCount(); k++){
				
				if (jnb.getKennung().equals(cb.getItem(k))){
					cb.select(k);
				}
			}
			
			SystemObject so = eigenschaften.get(i).getEigenschaftAnzeige().getAnzeige();
			cb = _comboAnzeige[i];
			// A property with no display object is matched against the name Tools._undefiniert
			// instead.
			String kennung = Tools._undefiniert;
			
			if (so != null){
				kennung = Tools.getName(so);
			}
			
			for (int k=0; k<cb.getItemCount(); k++){
				
				if (kennung.equals(cb.getItem(k))){
					cb.select(k);
				}
			}			
		}

        // Refreshing runs MyCellLabelProvider again, which reattaches each row's composites to
        // their cells; layout(true) then redoes the sizes.
        getTvParameter().refresh();
		layout(true);
	}

	/**
	 * This method initializes group	
	 * 	
	 * @return void
	 */
	private void createGroupParameter()
	{
		FillLayout fillLayout2 = new FillLayout();
		fillLayout2.type = SWT.VERTICAL;

		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		_groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter");
		_groupParameter.setLayout(fillLayout2);
		_groupParameter.setLayoutData(gridData2);

        GridLayout gridLayout2 = new GridLayout();
        gridLayout2.numColumns = 1;
        gridLayout2.makeColumnsEqualWidth = false;
        gridLayout2.marginHeight = 5;
        gridLayout2.marginWidth = 5;
        
		// Holds the table; erzeugeTabelle fills it.
		_compositeTabelle = new Composite(_groupParameter, SWT.NONE);
		_compositeTabelle.setLayout(gridLayout2);

		erzeugeTabelle();
	}

	private void erzeugeTabelle()
	{
		GridData gridData = new GridData();

        gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

        FillLayout fillLayout = new FillLayout();
        fillLayout.type = org.eclipse.swt.SWT.HORIZONTAL;
        
        _composite3 = new Composite(_compositeTabelle, SWT.NONE);
        _composite3.setLayout(fillLayout);
        _composite3.setLayoutData(gridData);
        
        // No content is shown yet; rows appear only after updateData calls setInput.
        _tvParameter = new TableViewer(_composite3, SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
        _tvParameter.setContentProvider(new TableContentProvider());
        
        // Column order matters: MyCellLabelProvider chooses each cell's composite by column index
        // 0, 1 or 2.
        TableViewerColumn column1 = new TableViewerColumn(_tvParameter, SWT.NONE);
		
        column1.getColumn().setWidth(100);
		column1.getColumn().setText("Anzeige");
		column1.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column2 = new TableViewerColumn(_tvParameter, SWT.NONE);
		
		column2.getColumn().setWidth(300);
		column2.getColumn().setText("Vergleich Anzeige");
		column2.setLabelProvider(new MyCellLabelProvider());
		
		TableViewerColumn column3 = new TableViewerColumn(_tvParameter, SWT.NONE);

		column3.getColumn().setWidth(100);
		column3.getColumn().setText("Vergleich");
		column3.setLabelProvider(new MyCellLabelProvider());
		
		// Every row gets a fixed height of 29 pixels so the embedded combos fit inside a row.
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {

			@Override
			public void handleEvent(final Event event) {

				// hoehe setzen

				event.height = 29;
			}} );
		
		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * Expects the viewer input to be a TableModel array and acts as an Observer of each element,
	 * so a notification from any row model refreshes the whole viewer.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer
	{
		private TableViewer tableViewer;
		public TableContentProvider(){
		}

		@Override
		public Object[] getElements(final Object inputElement)
		{
			// The input array itself is used as the list of rows, one element per row.
			return (TableModel[])inputElement;
		}

		@Override
		public void dispose()
		{
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput)
		{
			// The viewer is kept so that update can refresh it later.
			this.tableViewer = (TableViewer)viewer;

			// Detaches from the old rows before attaching to the new ones, so rows that were
			// dropped no longer cause refreshes.
			if (oldInput != null)
			{
				for(TableModel tm : (TableModel[])oldInput)
				{
					tm.deleteObserver(this);
				}
			}

			if (newInput != null)
			{
				for (TableModel tm : (TableModel[])newInput)
				{
					tm.addObserver(this);
				}
			}
		}

		/**
		 * The argument is ignored; any notification simply refreshes the viewer.
		 */
		@Override
		public void update(final Observable observable, final Object arg)
		{
			if (tableViewer != null)
			{
				tableViewer.refresh();
			}
		}
	}

	/**
	 * Reuses, grows or shrinks _tableModel to match the property count. Example: with 2 rows and 4
	 * properties, rows 0 and 1 are kept and rows 2 and 3 are built; with 2 rows and 1 property,
	 * row 1's composites are disposed and only row 0 stays.
	 */
	private TableModel[] createModel(final Table table)
	{
		// anzeige bezeichnung mit Combobox für anzeige vorgeben/wählen
		final int benoetigt = bestimmeAnzahlEingabeFelder();

		// With an equal count the same array instance is returned, so the existing widgets and
		// combo selections stay as they are.
		if (_tableModel != null && benoetigt == _tableModel.length)
		{
			return _tableModel;
		}
		else if (_tableModel.length < benoetigt)
		{
			/* unterlänge (neue erzeugen) */
			Vector<TableModel> v = new Vector<TableModel>();
			for (int i = 0; i < _tableModel.length; i++)
			{
				v.add(_tableModel[i]);
			}
			// New rows are built at once because their widgets must exist before the viewer shows
			// them.
			for (int i = _tableModel.length; i < benoetigt; i++)
			{
				/*
				 * Zeile in Tabelle direkt einfügen weil die Grafischen Elemente
				 * gleich benötigt werden
				 */
				TableModel tm = erzeugeVergleichsOperatorInTabelle(table, i);
				v.add(tm);
			}
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++)
			{
				_tableModel[i] = (TableModel)v.get(i);
			}
		}
		else if (_tableModel.length > benoetigt)
		{
			/* überlänge (löschen) */
			for (int i = _tableModel.length - 1; i > benoetigt - 1; i--)
			{
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}
			Vector<TableModel> v = new Vector<TableModel>();

			// The first benoetigt rows are copied into an array of exactly that length.
			for (int i = 0; i < benoetigt; i++)
			{
				v.add(_tableModel[i]);
			}
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++)
			{
				_tableModel[i] = v.get(i);
			}
		}

		return _tableModel;
	}

	/**
	 * erzeugt einen Eintrag in der Tabelle
	 * 
	 * @param table
	 * @return
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(final Table table, final int index)
	{
		List<String> jaNeinBeliebig = new ArrayList<String>();
		
		// Items follow the declaration order of the enum, so the default selection at index 0 is
		// its first constant.
		for (JaNeinBeliebig jnb: JaNeinBeliebig.values()){
			jaNeinBeliebig.add(jnb.getKennung());
		}

		// The label counts rows from 1, so index 0 reads "Anzeige 1".
		return createComboElement(table, index, "Anzeige " + (index + 1),
				jaNeinBeliebig, Tools.bestimmeObjektNamen(_listMoeglicheAnzeigen, true));
	}

	private TableModel createComboElement(final Table table, final int intCombo, final String item, 
			final List<String> jaNeinBeliebig, final List<String> typen)
	{
		GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;
		
		
		// Each cell composite is a child of the table so that TableEditor can position it over a
		// cell; it takes the table's background, and its children inherit it through
		// INHERIT_DEFAULT.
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

		// The display combo is stored at the row's index; select(0) gives a new row its first name
		// until updateData selects a match.
		_comboAnzeige[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboAnzeige[intCombo].setLayoutData(gdTableItem);
		final String[] t = new String[typen.size()];
		for (int i = 0; i < typen.size(); i++)
		{
			t[i] = (String)typen.get(i);
		}
		_comboAnzeige[intCombo].setItems(t);
		_comboAnzeige[intCombo].select(0);

		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.grabExcessVerticalSpace = true;
		gd2.verticalAlignment = GridData.END;

		
		GridData gdTableItem2 = new GridData();
		gdTableItem2.horizontalAlignment = GridData.FILL;
		gdTableItem2.grabExcessHorizontalSpace = true;
		gdTableItem2.verticalAlignment = GridData.CENTER;

		
		Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);
		comp2.setLayout(new GridLayout());

		// Comparison combo of the row, filled with the JaNeinBeliebig keys and starting on the
		// first one.
		_comboVergleich[intCombo] = new Combo(comp2, SWT.BORDER | SWT.READ_ONLY);
		_comboVergleich[intCombo].setLayoutData(gdTableItem2);
		
		final String[] t2 = new String[jaNeinBeliebig.size()];
		
		for (int i = 0; i < jaNeinBeliebig.size(); i++)
		{
			t2[i] = jaNeinBeliebig.get(i);
		}
		_comboVergleich[intCombo].setItems(t2);
		_comboVergleich[intCombo].select(0);

		// The three composites are passed in column order: label, display combo, comparison combo.
		return new TableModel(comp0, comp1, comp2);
	}

	public TableViewer getTvParameter()
	{
		return _tvParameter;
	}

	public Spinner getSpinner(final int index)
	{
		return _spinnerPar[index];
	}

	public Combo getComboBox(final int index)
	{
		// Returns the display combo of the given row.
		return _comboAnzeige[index];
	}

	public String getItemSpinnerName(final int index)
	{
		return _parItemSpin[index];
	}

	public String getItemComboBoxName(final int index)
	{
		return _parItemCombo[index];
	}

	
	/**
	 * setzt die Composite der Zeile als Editor in die jeweilige Zelle
	 */
	private class MyCellLabelProvider extends CellLabelProvider
	{

		@Override
		public void update(final ViewerCell cell)
		{
			// Any editor stored on this item under "EDITOR" plus the column index is disposed
			// first, so repeated refreshes do not stack editors over one cell; disposing a
			// TableEditor leaves its control in place, so the composite is only moved to the new
			// editor.
			TableItem item = (TableItem)cell.getItem();
			if (item.getData("EDITOR" + cell.getColumnIndex()) != null)
			{
				TableEditor editor = (TableEditor)item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}

			final int cnt = cell.getColumnIndex();
			final TableModel model = (TableModel)item.getData();
			Composite comp = null;

			// Column 0 gets the label, 1 the display combo and 2 the comparison combo.
			switch(cnt)
			{
				case 0:
				{
					comp = model.getBezeichnung();
					break;
				}
				case 1:
				{
					comp = model.getAttribut();
					break;
				}
				case 2:
				{
					comp = model.getEinheit();
					break;
				}
				default:
				{
					break;
				}
			}

			final TableEditor editor = new TableEditor(item.getParent());
			// grabHorizontal stretches the composite to the width of the cell.
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			// The editor is saved under the same key that is checked at the start of the next
			// update.
			item.setData("EDITOR" + cnt, editor);
		}
	}

	/**
	 * anzahl der spinnereinträge
	 * @return int
	 */
	public int getAnzahlSpinnerItems()
	{
		return _parItemSpin.length;
	}

	/**
	 * anzahl der comboboxeinträge
	 * @return int
	 */
	public int getAnzahlComboBoxItems()
	{
		return _parItemCombo.length;
	}
	
	/**
	 * wirkt nur weiter an die tabelle
	 */
	public void refresh() {
		
		// Guards calls made before erzeugeTabelle has created the viewer.
		if (_tvParameter != null) {
			_tvParameter.refresh();
		}
	}

	public void uebernehmeDaten() {
		
		// Walks the rule's properties by index and reads the combos of the same row.
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();

		for (int i=0; i<eigenschaften.size(); i++){
			
			// A row with no comparison combo resets its property to BELIEBIG with no display
			// object.
			if (_comboVergleich[i] != null){
				
				// vergleich
				Combo cb = _comboVergleich[i];
				// The text of the selected item is used; the combos are read-only.
				// Rows are created with index 0 selected.
				String selected = cb.getText();
				// getWert turns the selected key text back into an enum value.
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);

				// combo
				SystemObject so = null;
				cb = _comboAnzeige[i];
				selected = cb.getText();
				
				// Tools._undefiniert leaves the display object null; otherwise the last object in
				// the list whose name equals the text is used.
				if (!selected.equals(Tools._undefiniert)){
					
					for (SystemObject s: _listMoeglicheAnzeigen){
						
						if (Tools.getName(s).equals(selected)){
							so = s;
						}						
					}					
				}			

				// Both values are set on the same property object held by _aktuell, so the change
				// is in the rule without any separate save call.
				eigenschaften.get(i).getEigenschaftAnzeige().setVergleich(jnb);
				eigenschaften.get(i).getEigenschaftAnzeige().setAnzeige(so);
				
			} else {
				eigenschaften.get(i).getEigenschaftAnzeige().setVergleich(JaNeinBeliebig.BELIEBIG);
				eigenschaften.get(i).getEigenschaftAnzeige().setAnzeige(null);
			}
		}
	}
}
