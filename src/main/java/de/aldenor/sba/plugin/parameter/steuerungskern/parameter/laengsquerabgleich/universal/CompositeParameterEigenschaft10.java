/*
 * Builds the SWT input form for one universal rule, with one table row per rule property, and
 * copies values between the rule's properties and the row controls. The constructor loads the list
 * of selectable WVZ contents and the "beliebig" object, then builds a comment group and a
 * three-column TableViewer and fills it through updateData. createModel grows or shrinks the row
 * models to match the property count. Each row holds a label, five content combos and one
 * comparison combo; MyCellLabelProvider pins each row's composites into the cells. update(regel)
 * reloads the form, and uebernehmeDaten writes the combo selections back into the current rule.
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
 * Eingabemaske für Eigenschaft 10 einer Universalregel (Ausfall von WVZ Inhalten je Anzeige).
 */
public class CompositeParameterEigenschaft10 extends Composite{
	
	/**
	 * Number of content combos per row; it sets the combo array width, the row height in the
	 * MeasureItem listener and how many contents updateData shows and uebernehmeDaten reads. It
	 * must stay declared above _comboAnzeige, whose initializer reads it.
	 */
	int _anzUVW = 5;
	

	/* Parameterwerte/ Einheiten/ Bezeichnungen */
	private static final String[] _parItemSpin = new String[0];

	/**
	 * Labels served by getItemComboBoxName; _parItemSpin is empty, so getItemSpinnerName has no
	 * valid index.
	 */
	private static final String[] _parItemCombo = new String[] { "Kriterium" };

	/* Controls */
	private Composite _composite;
	private Group _groupParameter;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;
	private TableViewer _tvParameter;

	/* Controls Parameterwerte */
	private Spinner[] _spinnerPar;
	/**
	 * Content combos indexed by row and slot, sized for 100 rows; createComboElement fills a row,
	 * and updateData and uebernehmeDaten read it by the same row index.
	 */
	private Combo[][] _comboAnzeige = new Combo[100][this._anzUVW];
	/**
	 * Yes/no/any comparison combo per row, same row index as _comboAnzeige.
	 */
	private Combo[] _comboVergleich = new Combo[100];
	private RegelUniversal _aktuell;
	/**
	 * Starts empty so the first createModel call builds every row; later calls reuse rows while
	 * the property count is unchanged.
	 */
	private TableModel[] _tableModel = new TableModel[0];

	private List<SystemObject> _listMoeglicheInhalte;
	private SystemObject _beliebig;

