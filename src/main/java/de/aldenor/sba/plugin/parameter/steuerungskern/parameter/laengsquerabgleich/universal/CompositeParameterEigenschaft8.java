/*
 * Builds an SWT panel for editing one kind of property of a RegelUniversal rule. Each entry of the
 * rule's property vector gets a table row with a label, a read-only combo of candidate system
 * objects and a read-only combo of JaNeinBeliebig comparison values. The constructor loads the
 * candidate objects, builds a comment group and the table, and then updateData sizes the row
 * models to the property count and selects each combo's item from the rule. Row widgets live in
 * TableModel instances and are placed into cells by TableEditor objects in the label provider.
 * uebernehmeDaten writes the selections back, and the package-private hooks at the end decide
 * which property is read and written.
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

public class CompositeParameterEigenschaft8 extends Composite {

	private Composite _composite;

	private Group _groupParameter;

	private Composite _compositeTabelle = null;

	private Composite _composite3 = null;

	private TableViewer _tvParameter;

	/**
	 * Empty, so getAnzahlSpinnerItems returns 0.
	 */
	private static final String[] _parItemSpin = {};

	private Spinner[] _spinnerPar;

	private static final String[] _parItemCombo = { "Kriterium" };

	/**
	 * One combo per table row, indexed by the row's position in the rule's property vector and
	 * filled by createComboElement; the array has room for row indexes 0 to 99.
	 */
	private Combo[] _comboAnzeige = new Combo[100];

	private Combo[] _comboVergleich = new Combo[100];

	/**
	 * The rule being edited; replaced by update and read by updateData and uebernehmeDaten.
	 */
	private RegelUniversal _aktuell;

	/**
	 * Starts as an empty array, so the first createModel call grows it from zero to the property
	 * count. Entries stay in row order and are reused across updates, keeping their widgets.
	 */
	private TableModel[] _tableModel = {};

	/**
	 * Candidate objects for the object combo, loaded once in the constructor; uebernehmeDaten maps
	 * a selected name back to an object by searching this list.
	 */
	private List<SystemObject> _listMoeglicheAnzeigen;

	CompositeParameterEigenschaft8(final Composite parent, final int style, final RegelUniversal regel) {
		super(parent, style);
		_aktuell = regel;
		// Must run before initialize, because building rows passes this list to
		// Tools.bestimmeObjektNamen; an override in a subclass runs here, before that subclass's
		// own field initialisers.
		_listMoeglicheAnzeigen = bestimmeMoeglicheObjekte();
		initialize();
	}

	private void initialize() {
		GridData gridDataThis = new GridData();
		gridDataThis.horizontalAlignment = GridData.FILL;
		gridDataThis.grabExcessHorizontalSpace = true;
		gridDataThis.grabExcessVerticalSpace = true;
		gridDataThis.heightHint = -1;
		gridDataThis.widthHint = -1;
		gridDataThis.horizontalIndent = 0;
		gridDataThis.verticalAlignment = GridData.FILL;
		// One column, holding the inner composite that stacks the comment group above the
		// parameter group.
		setLayout(new GridLayout(1, false));
		setLayoutData(gridDataThis);
		GridLayout gridLayout = new GridLayout();
		gridLayout.makeColumnsEqualWidth = false;
		gridLayout.numColumns = 1;
		GridData gridDataComposite = new GridData();
		gridDataComposite.horizontalAlignment = GridData.FILL;
		gridDataComposite.grabExcessHorizontalSpace = true;
		gridDataComposite.grabExcessVerticalSpace = true;
		gridDataComposite.heightHint = -1;
		gridDataComposite.widthHint = -1;
		gridDataComposite.horizontalIndent = 0;
		gridDataComposite.verticalAlignment = GridData.FILL;
		/*
		 *  _composite
		 */
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayoutData(gridDataComposite);
		_composite.setLayout(gridLayout);
		// Order matters: the comment group is created first so it sits above the parameter group,
		// and createGroupParameter must create _tvParameter before updateData reads its table.
		erzeugeKommentar();
		createGroupParameter();
		updateData();
	}

	private void erzeugeKommentar() {
		String kommentar = getKommentar();
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		Group groupKommentar = new Group(_composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData);
		// The label shows the whole text, line breaks included, inside a group that fills only
		// horizontally.
		Label kommentarLabel = new Label(groupKommentar, SWT.NONE);
		kommentarLabel.setText(kommentar);
	}

	/**
	 * Switches to another rule while reusing the existing row widgets; createModel only creates
	 * rows beyond the old count or disposes surplus ones.
	 */
	public void update(final RegelUniversal regel) {
		_aktuell = regel;
		updateData();
	}

	/**
	 * One table row per entry in the rule's property vector; zero properties gives an empty table.
	 */
	private int bestimmeAnzahlEingabeFelder() {
		return _aktuell.getEigenschaften().size();
	}

	private void updateData() {
		/*
		 *  Wenn noetig Tabelle neu Aufbauen lassen
		 */
		Table table = _tvParameter.getTable();
		// createModel resizes the row models to the property count; setInput then fires
		// inputChanged, which moves the observer from the old models to the new ones.
		TableModel[] input = createModel(table);
		_tvParameter.setInput(input);
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		// Rows were created with the first item of each combo selected; this loop replaces that
		// with the rule's values.
		for(int i = 0; i < eigenschaften.size(); i++) {
			// Vergleich
			JaNeinBeliebig jnb = getVergleich(eigenschaften.get(i));
			Combo cb = _comboVergleich[i];
			// Selects by comparing item text with the comparison's identifier; if nothing matches,
			// the previous selection stays, and with duplicate texts the last match wins because
			// the loop does not stop.
			for(int k = 0; k < cb.getItemCount(); k++) {
				if(jnb.getKennung().equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
			// Auswahl Fahrstreifen
			SystemObject so = getObjekt(eigenschaften.get(i));
			cb = _comboAnzeige[i];
			// A null object is shown as the Tools._undefiniert entry, which uebernehmeDaten maps
			// back to null.
			String kennung = Tools._undefiniert;
			if(so != null) {
				kennung = Tools.getName(so);
			}
			// Matches by display name, so of two objects with the same name the later item in the
			// combo is selected.
			for(int k = 0; k < cb.getItemCount(); k++) {
				if(kennung.equals(cb.getItem(k))) {
					cb.select(k);
				}
			}
		}
		getTvParameter().refresh();
		// Recomputes the layout because rows may have been added or removed.
		layout(true);
	}

	private void createGroupParameter() {
		FillLayout fillLayoutGroup = new FillLayout();
		// Vertical fill layout gives the table composite the whole group.
		fillLayoutGroup.type = SWT.VERTICAL;
		GridData gridDataGroup = new org.eclipse.swt.layout.GridData();
		gridDataGroup.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataGroup.grabExcessHorizontalSpace = true;
		gridDataGroup.grabExcessVerticalSpace = true;
		gridDataGroup.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		_groupParameter = new Group(_composite, SWT.NONE);
		_groupParameter.setText("Parameter");
		_groupParameter.setLayout(fillLayoutGroup);
		_groupParameter.setLayoutData(gridDataGroup);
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
		// HIDE_SELECTION keeps the selection highlight from covering the combos placed over the
		// cells.
		_tvParameter = new TableViewer(_composite3, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
		_tvParameter.setContentProvider(new TableContentProvider());
		// Three columns; their indexes 0, 1 and 2 match the switch in MyCellLabelProvider, which
		// puts the label, object combo and comparison combo composites into them.
		TableViewerColumn columnAnzeige = new TableViewerColumn(_tvParameter, SWT.NONE);
		columnAnzeige.getColumn().setWidth(100);
		columnAnzeige.getColumn().setText("Anzeige");
		columnAnzeige.setLabelProvider(new MyCellLabelProvider());
		TableViewerColumn columnFahrstreifen = new TableViewerColumn(_tvParameter, SWT.NONE);
		columnFahrstreifen.getColumn().setWidth(300);
		columnFahrstreifen.getColumn().setText(getSpaltenTitel());
		columnFahrstreifen.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn columnVergleich = new TableViewerColumn(_tvParameter, SWT.NONE);
		columnVergleich.getColumn().setWidth(100);
		columnVergleich.getColumn().setText("Vergleich");
		columnVergleich.setLabelProvider(new MyCellLabelProvider());
		// feste Zeilenhoehe, damit die Combos in die Zellen passen
		_tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
			public void handleEvent(final Event event) {
				event.height = 29;
			}
		});
		_tvParameter.getTable().setLinesVisible(true);
		_tvParameter.getTable().setHeaderVisible(true);
	}

	/**
	 * The input is always a TableModel array; every model in the current input is observed, so a
	 * change notification from any row refreshes the whole viewer.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {
		private TableViewer tableViewer;

		public Object[] getElements(final Object inputElement) {
			// The array itself supplies the rows, and each row's item data becomes the TableModel
			// that MyCellLabelProvider reads back.
			return (TableModel[])inputElement;
		}

		public void dispose() {
		}

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// Kept so update can refresh the viewer when an observed model notifies.
			tableViewer = (TableViewer)viewer;
			// Old models are unsubscribed before new ones subscribe; a model kept across updates
			// is in both arrays and, since Observable adds an observer only once, ends up observed
			// exactly once.
			if(oldInput != null) {
				TableModel[] tms = (TableModel[])oldInput;
				if(tms != null) {
					for(TableModel tm : tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if(newInput != null) {
				TableModel[] tms = (TableModel[])newInput;
				if(tms != null) {
					for(TableModel tm : tms) {
						tm.addObserver(this);
					}
				}
			}
		}

		@Override
		public void update(final Observable observable, final Object data) {
			if(tableViewer != null) {
				tableViewer.refresh();
			}
		}

	}

	/**
	 * Keeps existing models and their widgets when the count changes: growing copies the old
	 * models and appends new ones for the missing indexes, and shrinking disposes the dropped tail
	 * before truncating. Example: 2 models and 5 properties reuses rows 0 and 1 and creates 2, 3
	 * and 4; a later call with 3 properties disposes rows 4 and 3 and keeps 0 to 2. With an
	 * unchanged count the same array is returned.
	 */
	private TableModel[] createModel(final Table table) {
		int benoetigt = bestimmeAnzahlEingabeFelder();
		if(_tableModel == null || benoetigt != _tableModel.length) {
			if(_tableModel.length < benoetigt) {
				Vector<TableModel> v = new Vector<TableModel>();
				for(int i = 0; i < _tableModel.length; i++) {
					v.add(_tableModel[i]);
				}
				for(int i = _tableModel.length; i < benoetigt; i++) {
					// A new row stores its combos at index i in _comboAnzeige and _comboVergleich.
					v.add(erzeugeVergleichsOperatorInTabelle(table, i));
				}
				_tableModel = new TableModel[benoetigt];
				for(int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			} else if(_tableModel.length > benoetigt) {
				// Walks from the last index down to benoetigt; disposing each composite also
				// disposes the label or combo inside it.
				for(int i = _tableModel.length - 1; i > benoetigt - 1; i--) {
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
		}
		return _tableModel;
	}

	/**
	 * The comparison combo lists the identifier of each JaNeinBeliebig value in enum order, and
	 * the object combo lists the candidate names; the row label counts from 1, so index 0 shows
	 * "Anzeige 1".
	 */
	private TableModel erzeugeVergleichsOperatorInTabelle(final Table table, final int index) {
		List<String> jaNeinBeliebig = new ArrayList<String>();
		for(JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
			jaNeinBeliebig.add(jnb.getKennung());
		}
		TableModel tmFS = createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig,
				Tools.bestimmeObjektNamen(_listMoeglicheAnzeigen, true));
		return tmFS;
	}

	/**
	 * The three composites are children of the table so that TableEditor can place them over
	 * cells; each takes the table's background and passes it on to its children through
	 * INHERIT_DEFAULT.
	 */
	private TableModel createComboElement(final Table table, final int intCombo, final String item, final List<String> jaNeinBeliebig,
			final List<String> typen) {
		/*
		 * Label
		 */
		GridData gridDataLabel = new GridData();
		gridDataLabel.horizontalAlignment = GridData.CENTER;
		gridDataLabel.grabExcessHorizontalSpace = true;
		gridDataLabel.verticalAlignment = GridData.CENTER;
		gridDataLabel.grabExcessVerticalSpace = true;
		Composite compLabel = new Composite(table, SWT.NONE);
		compLabel.setBackground(table.getBackground());
		compLabel.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compLabel.setLayoutData(gridDataLabel);
		compLabel.setLayout(new GridLayout());
		Label label = new Label(compLabel, SWT.NONE);
		label.setText(item);
		/*
		 * Anzeige
		 */
		GridData gdAnzeige = new GridData();
		gdAnzeige.horizontalAlignment = GridData.CENTER;
		gdAnzeige.grabExcessHorizontalSpace = true;
		gdAnzeige.grabExcessVerticalSpace = true;
		gdAnzeige.verticalAlignment = GridData.END;
		GridData gdComboAnzeige = new GridData();
		gdComboAnzeige.horizontalAlignment = GridData.FILL;
		gdComboAnzeige.grabExcessHorizontalSpace = true;
		gdComboAnzeige.verticalAlignment = GridData.CENTER;
		Composite compAnzeige = new Composite(table, SWT.NONE);
		compAnzeige.setBackground(table.getBackground());
		compAnzeige.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compAnzeige.setLayoutData(gdAnzeige);
		compAnzeige.setLayout(new GridLayout());
		// Stored at intCombo so updateData and uebernehmeDaten find the combo by row index.
		_comboAnzeige[intCombo] = new Combo(compAnzeige, SWT.BORDER | SWT.READ_ONLY);
		_comboAnzeige[intCombo].setLayoutData(gdComboAnzeige);
		String[] anzeigeItems = new String[typen.size()];
		for(int i = 0; i < typen.size(); i++) {
			anzeigeItems[i] = typen.get(i);
		}
		_comboAnzeige[intCombo].setItems(anzeigeItems);
		// The first item is a default until updateData selects the rule's value.
		_comboAnzeige[intCombo].select(0);
		/*
		 * Vergleich
		 */
		GridData gdVergleich = new GridData();
		gdVergleich.horizontalAlignment = GridData.CENTER;
		gdVergleich.grabExcessHorizontalSpace = true;
		gdVergleich.grabExcessVerticalSpace = true;
		gdVergleich.verticalAlignment = GridData.END;
		GridData gdComboVergleich = new GridData();
		gdComboVergleich.horizontalAlignment = GridData.FILL;
		gdComboVergleich.grabExcessHorizontalSpace = true;
		gdComboVergleich.verticalAlignment = GridData.CENTER;
		Composite compVergleich = new Composite(table, SWT.NONE);
		compVergleich.setBackground(table.getBackground());
		compVergleich.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compVergleich.setLayoutData(gdVergleich);
		compVergleich.setLayout(new GridLayout());
		_comboVergleich[intCombo] = new Combo(compVergleich, SWT.BORDER | SWT.READ_ONLY);
		_comboVergleich[intCombo].setLayoutData(gdComboVergleich);
		String[] vergleichItems = new String[jaNeinBeliebig.size()];
		for(int i = 0; i < jaNeinBeliebig.size(); i++) {
			vergleichItems[i] = jaNeinBeliebig.get(i);
		}
		_comboVergleich[intCombo].setItems(vergleichItems);
		_comboVergleich[intCombo].select(0);
		// Argument order is label, object, comparison; the label provider reads them back through
		// getBezeichnung, getAttribut and getEinheit for columns 0, 1 and 2.
		return new TableModel(compLabel, compAnzeige, compVergleich);
	}

	public TableViewer getTvParameter() {
		return _tvParameter;
	}

	public Spinner getSpinner(final int index) {
		return _spinnerPar[index];
	}

	public Combo getComboBox(final int index) {
		return _comboAnzeige[index];
	}

	public String getItemSpinnerName(final int index) {
		return _parItemSpin[index];
	}

	public String getItemComboBoxName(final int index) {
		return _parItemCombo[index];
	}

	/**
	 * Puts each row's composites into the cells by way of TableEditor instead of drawing text.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {
		@Override
		public void update(final ViewerCell cell) {
			// Only one TableEditor is kept per item and column, under the key "EDITOR" plus the
			// column index. It is detached before
			// a new one is attached, so repeated refreshes do not pile up editors. Detaching does
			// not dispose the row's composite, which stays owned by its TableModel and is reused.
			TableItem item = (TableItem)cell.getItem();
			if(item.getData("EDITOR" + cell.getColumnIndex()) != null) {
				TableEditor editor = (TableEditor)item.getData("EDITOR" + cell.getColumnIndex());
				editor.dispose();
			}
			int cnt = cell.getColumnIndex();
			TableModel model = (TableModel)item.getData();
			Composite comp = null;
			// The column index selects the composite; the cases match the three columns built in
			// erzeugeTabelle.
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
			// grabHorizontal stretches the composite to the column width.
			editor.grabHorizontal = true;
			editor.setEditor(comp, item, cnt);
			item.setData("EDITOR" + cnt, editor);
		}
	}

	/**
	 * Always 0, because _parItemSpin is empty.
	 */
	public int getAnzahlSpinnerItems() {
		return _parItemSpin.length;
	}

	public int getAnzahlComboBoxItems() {
		return _parItemCombo.length;
	}

	public void refresh() {
		if(_tvParameter != null) {
			_tvParameter.refresh();
		}
	}

	/**
	 * Writes the table's selections into the edited rule row by row, in property order, through
	 * setze. A row with no comparison combo gets BELIEBIG and no object.
	 */
	public void uebernehmeDaten() {
		Vector<UniversalEigenschaften> eigenschaften = _aktuell.getEigenschaften();
		for(int i = 0; i < eigenschaften.size(); i++) {
			if(_comboVergleich[i] != null) {
				// Vergleich
				Combo cb = _comboVergleich[i];
				// Uses the text of the item selected in each combo; the combos are read-only.
				String selected = cb.getText();
				// getWert turns the displayed identifier back into a JaNeinBeliebig value.
				JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);
				// Auswahl Fahrstreifen
				SystemObject so = null;
				cb = _comboAnzeige[i];
				selected = cb.getText();
				// The Tools._undefiniert entry gives null; any other name is looked up in the
				// candidate list, and if several objects share it the last one wins, while no
				// match leaves null.
				if(!selected.equals(Tools._undefiniert)) {
					for(SystemObject so1 : _listMoeglicheAnzeigen) {
						if(Tools.getName(so1).equals(selected)) {
							so = so1;
						}
					}
				}
				setze(eigenschaften.get(i), jnb, so);
			} else {
				setze(eigenschaften.get(i), JaNeinBeliebig.BELIEBIG, null);
			}
		}
	}

	/**
	 * Zugriff auf die bearbeitete Eigenschaft; Unterklassen bearbeiten mit derselben Maske eine
	 * andere Objekt-Eigenschaft gleicher Form (Objekt-Auswahl mit "undefiniert" = null und
	 * Vergleich).
	 */
	List<SystemObject> bestimmeMoeglicheObjekte() {
		// Candidates are the system objects that Tools.getSystemObjekte returns for
		// "typ.fahrStreifen".
		return Tools.getSystemObjekte("typ.fahrStreifen");
	}

	String getKommentar() {
		// Text for the comment group at the top of the panel.
		return "Universalregel Eigenschaft 8:\n\n" + "Verweist auf Fahrstreifen \"4712\" = ja/nein/beliebig\n\n";
	}

	/**
	 * Title of column 1, the object column.
	 */
	String getSpaltenTitel() {
		return "Fahrstreifen";
	}

	/**
	 * Read hooks for updateData; this class takes the comparison and the object from the
	 * Fahrstreifen property.
	 */
	JaNeinBeliebig getVergleich(final UniversalEigenschaften ue) {
		return ue.getEigenschaftFahrstreifen().getVergleich();
	}

	SystemObject getObjekt(final UniversalEigenschaften ue) {
		return ue.getEigenschaftFahrstreifen().getFahrstreifen();
	}

	/**
	 * Write hook for uebernehmeDaten; it always sets both values on the Fahrstreifen property,
	 * with a null object meaning undefined.
	 */
	void setze(final UniversalEigenschaften ue, final JaNeinBeliebig jnb, final SystemObject so) {
		ue.getEigenschaftFahrstreifen().setVergleich(jnb);
		ue.getEigenschaftFahrstreifen().setFahrstreifen(so);
	}
}
