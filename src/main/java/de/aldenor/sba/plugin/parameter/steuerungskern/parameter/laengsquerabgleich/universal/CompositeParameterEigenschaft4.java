/*
 * Builds an SWT panel that edits two values for each property of a RegelUniversal: whether it has
 * no successor (yes/no/any), and the successor kind. A fixed explanatory label sits above a JFace
 * table with one row per UniversalEigenschaften. Each row embeds a label and two read-only combos
 * filled from the JaNeinBeliebig and VorgaengerNachfolgerArt values. updateData builds or resizes
 * the row models and selects the combo items that match the rule's current values, and
 * uebernehmeDaten writes the selections back into each property's getEigenschaftNachfolger. Row
 * widgets live in TableModel objects that persist across updates, and a cell label provider
 * rehosts them in the table through TableEditor instances on each refresh.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.sba.plugin.parameter.steuerungskern.daten.VorgaengerNachfolgerArt;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal.eigenschaften.UniversalEigenschaften;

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
 * Composite für die Auswahl einer Universal-Eigenschaft 4 (Auswahl, ob kein Nachfolger hat)
 */
public class CompositeParameterEigenschaft4 extends Composite {

	/**
	 * Composite-Objekt.
	 */
	private Composite _composite;

	private static final String[] _parItemSpin = {};

	/**
	 * Names of the combo-box parameters reported through getItemComboBoxName and
	 * getAnzahlComboBoxItems; the single entry makes that count one.
	 */
	private static final String[] _parItemCombo = { "Kriterium", };

	private Group _groupParameter;

	private Composite _compositeTabelle = null;

	private Composite _composite3 = null;

	private TableViewer _tvParameter;

	private Spinner[] _spinnerPar;

	/**
	 * Art combo of each table row, indexed by row number; filled by createComboElement and read by
	 * updateData, uebernehmeDaten and getComboBox. The array has 100 slots, so row indices must
	 * stay below 100.
	 */
	private Combo[] _comboArt = new Combo[100];

	/**
	 * Vergleich combo of each table row, with the same indexing and 100-slot bound as _comboArt; a
	 * null slot tells uebernehmeDaten that no row was built for that index.
	 */
	private Combo[] _comboVergleich = new Combo[100];

	/**
	 * Rule being edited; must be non-null whenever updateData or uebernehmeDaten run, since both
	 * read its property vector.
	 */
	private RegelUniversal _aktuell;

	/**
	 * Row models kept between updates so existing row widgets are reused; starts empty and is
	 * resized by createModel to match the property count.
	 */
	private TableModel[] _tableModel = new TableModel[0];

	/**
	 * Constructor
	 * 
	 * @param parent
	 *            - Parent Composite
	 * @param style
	 *            - SWT-Style
	 * @param regel
	 *            - Aktuell zu bearbeitene Regel
	 */
	CompositeParameterEigenschaft4(final Composite parent, final int style, final RegelUniversal regel) {
		super(parent, style);
		// Must be assigned before initialize, because initialize ends with updateData, which sizes
		// the table from this rule's properties.
		_aktuell = regel;
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridData gridDataOuter = new GridData();
		gridDataOuter.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataOuter.grabExcessHorizontalSpace = true;
		gridDataOuter.grabExcessVerticalSpace = true;
		gridDataOuter.heightHint = -1;
		gridDataOuter.widthHint = -1;
		gridDataOuter.horizontalIndent = 0;
		gridDataOuter.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridDataOuter);

		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;

		GridData gridDataInner = new GridData();
		gridDataInner.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataInner.grabExcessHorizontalSpace = true;
		gridDataInner.grabExcessVerticalSpace = true;
		gridDataInner.heightHint = -1;
		gridDataInner.widthHint = -1;
		gridDataInner.horizontalIndent = 0;
		gridDataInner.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		this._composite = new Composite(this, SWT.NONE);
		this._composite.setLayoutData(gridDataInner);
		this._composite.setLayout(gridLayout);

		erzeugeKommentar();

		// The parameter group creates _tvParameter, which updateData reads next, so this call has
		// to come first.
		createGroupParameter();