	/**
	 * The rule and both content fields are assigned before initialize, because the combo items and
	 * the initial fill built there read them.
	 */
	CompositeParameterEigenschaft10(final Composite parent, final int style, final RegelUniversal regel)
	{
		super(parent, style);
		this._aktuell 				= regel;
		
		VerwaltungWvzInhalte v 		= VerwaltungWvzInhalte.getInstance();
		this._listMoeglicheInhalte 	= v.getZuPruefendeWvzInhalte();
		this._beliebig 				= v.getBeliebig().getAnzeigenInhalt();
		
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize()
	{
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

		final GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		final GridData gridData2 = new org.eclipse.swt.layout.GridData();
		gridData2.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.heightHint = -1;
		gridData2.widthHint = -1;
		gridData2.horizontalIndent = 0;
		gridData2.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		this._composite = new Composite(this, SWT.NONE);
		this._composite.setLayoutData(gridData2);
		this._composite.setLayout(gridLayout);

		// Order matters: createGroupParameter creates _tvParameter, which updateData dereferences
		// immediately.
		erzeugeKommentar();
		createGroupParameter();
		updateData();
		
	}


	/**
	 * Erzeugt das Kommentar mit einer Beschreibung zur Parametrierung
	 * 
	 */
	private void erzeugeKommentar()
	{
		final String kommentar =
				"Universalregel Eigenschaft 10:\n\n" +
				"WVZ Inhalt in [\"U\", \"V\", \"W\"] ausgefallen = ja/nein/beliebig\n\n";

		final GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		final Group groupKommentar = new Group(this._composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);

		final Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}


	/**
	 * Swaps in another rule and rebuilds rows and selections; pending combo edits not saved
	 * through uebernehmeDaten are overwritten.
	 */
	public void update(RegelUniversal regel)
	{
		this._aktuell = regel;
		updateData();
	}
		
	private int bestimmeAnzahlEingabeFelder()
	{
		return this._aktuell.getEigenschaften().size();
	}


	/**
	 * Selects combo items by matching their text; when nothing matches, a combo keeps its previous
	 * selection, and when several match, the last one wins. Example: a property with 2 contents
	 * sets slots 0 and 1 from them and slots 2 to 4 to the "beliebig" name; contents past the
	 * fifth are not shown.
	 */
	private void updateData()
	{
		final Table table = this._tvParameter.getTable();
		final TableModel[] input = createModel(table);
		
		// Setting a new input array makes the content provider move its observer registration from
		// the old models to the new ones.
		_tvParameter.setInput(input);
		
		Vector<UniversalEigenschaften> eigenschaften = this._aktuell.getEigenschaften();
		
		for (int i = 0; i < eigenschaften.size(); i++) {
			
			// Vergleich setzen:
			JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftInhaltAusgefallen().getVergleich();
			Combo cb = _comboVergleich[i];
			
			for (int k = 0; k < cb.getItemCount(); k++)
			{
				if (jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		
			// Ausgefallen setzen:
			List<WVZInhalt> objekte = eigenschaften.get(i).getEigenschaftInhaltAusgefallen().getInhalte();
			
			// auf die Anzahl von grafischen Komponenten reduzieren:
			for (int j = 0; j < objekte.size() && j < _anzUVW; j++) {
				SystemObject so = objekte.get(j).getAnzeigenInhalt();
				cb = _comboAnzeige[i][j];
			
				// A content without a display object is shown under the Tools._undefiniert label.
				String kennung = Tools._undefiniert;
				if (so != null) {
					kennung = Tools.getName(so);
				}
				
				for (int k = 0; k < cb.getItemCount(); k++)
				{
					
					if (kennung.equals(cb.getItem(k))) {
						cb.select(k);
					}
				}
			}
				
			// ansonsten auf Beliebig setzen:
			for (int j = objekte.size(); j < _anzUVW; j++) {
				SystemObject so = this._beliebig;
				cb = _comboAnzeige[i][j];
			
				String kennung = Tools._undefiniert;
				if (so != null) {
					kennung = Tools.getName(so);
				}
				
				for (int k = 0; k < cb.getItemCount(); k++)
				{
					
					if (kennung.equals(cb.getItem(k))) {
						cb.select(k);
					}
				}
			}
		
		}
		
		// The refresh reruns MyCellLabelProvider, and layout(true) re-lays out this composite
		// after rows were added or removed.
		getTvParameter().refresh();
		layout(true);
	}
	
	
	
	/**
	 * This method initializes groupParameter
	 *
	 */
	private void createGroupParameter()
	{
		final FillLayout fillLayout2 = new FillLayout();
		fillLayout2.type = org.eclipse.swt.SWT.VERTICAL;
		final org.eclipse.swt.layout.GridData gridData2 = new org.eclipse.swt.layout.GridData();
		gridData2.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		this._groupParameter = new Group(this._composite, SWT.NONE);
		this._groupParameter.setText("Parameter");
		this._groupParameter.setLayout(fillLayout2);
		this._groupParameter.setLayoutData(gridData2);

		final GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		this._compositeTabelle = new Composite(this._groupParameter, SWT.NONE);
		this._compositeTabelle.setLayout(gridLayout);
		
		erzeugeTabelle();
	}


	/**
	 * This method initializes a TableViewer
	 *
	 */
	private void erzeugeTabelle()
	{
		final GridData gridData = new org.eclipse.swt.layout.GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		final FillLayout fillLayout = new FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.HORIZONTAL;

		this._composite3 = new Composite(this._compositeTabelle, SWT.NONE);
		this._composite3.setLayout(fillLayout);
		this._composite3.setLayoutData(gridData);

		// The cells show embedded controls, so selection highlighting is hidden.
		this._tvParameter = new TableViewer(this._composite3, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		this._tvParameter.setContentProvider(new TableContentProvider());
		
		TableViewerColumn column1 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column1.getColumn().setWidth(100);
		column1.getColumn().setText("Anzeige");
		column1.setLabelProvider(new MyCellLabelProvider());
		
		final TableViewerColumn column2 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column2.getColumn().setWidth(350);
		column2.getColumn().setText("WVZ Inhalt");
		column2.setLabelProvider(new MyCellLabelProvider());

		final TableViewerColumn column3 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column3.getColumn().setWidth(100);
		column3.getColumn().setText("Vergleich");
		column3.setLabelProvider(new MyCellLabelProvider());
		
		// Zeilenhöhe so wählen, dass alle Anzeige-Auswahlfelder Platz haben
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = CompositeParameterEigenschaft10.this._anzUVW * 29;
			}
		});
		
		this._tvParameter.getTable().setLinesVisible(true);
		this._tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * Supplies the TableModel array as rows and observes each model, so any notification from a
	 * row model refreshes the whole viewer.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer
	{
		private TableViewer tableViewer;

		@Override
		public Object[] getElements(Object inputElement)
		{
			return (TableModel[]) inputElement;
		}

		@Override
		public void dispose()
		{}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput)
		{
			// Kept so update can refresh the viewer later, since the Observer callback does not
			// receive it.
			this.tableViewer = (TableViewer) viewer;
			if (oldInput != null)
			{
				final TableModel[] tms = (TableModel[]) oldInput;
				if (tms != null)
				{
					for (final TableModel tm : tms)
					{
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null)
			{
				final TableModel[] tms = (TableModel[]) newInput;
				if (tms != null)
				{
					for (final TableModel tm : tms)
					{
						tm.addObserver(this);
					}
				}
			}
		}

		@Override
		public void update(Observable observable, Object data)
		{
			if (this.tableViewer != null)
			{
				this.tableViewer.refresh();
			}
		}
	}
	
	/**
	 * @param table Tabelle, in der die Steuerelemente angelegt werden
	 * @return Strukturiertes Modell, welches die Parameter speichert (in der richtigen Reihenfolge)
	 */
	private TableModel[] createModel(Table table)
	{
		
		// wieviele Zeilen sollen dargestellt werden ?
		int benoetigt = bestimmeAnzahlEingabeFelder();
		
		if ((this._tableModel != null) && (benoetigt == this._tableModel.length))
		{
			return this._tableModel;
		}
		
		if (this._tableModel.length < benoetigt)
		{
			
			Vector<TableModel> v = new Vector<TableModel>();
			
			for (int i = 0; i < this._tableModel.length; i++)
			{
				v.add(this._tableModel[i]);
			}
			
			for (int i = this._tableModel.length; i < benoetigt; i++)
			{
				v.add(erzeugeVergleichsOperatorInTabelle(table, i));
			}
			
			
			this._tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++)
			{
				this._tableModel[i] = v.get(i);
			}
			
			
		} else if (this._tableModel.length > benoetigt)
		{
			
			// für alle Einträge in TableModel Steuerelemente löschen:
			for(int i=this._tableModel.length-1; i>benoetigt-1; i--)
			{
				// Disposing the three composites also disposes their child combos and label,
				// removing them from the table.
				this._tableModel[i].getEinheit().dispose();
				this._tableModel[i].getAttribut().dispose();
				this._tableModel[i].getBezeichnung().dispose();
			}
			
			Vector<TableModel> v = new Vector<TableModel>();
			
			for (int i = 0; i < benoetigt; i++)
			{
				v.add(this._tableModel[i]);
			}
			
			this._tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++)
			{
				this._tableModel[i] = v.get(i);
			}
		}
		
		return this._tableModel;
	}


	/**
	 * Comparison items follow the declaration order of JaNeinBeliebig, so index 0, the initial
	 * selection, is its first constant.
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(Table table, int index)
	{
		List<String> jaNeinBeliebig = new ArrayList<String>();
		for (JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			jaNeinBeliebig.add( jnb.getKennung() );
		}
		
		final TableModel modell = createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig, Tools.bestimmeObjektNamen(this._listMoeglicheInhalte, true));
		return modell;
	}
	
	
	/**
	 * Creates the three cell composites of a row as children of the table itself; they are placed
	 * over their cells only later, by TableEditor in MyCellLabelProvider. Every combo starts at
	 * index 0, so each has a selection that uebernehmeDaten can read, provided its item list is
	 * not empty.
	 */
	private TableModel createComboElement(Table table, int intCombo, String item, List<String> jaNeinBeliebig, List<String> typen)
	{
		final GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;

		final Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());
		final Label label = new Label(comp0, SWT.NONE);
		label.setText(item);

		final GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.END;

		final Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());
		
