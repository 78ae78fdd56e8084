/*
 * Builds an SWT panel that lets the user pick, for each property of a RegelUniversal, a
 * ja/nein/beliebig comparison value for "Anzeige ausgefallen". A JFace TableViewer shows one row
 * per property. Each row's three cells are composites (a label "Anzeige n", a read-only combo, an
 * empty label) that the cell label provider places over the cells with TableEditors. createModel
 * grows or shrinks a cached TableModel array to match the property count and reuses rows that
 * already exist. updateData, run at construction and by update(regel), loads each property's
 * current value into its combo, and uebernehmeDaten writes the combo selections back into the
 * rule, matching combos to properties by the same index.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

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

public class CompositeParameterEigenschaft9 extends Composite {

	/**
	 * Empty, so getAnzahlSpinnerItems returns 0.
	 */
	private static final String[] _parItemSpin = {};
	/**
	 * Holds one entry, so getAnzahlComboBoxItems returns 1.
	 */
	private static final String[] _parItemCombo = { "Kriterium" };

	private Composite _composite;
	private Group _groupParameter;
	private Composite _compositeTabelle = null;
	private Composite _composite3 = null;

	private TableViewer _tvParameter;

	private Spinner[] _spinnerPar;
	private Combo[] _comboArt = new Combo[100];
	/**
	 * Slot i holds the combo of table row i and property i; createComboElement fills it, and
	 * updateData and uebernehmeDaten read it.
	 */
	private Combo[] _comboVergleich = new Combo[100];
	private RegelUniversal _aktuell;

	/**
	 * Starts with length 0, so the first createModel call builds every row; afterwards it caches
	 * the rows so their widgets survive later updates.
	 */
	private TableModel[] _tableModel = new TableModel[0];

	/**
	 * Initialisiert den Composite fuer die Parameter des modusspezifischen Teiles
	 * des Steuerungskerns.
	 * 
	 * @param parent Parentfenster
	 * @param style  Style fuer Parentcomposite
	 * @param regel  Aktuelle Regel
	 */
	CompositeParameterEigenschaft9(Composite parent, int style, RegelUniversal regel) {
		super(parent, style);
		// Must be set before initialize, because updateData reads the rule's properties.
		_aktuell = regel;
		initialize();
	}

	private void initialize() {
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

		// The comment group is created first so it sits above the parameter group in the
		// one-column grid; createGroupParameter must run before updateData because it creates
		// _tvParameter.
		erzeugeKommentar();
		createGroupParameter();

		updateData();
	}

	private void erzeugeKommentar() {
		String kommentar = "Universalregel Eigenschaft 9:"
				+ "\n\nAnzeige ausgefallen = ja/nein/beliebig" + "\n\n";

		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;

		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);

		Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}

	/**
	 * Zeigt aktuelle Regel an.
	 * 
	 * @param regel Aktuelle Regel
	 */
	public void update(RegelUniversal regel) {
		_aktuell = regel;
		updateData();
	}

	private int bestimmeAnzahlEingabeFelder() {
		// One table row per property; an empty vector yields zero rows.
		return _aktuell.getEigenschaften().size();
	}

	private void updateData() {
		Table table = _tvParameter.getTable();
		// When the row count is unchanged this returns the same cached array, so the existing
		// combos and their selections are kept.
		TableModel[] input = createModel(table);
		_tvParameter.setInput(input);

		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		for (int i = 0; i < eigenschaften.size(); i++) {
			JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftAnzeigeAusgefallen().getVergleich();

			Combo cb = _comboVergleich[i];
			for (int k = 0; k < cb.getItemCount(); k++) {
				// Matches by the Kennung text; if no item matches, the combo keeps its current
				// selection (the first item for a new row, the previous value for a reused one).
				if (jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		}

		// Refreshing re-runs the label provider, and the layout call then repositions the embedded
		// composites.
		getTvParameter().refresh();
		this.layout(true);
	}

	private void createGroupParameter() {
		// Fuellt freien Raum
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
		// Fuellt freien Raum
		GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;

		FillLayout fillLayout = new FillLayout();
		fillLayout.type = org.eclipse.swt.SWT.HORIZONTAL;

		_composite3 = new Composite(_compositeTabelle, SWT.NONE);
		_composite3.setLayout(fillLayout);
		_composite3.setLayoutData(gridData2);

		// HIDE_SELECTION keeps the row highlight from covering the embedded widgets.
		_tvParameter = new TableViewer(_composite3, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		_tvParameter.setContentProvider(new TableContentProvider());

		final TableViewerColumn column1 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column1.getColumn().setWidth(100);
		column1.getColumn().setText("Anzeige");
		column1.setLabelProvider(new MyCellLabelProvider());

		final TableViewerColumn column2 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column2.getColumn().setWidth(100);
		column2.getColumn().setText("Vergleich");
		column2.setLabelProvider(new MyCellLabelProvider());

		final TableViewerColumn column3 = new TableViewerColumn(_tvParameter, SWT.NONE);
		column3.getColumn().setWidth(100);
		column3.getColumn().setText("");
		column3.setLabelProvider(new MyCellLabelProvider());

		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			@Override
			public void handleEvent(Event pEvent) {
				// Fixed row height of 29 pixels so each row is tall enough for the composite
				// holding the combo.
				pEvent.height = 29;
			}
		});
		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}

	private class TableContentProvider implements IStructuredContentProvider, Observer {
		private TableViewer tableViewer;

		@Override
		public Object[] getElements(final Object inputElement) {
			// The input must be a TableModel array; each element becomes one row.
			return (TableModel[]) inputElement;
		}

		@Override
		public void dispose() {
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			tableViewer = (TableViewer) viewer;
			// Observers are removed from the old models before being added to the new ones, so
			// when the same array is set again each model still ends up registered once.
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
		public void update(Observable observable, Object arg) {
			// Any model change refreshes the whole viewer, which re-places every cell's composite.
			if (tableViewer != null)
				tableViewer.refresh();
		}
	}

	private TableModel[] createModel(Table table) {
		int benoetigt = bestimmeAnzahlEingabeFelder();

		// Example: with 3 properties and 3 cached rows, the cached array is returned untouched.
		if (_tableModel != null && benoetigt == _tableModel.length) {
			return _tableModel;
		}

		// Example: growing from 2 to 4 keeps rows 0 and 1 and builds rows 2 and 3, labelled
		// "Anzeige 3" and "Anzeige 4".
		if (_tableModel.length < benoetigt) { // neue eintragen
			// Zwischenspeichern des bestehenden Inhaltes
			Vector<TableModel> v = new Vector<TableModel>();
			for (int i = 0; i < _tableModel.length; i++) {
				v.add(_tableModel[i]);
			}

			// neue hinzufuegen
			for (int i = _tableModel.length; i < benoetigt; i++) {
				v.add(erzeugeVergleichsOperatorInTabelle(table, i));
			}

			// neues TableModel aufbauen
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		} else if (_tableModel.length > benoetigt) { // unbenoetigte entfernen
			// Example: shrinking from 4 to 1 disposes the three composites of rows 3, 2 and 1,
			// working from the end, and keeps row 0.
			for (int i = _tableModel.length - 1; i > benoetigt - 1; i--) {
				_tableModel[i].getEinheit().dispose();
				_tableModel[i].getAttribut().dispose();
				_tableModel[i].getBezeichnung().dispose();
			}

			// Zwischenspeichern des bestehenden Inhaltes
			Vector<TableModel> v = new Vector<TableModel>();
			for (int i = 0; i < benoetigt; i++) {
				v.add(_tableModel[i]);
			}

			// neues TableModel aufbauen
			_tableModel = new TableModel[benoetigt];
			for (int i = 0; i < v.size(); i++) {
				_tableModel[i] = v.get(i);
			}
		}
		return _tableModel;
	}

	private TableModel erzeugeVergleichsOperatorInTabelle(final Table table, final int index) {
		List<String> jaNeinBeliebig = new ArrayList<String>();
		// The combo items follow the declaration order of JaNeinBeliebig, so its first constant is
		// the preselected value.
		for (JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			jaNeinBeliebig.add(jnb.getKennung());
		}
		// The label is 1-based: index 0 gives "Anzeige 1".
		return createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig);
	}

	/**
	 * Erstellt eine neue ComboBox in der Tabelle.
	 * 
	 * @param table          Darzustellende Tabelle
	 * @param intCombo       Nummer der erstellten ComboBox
	 * @param item           Darzustellendes Item
	 * @param jaNeinBeliebig Auswahlwerte der ComboBox
	 */
	private TableModel createComboElement(final Table table, final int intCombo, final String item,
			final List<String> jaNeinBeliebig) {
		GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessVerticalSpace = true;

		// All three composites are children of the table so that a TableEditor can position them
		// over a cell; comp1 carries the combo.
		Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());

		org.eclipse.swt.widgets.Label label = new org.eclipse.swt.widgets.Label(comp0, SWT.NONE);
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

		// Stored under the row index so that updateData and uebernehmeDaten can find it again.
		_comboVergleich[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
		_comboVergleich[intCombo].setLayoutData(gdTableItem);
		String[] t2 = new String[jaNeinBeliebig.size()];
		for (int i = 0; i < jaNeinBeliebig.size(); i++) {
			t2[i] = jaNeinBeliebig.get(i);
		}
		_comboVergleich[intCombo].setItems(t2);
		// Guarantees a selection, so the getSelectionIndex call in uebernehmeDaten returns a valid
		// index.
		_comboVergleich[intCombo].select(0);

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

		Label label2 = new Label(comp2, SWT.NONE);
		label2.setText("");

		return new TableModel(comp0, comp1, comp2);
	}

	/**
	 * Liefert eine Tabelle mit dargestellten Parameter.
	 * 
	 * @return Tabelle mit Parameter
	 */
	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	/**
	 * Liefert einzelnen Parameterspinner anhand des Indizes.
	 * 
	 * @param index Index des Parameterspinners
	 * @return Single Parameterspinner
	 */
	public Spinner getSpinner(int index) {
		return _spinnerPar[index];
	}

	/**
	 * Liefert einzelne ComboBox anhand des Indizes.
	 * 
	 * @param index Index der ComboBox
	 * @return Single ComboBox
	 */
	public Combo getComboBox(int index) {
		return _comboArt[index];
	}

	/**
	 * Liefert anhand des Indizes den Tabelleneintrag fuer die TableColumn.
	 * 
	 * @param index Index der TableColumn
	 * @return Tabelleneintrag fuer die TableColumn
	 */
	public String getItemSpinnerName(int index) {
		return _parItemSpin[index];
	}

	/**
	 * Liefert anhand des Indizes den Tabelleneintrag fuer die TableColumn.
	 * 
	 * @param index Index der TableColumn
	 * @return Tabelleneintrag fuer die TableColumn
	 */
	public String getItemComboBoxName(int index) {
		return _parItemCombo[index];
	}

	private class MyCellLabelProvider extends CellLabelProvider {
		public MyCellLabelProvider() {
		}

		@Override
		public void update(ViewerCell cell) {
			TableItem item = (TableItem) cell.getItem();
			int cnt = cell.getColumnIndex();
			// Each cell's editor is kept on the TableItem under "EDITOR" plus the column index;
			// the old one is disposed first so that repeated refreshes do not stack editors on the
			// same cell.
			if (item.getData("EDITOR" + cnt) != null) {
				TableEditor editor = (TableEditor) item.getData("EDITOR" + cnt);
				editor.dispose();
			}

			Composite comp = null;
			TableModel model = (TableModel) item.getData();
			// Column 0 shows the label composite of the model, column 1 the combo composite, and
			// column 2 the empty label composite.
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
			}

			TableEditor editor = new TableEditor(item.getParent());
			// grabHorizontal stretches the composite to the full column width.
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			item.setData("EDITOR" + cnt, editor);
		}
	}

	/**
	 * Liefert die Anzahl der Spinner Parameterfelder.
	 * 
	 * @return Anzahl der Spinner Parameterfelder
	 */
	public int getAnzahlSpinnerItems() {
		return _parItemSpin.length;
	}

	/**
	 * Liefert die Anzahl der ComboBox Parameterfelder.
	 * 
	 * @return Anzahl der ComboBox Parameterfelder
	 */
	public int getAnzahlComboBoxItems() {
		return _parItemCombo.length;
	}

	/**
	 * Aktualisiert die Tabelle mit den dargestellten Parametern.
	 */
	public void refresh() {
		if (_tvParameter != null) {
			_tvParameter.refresh();
		}
	}

	/**
	 * Schreibt die geänderten Daten in die {@link RegelUniversal}
	 */
	public void uebernehmeDaten() {
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();

		for (int i = 0; i < eigenschaften.size(); i++) {
			// A row without a combo falls back to BELIEBIG.
			if (_comboVergleich[i] != null) {
				Combo cb = _comboVergleich[i];
				String selected = cb.getItem(cb.getSelectionIndex());
				// The item text is converted back to the enum through getWert, the reverse of the
				// Kennung text used to fill the combo.
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);
				eigenschaften.get(i).getEigenschaftAnzeigeAusgefallen().setVergleich(jnb);
			} else {
				eigenschaften.get(i).getEigenschaftAnzeigeAusgefallen().setVergleich(JaNeinBeliebig.BELIEBIG);
			}
		}
	}

}