		updateData();
	}

	private void erzeugeKommentar() {
		String kommentar = "Universalregel Eigenschaft 4:\n\n"
				+ "Hat keinen Nachfolger = ja/nein/beliebig\n\n";

		GridData gridDataKommentar = new GridData();
		gridDataKommentar.horizontalAlignment = SWT.FILL;

		Group groupKommentar = new Group(this._composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridDataKommentar);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Datenmodell setzen
	 * @param regel zu bearbeitende Regel
	 */
	public void update(final RegelUniversal regel) {
		// Replacing the rule does not rebuild the table: updateData reuses, appends or disposes
		// rows until their count matches the new rule, then reselects the combos from its values.
		_aktuell = regel;

		updateData();
	}

	private int bestimmeAnzahlEingabeFelder() {
		// One table row per property of the current rule.
		return _aktuell.getEigenschaften().size();
	}
	
	private void updateData() {
		Table table = _tvParameter.getTable();

		// createModel returns the cached array when the size is unchanged; setInput still hands it
		// to the content provider, which re-registers itself as observer on each model.
		TableModel[] input = createModel(table);
		_tvParameter.setInput(input);

		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		JaNeinBeliebig jnb;
		VorgaengerNachfolgerArt art;
		// Row i is paired with property i, relying on createModel having produced exactly as many
		// rows as there are properties.
		for (int i = 0; i < eigenschaften.size(); i++) {
			jnb = eigenschaften.get(i).getEigenschaftNachfolger().getVergleich();
			Combo cb = _comboVergleich[i];
			// Selects the item whose text equals the value's Kennung. Without a match the previous
			// selection stays (item 0 for a new row); the loop does not stop at a match, so with
			// duplicate texts the later item would win.
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
			
			art = eigenschaften.get(i).getEigenschaftNachfolger().getArt();
			cb = _comboArt[i];
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (art.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		}
		
		// The refresh makes MyCellLabelProvider re-attach each row's composites to their cells;
		// layout(true) then recomputes the sizes of the changed children.
		getTvParameter().refresh();
		this.layout(true);
	}

	/**
	 * This method initializes the parameter group.
	 */
	private void createGroupParameter() {
		FillLayout fillLayoutGroup = new FillLayout();
		fillLayoutGroup.type = org.eclipse.swt.SWT.VERTICAL;

		GridData gridDataGroup = new GridData();
		gridDataGroup.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;
		gridDataGroup.grabExcessVerticalSpace = true;
		gridDataGroup.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		this._groupParameter = new Group(this._composite, SWT.NONE);
		this._groupParameter.setText("Parameter");
		this._groupParameter.setLayout(fillLayoutGroup);
		this._groupParameter.setLayoutData(gridDataGroup);

		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		gridLayout.marginHeight = 5;
		gridLayout.marginWidth = 5;

		this._compositeTabelle = new Composite(this._groupParameter, SWT.NONE);
		this._compositeTabelle.setLayout(gridLayout);

		erzeugeTabelle();
	}

	private void erzeugeTabelle() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;

		FillLayout fillLayout = new FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.HORIZONTAL;

		this._composite3 = new Composite(this._compositeTabelle, SWT.NONE);
		this._composite3.setLayout(fillLayout);
		this._composite3.setLayoutData(gridData);

		this._tvParameter = new TableViewer(this._composite3, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		this._tvParameter.setContentProvider(new TableContentProvider());

		// All three columns use the same label-provider class, which picks the composite by column
		// index, so the column order must match the switch in MyCellLabelProvider.update.
		TableViewerColumn column1 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column1.getColumn().setWidth(100);
		column1.getColumn().setText("Attribut"); //$NON-NLS-1$
		column1.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column2 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column2.getColumn().setWidth(100);
		column2.getColumn().setText("Art"); //$NON-NLS-1$
		column2.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column3 = new TableViewerColumn(this._tvParameter, SWT.NONE);
		column3.getColumn().setWidth(100);
		column3.getColumn().setText("Vergleich"); //$NON-NLS-1$
		column3.setLabelProvider(new MyCellLabelProvider());

		// Every row is forced to a height of 29 pixels so the composites holding a combo fit
		// inside the cell instead of being cut to the default text height.
		this._tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {

			public void handleEvent(final Event event) {
				event.height = 29;
			}
		});

		this._tvParameter.getTable().setLinesVisible(true);
		this._tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * Feeds the TableModel array to the viewer and refreshes the whole viewer whenever any model
	 * it observes notifies its observers.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;

		@Override
		public Object[] getElements(final Object inputElement) {
			// The input is the TableModel array set in updateData, returned as is, so row order
			// equals property order.
			return (TableModel[]) inputElement;
		}

		@Override
		public void dispose() {

		}

		@Override
		public void inputChanged(final Viewer v, final Object oldInput, final Object newInput) {
			// Observer registration moves from the old input's models to the new input's; when the
			// same array is passed again it is removed and re-added, leaving one registration per
			// model.
			this.tableViewer = (TableViewer) v;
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
		public void update(final Observable o, final Object arg) {
			// Notifications arriving before inputChanged has stored the viewer are ignored.
			if (this.tableViewer != null) {
				this.tableViewer.refresh();
			}
		}
	}

	/**
	 * Resizes the row-model array to the property count and returns it. With an unchanged size the
	 * cached array comes back with no widget work. Growing keeps existing rows and appends new
	 * ones: 2 rows and 4 properties keep rows 0 and 1 and build rows 2 and 3, labeled "Anzeige 3"
	 * and "Anzeige 4". Shrinking disposes surplus rows from the last index down: 4 rows and 1
	 * property dispose rows 3, 2 and 1.
	 */
	private TableModel[] createModel(final Table table) {
		int benoetigt = bestimmeAnzahlEingabeFelder();
		
		if ((_tableModel != null) && (benoetigt == _tableModel.length)) {
			return _tableModel;
		}

		if (_tableModel.length < benoetigt) { // Elemente hinzufügen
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
		else if (_tableModel.length > benoetigt) { // Elemente entfernen
			// Disposing the three composites of a row also disposes the label and combos inside
			// them.
			for (int i = _tableModel.length - 1; i > benoetigt - 1; i--) {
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
	 * Collects the Kennung strings of all JaNeinBeliebig and VorgaengerNachfolgerArt values in
	 * enum order and builds one row from them, labeled with its one-based number.
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(final Table table, final int index) {
		/**
		 * Definition der ComboBox-Inhalte für Vergleichswert und Art
		 * aus den jeweiligen Aufzählungen.
		 */
		List<String> jaNeinBeliebig = new ArrayList<String>();
		for( JaNeinBeliebig jnb : JaNeinBeliebig.values() ){
			jaNeinBeliebig.add( jnb.getKennung() );
		}
		
		List<String> arten = new ArrayList<String>();
		for( VorgaengerNachfolgerArt art : VorgaengerNachfolgerArt.values() ){
			arten.add( art.getKennung() );
		}

		/**
		 * Erzeugung der ComboBoxElemente für die Zeile in der Tabelle.
		 */
		return createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig, arten );
	}

	/**
	 * Erzeugung einzelnen Elementes einer ComboBox in der Tabelle
	 * 
	 * @param table Tabelle
	 * @param intCombo Elementnummer
	 * @param item Bezeichner für Zeile
	 * @param jaNeinBeliebig Liste der Werte (ja/nein/beliebig)
	 * @param typen EInträge im ComboBoxfeld für die Zeile "Art"
	 * @return Modell der Tabelle
	 */
	private TableModel createComboElement(final Table table, final int intCombo, final String item,
			final List<String> jaNeinBeliebig, final List<String> typen) {
		GridData gdLabel = new GridData();
		gdLabel.horizontalAlignment = GridData.CENTER;
		gdLabel.grabExcessHorizontalSpace = true;
		gdLabel.verticalAlignment = GridData.CENTER;
		gdLabel.grabExcessVerticalSpace = true;

		// All three composites are children of the table itself, as TableEditor requires; they
		// appear in the cells only once MyCellLabelProvider attaches them.
		Composite compLabel = new Composite(table, SWT.NONE);
		compLabel.setBackground(table.getBackground());
		// INHERIT_DEFAULT lets the label and combo children paint with the table's background set
		// just above.
		compLabel.setBackgroundMode(SWT.INHERIT_DEFAULT);

		compLabel.setLayoutData(gdLabel);
		compLabel.setLayout(new GridLayout());

		Label label = new Label(compLabel, SWT.NONE);
		label.setText(item);

		/**
		 * Erzeugung ComboBox für Art der Komponente
		 */
		GridData gdArtOuter = new GridData();
		gdArtOuter.horizontalAlignment = GridData.CENTER;
		gdArtOuter.grabExcessHorizontalSpace = true;
		gdArtOuter.grabExcessVerticalSpace = true;
		gdArtOuter.verticalAlignment = GridData.END;

		GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = SWT.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite compArt = new Composite(table, SWT.NONE);
		compArt.setBackground(table.getBackground());
		compArt.setBackgroundMode(SWT.INHERIT_DEFAULT);

		compArt.setLayoutData(gdArtOuter);
		compArt.setLayout(new GridLayout());

		// Stored under the row index so updateData and uebernehmeDaten can reach the combo by
		// property index.
		this._comboArt[intCombo] = new Combo(compArt, SWT.BORDER | SWT.READ_ONLY);
		this._comboArt[intCombo].setLayoutData(gdTableItem);

		String[] artItems = new String[typen.size()];
		for( int i = 0; i < typen.size(); i++){
			artItems[i] = typen.get(i);
		}
		this._comboArt[intCombo].setItems(artItems);
		// Selecting item 0 gives each new row a selection before updateData sets the real value;
		// uebernehmeDaten depends on a selection being present when it reads getSelectionIndex.
		this._comboArt[intCombo].select(0);

		/**
		 * Erzeugung ComboBox für Vergleichswert
		 */

		GridData gdVergleichOuter = new GridData();
		gdVergleichOuter.horizontalAlignment = GridData.CENTER;
		gdVergleichOuter.grabExcessHorizontalSpace = true;
		gdVergleichOuter.grabExcessVerticalSpace = true;
		gdVergleichOuter.verticalAlignment = GridData.END;

		GridData gdTableItem2 = new GridData();
		gdTableItem2.horizontalAlignment = SWT.FILL;
		gdTableItem2.grabExcessHorizontalSpace = true;
		gdTableItem2.verticalAlignment = GridData.CENTER;

		Composite compVergleich = new Composite(table, SWT.NONE);
		compVergleich.setBackground(table.getBackground());
		compVergleich.setBackgroundMode(SWT.INHERIT_DEFAULT);

		compVergleich.setLayoutData(gdVergleichOuter);
		compVergleich.setLayout(new GridLayout());

		this._comboVergleich[intCombo] = new Combo(compVergleich, SWT.BORDER | SWT.READ_ONLY);
		this._comboVergleich[intCombo].setLayoutData(gdTableItem2);

		String[] vergleichItems = new String[jaNeinBeliebig.size()];
		for( int i = 0; i < jaNeinBeliebig.size(); i++){
			vergleichItems[i] = jaNeinBeliebig.get(i);
		}
		this._comboVergleich[intCombo].setItems(vergleichItems);
		this._comboVergleich[intCombo].select(0);

		// The composites are passed in row order label, Art, Vergleich; MyCellLabelProvider reads
		// them back through getBezeichnung, getAttribut and getEinheit for columns 0, 1 and 2.
		return new TableModel(compLabel,compArt,compVergleich);
	}

	public TableViewer getTvParameter() {
		return this._tvParameter;
	}

	public Spinner getSpinner(final int index) {
		return this._spinnerPar[index];
	}

	/**
	 * Returns the Art combo of the given row; the Vergleich combo has no accessor here.
	 */
	public Combo getComboBox(final int index) {
		return this._comboArt[index];
	}

	public String getItemSpinnerName(final int index) {
		return _parItemSpin[index];
	}

	public String getItemComboBoxName(final int index) {
		return _parItemCombo[index];
	}

	/**
	 * Instead of drawing text, places the row's stored composite into each cell through a
	 * TableEditor on every viewer update.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * org.eclipse.jface.viewers.CellLabelProvider#update(org.eclipse.jface
		 * .viewers.ViewerCell)
		 */
		@Override
		public void update(final ViewerCell cell) {
			Composite comp = null;
			TableItem item = (TableItem) cell.getItem();
			// Any editor stored under "EDITOR" plus the column index on the item is disposed before
			// the new editor is created for this cell.
			if (item.getData("EDITOR" + cell.getColumnIndex()) != null) {
				TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}
			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel) (item).getData();

			// Column 0 takes getBezeichnung, 1 getAttribut, 2 getEinheit; any other index leaves
			// comp null.
			switch (cnt) {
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

			TableEditor editor = new TableEditor(item.getParent());
			// Stretches the composite to the full column width.
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			// Storing the editor under the same key lets the next update of this cell dispose it;
			// without that each refresh would stack another editor on the cell.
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
	 * Redraws the rows and reattaches their editors without rebuilding the row models.
	 */
	public void refresh() {
		if (this._tvParameter != null) {
			this._tvParameter.refresh();
		}
	}

	/**
	 * Copies the combo selections back into the rule: for each property i, the selected texts of
	 * row i's Vergleich and Art combos are mapped to enum values with JaNeinBeliebig.getWert and
	 * VorgaengerNachfolgerArt.getArt and set on its successor property. The rows must match the
	 * current rule, as they do after construction or update with that rule.
	 */
	public void uebernehmeDaten() {
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		String selected;
		JaNeinBeliebig jnb;
		VorgaengerNachfolgerArt art;
		Combo cb;
		for( int i = 0; i < eigenschaften.size(); i++ ){
			// A null slot means no row was ever built for this index; the property then gets
			// BELIEBIG and GLEICHERTYP instead.
			if (_comboVergleich[i] != null) {
				cb = _comboVergleich[i];
				// The combo's displayed text is turned back into an enum value, so combo items and
				// Kennung strings must stay identical.
				selected = cb.getItem(cb.getSelectionIndex());
				jnb = JaNeinBeliebig.getWert(selected);
				
				cb = _comboArt[i];
				selected = cb.getItem(cb.getSelectionIndex());
				art = VorgaengerNachfolgerArt.getArt(selected);
				
				eigenschaften.get(i).getEigenschaftNachfolger().setVergleich(jnb);
				eigenschaften.get(i).getEigenschaftNachfolger().setArt(art);
			}
			else {
				eigenschaften.get(i).getEigenschaftNachfolger().setVergleich(JaNeinBeliebig.BELIEBIG);
				eigenschaften.get(i).getEigenschaftNachfolger().setArt(VorgaengerNachfolgerArt.GLEICHERTYP);
			}
		}
	}
}