		for (int j = 0; j < _anzUVW; j++) {
			final GridData gdTableItem = new GridData();
			gdTableItem.horizontalAlignment = GridData.FILL;
			gdTableItem.grabExcessHorizontalSpace = true;
			gdTableItem.verticalAlignment = GridData.CENTER;
			this._comboAnzeige[intCombo][j] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
			this._comboAnzeige[intCombo][j].setLayoutData(gdTableItem);
			
			// The content names are copied once per combo, so all five slots offer the same list.
			String[] t = new String[typen.size()];
			for (int i=0; i < typen.size(); i++) {
				t[i] = typen.get(i);
			}
			
			this._comboAnzeige[intCombo][j].setItems(t);
			this._comboAnzeige[intCombo][j].select(0);
		}

		final GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.grabExcessVerticalSpace = true;
		gd2.verticalAlignment = GridData.END;

		final GridData gdTableItem2 = new GridData();
		gdTableItem2.horizontalAlignment = GridData.FILL;
		gdTableItem2.grabExcessHorizontalSpace = true;
		gdTableItem2.verticalAlignment = GridData.CENTER;
		
		final Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);
		comp2.setLayout(new GridLayout());
				
		this._comboVergleich[intCombo] = new Combo(comp2, SWT.BORDER | SWT.READ_ONLY);
		this._comboVergleich[intCombo].setLayoutData(gdTableItem2);
		
		String[] t2 = new String[jaNeinBeliebig.size()];
		for (int i=0; i < jaNeinBeliebig.size(); i++) {
			t2[i] = jaNeinBeliebig.get(i);
		}
		
		this._comboVergleich[intCombo].setItems(t2);
		this._comboVergleich[intCombo].select(0);
		
		// The cell provider reads these back through getBezeichnung, getAttribut and getEinheit
		// for columns 0, 1 and 2.
		final TableModel modell = new TableModel(comp0, comp1, comp2);
		return modell;
	}
	

	public TableViewer getTvParameter()
	{
		return this._tvParameter;
	}

	public Spinner getSpinner(int index)
	{
		return this._spinnerPar[index];
	}

	public String getItemSpinnerName(int index)
	{
		return CompositeParameterEigenschaft10._parItemSpin[index];
	}

	public String getItemComboBoxName(int index)
	{
		return CompositeParameterEigenschaft10._parItemCombo[index];
	}

	/**
	 * Places a row's composite into its cell on every viewer update. The editor stored under
	 * "EDITOR" plus the column index is disposed first, so repeated refreshes do not stack editors
	 * on one cell. Only columns 0 to 2 get a composite; any other index would pass null.
	 */
	private class MyCellLabelProvider extends CellLabelProvider
	{
		@Override
		public void update(ViewerCell cell)
		{
			final TableItem item = (TableItem) cell.getItem();
			if (item.getData("EDITOR" + cell.getColumnIndex()) != null)
			{
				final TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}
			final int cnt = cell.getColumnIndex();
			final TableModel model = (TableModel) item.getData();
			Composite comp = null;
			switch (cnt)
			{
			case 0:
				comp = model.getBezeichnung();
				break;
			case 1:
				comp = model.getAttribut();
				break;
			case 2:
				comp = model.getEinheit();
				break;
			default:
				break;
			}
			final TableEditor editor = new TableEditor(item.getParent());
			editor.grabHorizontal = true;			
			editor.setEditor(comp, item, cnt);
			item.setData("EDITOR" + cnt, editor);
		}
	}

	public int getAnzahlSpinnerItems()
	{
		return CompositeParameterEigenschaft10._parItemSpin.length;
	}

	public int getAnzahlComboBoxItems()
	{
		return CompositeParameterEigenschaft10._parItemCombo.length;
	}

	public void refresh()
	{
		if (this._tvParameter != null)
		{
			this._tvParameter.refresh();
		}
	}
	

	/**
	 * Rebuilds each property's comparison and content list from the combos. Each of the five slots
	 * is looked up by name in the selectable contents, and the last match wins. A slot showing
	 * Tools._undefiniert, or with no match, yields the "beliebig" placeholder, which isBeliebig
	 * leaves out of the list. So five slots where only two name real contents produce a
	 * two-element list.
	 */
	public void uebernehmeDaten()
	{
		Vector<UniversalEigenschaften> eigenschaften = this._aktuell.getEigenschaften();
		
		for (int i = 0; i < eigenschaften.size(); i++) {
			
			if (this._comboVergleich[i] != null)
			{
				Combo cb = this._comboVergleich[i];
				// Relies on a selection existing, which the select(0) at creation provides, since
				// getItem rejects index -1.
				String selected = cb.getItem( cb.getSelectionIndex() );
				
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert( selected );
				
				List<WVZInhalt> inhalte = new ArrayList<WVZInhalt>();
				
				for (int j = 0; j < this._anzUVW; j++) {
					SystemObject so = null;
					cb = this._comboAnzeige[i][j];
					selected = cb.getItem( cb.getSelectionIndex() );
					if (!selected.equals(Tools._undefiniert)) {
						for (SystemObject so1 : this._listMoeglicheInhalte) {
							if (Tools.getName(so1).equals(selected)) {
								so = so1;
							}
						}
					}
			
					// The placeholder is the default and is replaced only when a content object
					// was found.
					WVZInhalt x = VerwaltungWvzInhalte.getInstance().getWvzInhaltBeliebig();
					if (so != null)
					{
						x = new WVZInhalt(so);
					}
					
					if (!x.isBeliebig()) {
						inhalte.add(x);
					}					
				}
				
				eigenschaften.get(i).getEigenschaftInhaltAusgefallen().setVergleich(jnb);
				eigenschaften.get(i).getEigenschaftInhaltAusgefallen().setInhalte(inhalte);
				
			} else
			{
				// Rows without a comparison combo are reset to BELIEBIG with no contents, so each
				// property gets a defined value.
				eigenschaften.get(i).getEigenschaftInhaltAusgefallen().setVergleich(JaNeinBeliebig.BELIEBIG);
				eigenschaften.get(i).getEigenschaftInhaltAusgefallen().setInhalte(new ArrayList<WVZInhalt>());
			}
			
		}
		
	}
	
	
}
