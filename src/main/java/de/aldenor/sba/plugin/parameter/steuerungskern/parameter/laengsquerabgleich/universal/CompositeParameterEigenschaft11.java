/*
 * Builds an SWT editing panel for one property of a universal rule, with one table row per
 * property entry of the current RegelUniversal. Each row shows a label, a spinner for the lane
 * count next to a type combo, and a read-only ja/nein/beliebig combo. The constructor builds the
 * widgets and then calls updateData, which sizes the rows through createModel and copies the
 * rule's values into the widgets. uebernehmeDaten writes the values back into the rule. The
 * spinner and combo arrays are index-aligned with the rule's entries and with _tableModel, and the
 * cell label provider attaches each row's composites to the table cells.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import de.aldenor.dav.daf.main.config.SystemObject;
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

public class CompositeParameterEigenschaft11 extends Composite {

	/**
	 * Empty, so getAnzahlSpinnerItems returns 0 and getItemSpinnerName has no valid index.
	 */
	private static final String[] _parItemSpin = new String[] {};
	/**
	 * Holds one name, so getItemComboBoxName accepts only index 0.
	 */
	private static final String[] _parItemCombo = new String[] { "Kriterium" };  //$NON-NLS-1$
	private Composite _composite;
	private Group _groupParameter;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;
	private TableViewer _tvParameter;
	/**
	 * Fixed capacity of 100 rows; the spinner, the type combo and the comparison combo of row i
	 * share index i across these three arrays.
	 */
	private Spinner[] _spinnerPar = new Spinner[100];
	private Combo[] _comboTyp = new Combo[100];
	private Combo[] _comboVergleich = new Combo[100];
	private RegelUniversal _aktuell;
	/**
	 * Starts empty rather than null, so the first createModel call takes the growing branch and
	 * creates every row.
	 */
	private TableModel[] _tableModel = new TableModel[0];
	/**
	 * Loaded once per panel and used only to fill the type combo of each newly created row.
	 */
	private List<SystemObject> _listMoeglicheWZGTypen;

	CompositeParameterEigenschaft11(Composite parent, int style, RegelUniversal regel) {
		super(parent, style);
		_aktuell = regel;
		_listMoeglicheWZGTypen = Tools.getSystemObjekte("typ.sswSbaAnzeigeTyp"); //$NON-NLS-1$
		// initialize ends in updateData, so _aktuell must be set before this call.
		initialize();
	}

	/**
	 * The order matters: createGroupParameter creates _tvParameter, and updateData dereferences it
	 * straight away.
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
		
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData1);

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
		
		updateData();
	}
	
	/**
	 * Adds a fixed explanatory text above the parameter table; it does not depend on the rule.
	 */
	private void erzeugeKommentar() {
		String kommentar = "Universalregel Eigenschaft 11:\n\n" //$NON-NLS-1$
				+ "Anzahl Fahrstreifen AQ [Erste Anzeige der Reihe] ist \"n\" = ja/nein/beliebig\n\n"; //$NON-NLS-1$
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;

		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);
		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Replaces the edited rule and rebuilds the rows, so the row count follows the new rule's
	 * number of property entries.
	 */
	public void update(RegelUniversal regel) {
		this._aktuell = regel;
		updateData();
	}

	private int bestimmeAnzahlEingabeFelder() {
		return _aktuell.getEigenschaften().size();
	}

	/**
	 * Rows are created or disposed first, so the widget arrays hold a control for every index read
	 * below.
	 */
	private void updateData() {
		Table table = _tvParameter.getTable();
		TableModel[] input = createModel(table);
		_tvParameter.setInput(input);

		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		for (int i = 0; i < eigenschaften.size(); i++) {
			JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().getVergleich();
			Combo cb = _comboVergleich[i];
			// Selects the combo item whose text equals the stored value's Kennung. If no item
			// matches, the previous selection stays in place, which is item 0 for a newly created
			// row.
			for (int k = 0; k < cb.getItemCount(); k++) {
				if (jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
			int anzahl = eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().getAnzahlFahrstreifen();
			Spinner sp = _spinnerPar[i];
			// SWT clamps the value to the spinner's minimum and maximum, so a stored count outside
			// that range is shown adjusted.
			sp.setSelection(anzahl);
		}
		// Refreshing the viewer reruns the cell label providers, which reattach the row composites
		// to their cells.
		getTvParameter().refresh();
		layout(true);
	}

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

	private void erzeugeTabelle() {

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
		// SWT.HIDE_SELECTION keeps row selection from being drawn, because the cells hold embedded
		// controls rather than text.
		_tvParameter = new TableViewer(_composite3, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		_tvParameter.setContentProvider(new TableContentProvider());
		TableViewerColumn column1 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column1.getColumn().setWidth(100);
		column1.getColumn().setText("Anzeige");
		column1.setLabelProvider(new MyCellLabelProvider());
		TableViewerColumn column2 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column2.getColumn().setWidth(100);
		column2.getColumn().setText("Anzahl Fahrstreifen");
		column2.setLabelProvider(new MyCellLabelProvider());
		TableViewerColumn column3 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column3.getColumn().setWidth(100);
		column3.getColumn().setText("Vergleich");
		column3.setLabelProvider(new MyCellLabelProvider());

		// Forces every row to 29 pixels so that the embedded spinners and combos fit into the
		// rows.
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(Event event) {
				event.height = 29;
			}
		});

		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * The viewer input is the TableModel array itself, and the provider observes every model in it
	 * so that a change notified by any row refreshes the whole table.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		private TableViewer tableViewer;

		public Object[] getElements(Object inputElement) {
			return (TableModel[]) inputElement;
		}

		public void dispose() {
			return;
		}

		/**
		 * Observers move from the old array to the new one, so models of rows that have been
		 * dropped no longer trigger refreshes.
		 */
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			tableViewer = (TableViewer) viewer;

			if (oldInput != null)
				if ((TableModel[]) oldInput != null)
					for (TableModel tm : (TableModel[]) oldInput)
						tm.deleteObserver(this);
			if (newInput != null)
				if ((TableModel[]) newInput != null)
					for (TableModel tm : (TableModel[]) newInput)
						tm.addObserver(this);
		}

		@Override
		public void update(Observable observable, Object data) {
			if (tableViewer != null)
				tableViewer.refresh();
		}

	}

	/**
	 * Reuses the rows that already exist and only adds or disposes the difference. For example,
	 * with 2 rows and 4 entries, indexes 2 and 3 are created. With 4 rows and 1 entry, the
	 * composites at indexes 3, 2 and 1 are disposed and the array is cut to length 1. Equal counts
	 * return the same array unchanged.
	 */
	private TableModel[] createModel(Table table) {
		int benoetigt = bestimmeAnzahlEingabeFelder();
		if (_tableModel != null && benoetigt == _tableModel.length) {
			return _tableModel;
		} else if (_tableModel.length < benoetigt) {
			Vector<TableModel> modelList = new Vector<TableModel>();
			for (int i = 0; i < _tableModel.length; i++) {
				modelList.add(_tableModel[i]);
			}
			for (int i = _tableModel.length; i < benoetigt; i++) {
				modelList.add(erzeugeVergleichsOperatorInTabelle(table, i));
			}
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < modelList.size(); i++) {
				_tableModel[i] = modelList.get(i);
			}
		} else if (_tableModel.length > benoetigt) {
			// The disposed rows' spinner and combos stay in the widget arrays, and if the table
			// grows again later those array slots are overwritten by new controls.
			for (int i = _tableModel.length - 1; i > benoetigt - 1; i--) {
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}
			Vector<TableModel> modelList = new Vector<TableModel>();
			for (int i = 0; i < benoetigt; i++) {
				modelList.add(_tableModel[i]);
			}
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < modelList.size(); i++) {
				_tableModel[i] = modelList.get(i);
			}
		}
		return _tableModel;
	}

	/**
	 * The row label counts from one, so index 0 is shown as "Anzeige 1". The comparison combo
	 * lists the Kennung of every JaNeinBeliebig value in enum order.
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(Table table, int index) {
		List<String> jaNeinBeliebig = new ArrayList<String>();
		for (JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			jaNeinBeliebig.add(jnb.getKennung());
		}
		return createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig, //$NON-NLS-1$
				Tools.bestimmeObjektNamen(_listMoeglicheWZGTypen, true));
	}

	/**
	 * All three composites are children of the table itself, because a TableEditor can only place
	 * controls that belong to that table. The label composite becomes the first argument of
	 * TableModel, the spinner and type combo composite the second, and the comparison combo
	 * composite the third.
	 */
	private TableModel createComboElement(Table table, int index, String item, List<String> jaNeinBeliebig, List<String> typen) {
		GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;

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
		gdTableItem.horizontalAlignment = SWT.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());

		// Writing the new controls at index means that a row created again after shrinking
		// replaces the disposed controls in the arrays.
		_spinnerPar[index] = new Spinner(comp1, SWT.BORDER);

		GridData gdSpinner = new GridData();
		gdSpinner.horizontalAlignment = SWT.FILL;
		gdSpinner.grabExcessHorizontalSpace = true;
		gdSpinner.verticalAlignment = GridData.CENTER;
		_spinnerPar[index].setLayoutData(gdSpinner);
		
		// Unlike the comparison combo, this combo is not read-only, so typed text is possible.
		// Item 0 is preselected when the list is non-empty.
		_comboTyp[index] = new Combo(comp1, SWT.BORDER);
		_comboTyp[index].setLayoutData(gdTableItem);
		String[] typItems = new String[typen.size()];
		for (int i = 0; i < typen.size(); i++) {
			typItems[i] = typen.get(i);
		}
		_comboTyp[index].setItems(typItems);
		_comboTyp[index].select(0);

		GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.grabExcessVerticalSpace = true;
		gd2.verticalAlignment = GridData.END;
		GridData gdTableItem2 = new GridData();
		gdTableItem2.horizontalAlignment = SWT.FILL;
		gdTableItem2.grabExcessHorizontalSpace = true;
		gdTableItem2.verticalAlignment = GridData.CENTER;
		Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);
		comp2.setLayout(new GridLayout());
		_comboVergleich[index] = new Combo(comp2, SWT.BORDER | SWT.READ_ONLY);
		_comboVergleich[index].setLayoutData(gdTableItem2);

		String[] vergleichItems = new String[jaNeinBeliebig.size()];
		for (int i = 0; i < jaNeinBeliebig.size(); i++) {
			vergleichItems[i] = jaNeinBeliebig.get(i);
		}
		_comboVergleich[index].setItems(vergleichItems);
		// Preselecting item 0 gives the read-only combo a valid selection, which uebernehmeDaten
		// relies on when it reads getSelectionIndex.
		_comboVergleich[index].select(0);
		return new TableModel(comp0, comp1, comp2);
	}

	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	public Spinner getSpinner(int index) {
		return _spinnerPar[index];
	}

	public Combo getComboBox(int index) {
		return _comboTyp[index];
	}

	public String getItemSpinnerName(int index) {
		return _parItemSpin[index];
	}

	public String getItemComboBoxName(int index) {
		return _parItemCombo[index];
	}

	/**
	 * Creates a new TableEditor on every update of a cell, stored on the TableItem under "EDITOR"
	 * plus the column index. Any editor already stored under that key is disposed first, so a
	 * refresh leaves one editor per cell instead of piling up editors.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		public void update(ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			int cnt = cell.getColumnIndex();
			if (item.getData("EDITOR" + cnt) != null) {
				TableEditor editor = (TableEditor) item.getData("EDITOR" + cnt);
				editor.dispose();
			}

			TableModel model = (TableModel) item.getData();
			Composite comp = null;
			// Column 0 shows getBezeichnung, column 1 getAttribut and column 2 getEinheit. Any
			// other column index leaves comp null.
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

	public void refresh() {
		if (_tvParameter != null) {
			_tvParameter.refresh();
		}
	}

	/**
	 * Copies the comparison combo and the spinner value of each row into the rule's entry at the
	 * same index. Indexes that have no comparison combo are reset to BELIEBIG with a count of 0.
	 * The type combo is not read here.
	 */
	public void uebernehmeDaten() {
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		for (int i = 0; i < eigenschaften.size(); i++) {
			if (_comboVergleich[i] != null) {
				Combo cb = _comboVergleich[i];
				// Maps the selected display text back to the enum value through getWert. For
				// example, if the combo shows the BELIBIG Kennung, that Kennung is what getWert
				// receives.
				String item = cb.getItem(cb.getSelectionIndex());
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert(item);
				Spinner sp = _spinnerPar[i];
				int anzahlFahrstreifen = sp.getSelection();
				eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().setVergleich(jnb);
				eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().setAnzahlFahrstreifen((anzahlFahrstreifen));
			} else {
				eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().setVergleich(JaNeinBeliebig.BELIEBIG);
				eigenschaften.get(i).getEigenschaftAnzahlFahrstreifen().setAnzahlFahrstreifen(0);
			}
		}
	}
}
