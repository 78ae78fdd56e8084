/*
 * Builds an SWT editor panel for a list of switch-off rules ("Ausschaltregel"), where each rule is
 * one table row of six embedded widgets: delete checkbox, switching-reason combo, X image label,
 * display-type combo, Y image label and priority spinner. The constructor copies the given rule
 * list into _aktuelleParameter, and updateData writes those rules into the TableModel rows. User
 * edits live only in the row widgets until leseAktuelleEinstellungen reads them back into a fresh
 * ListeMitRegeln. Every add or delete action follows the same order: read the widgets, change
 * _aktuelleParameter, then call updateData, which resizes _tableModel to the rule count and
 * refills every row. The TableViewer takes the TableModel array as its input, and a cell label
 * provider places each row's composites into the table cells.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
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
import org.eclipse.swt.events.MouseAdapter;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Button;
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

public class CompositeParameterAusschaltRegel extends Composite {

	private Composite _composite;
	private Composite _compositeTabelle;
	private Group _groupRegeln;
	private TableViewer _tvAnzeige;
	/**
	 * Working list shown by the editor; it is replaced or extended by the add and delete actions,
	 * and is the source for every updateData call.
	 */
	private ListeMitRegeln _aktuelleParameter;
	private Composite _compositeButtons;
	private Button _buttonHinzufuegen;
	private Button _buttonLoeschen;
	/**
	 * One TableModel per table row; index j always corresponds to rule j of _aktuelleParameter
	 * after updateData.
	 */
	private TableModel[] _tableModel;
	private AnzeigeElementTyp _anzeigeTyp;
	private Button _buttonAlleLoeschen;

	CompositeParameterAusschaltRegel(final Composite parent, final int style,
			ListeMitRegeln aktuell, String pidAnzeigeTyp) {
		super(parent, style);
		// Both fields must be set before initialize, because initialize sizes the table from
		// getAnzahlParameter and updateData reads _anzeigeTyp.
		this._aktuelleParameter = this.erzeugeKopie(aktuell);
		this._anzeigeTyp= AnzeigeElementTyp.getTypByPid(pidAnzeigeTyp);
		this.initialize();
	}
	/**
	 * Erzeuge eine Kopie der zu darstellenden Daten
	 */
	private ListeMitRegeln erzeugeKopie(ListeMitRegeln aktuell) {
		ListeMitRegeln kopie= new ListeMitRegeln();
		Vector<RegelAusschaltRegelNeu> parameter = aktuell.getParameter();
		for (RegelAusschaltRegelNeu regel : parameter) {
			kopie.addRegel(regel.getAnzeigenInhalt(), regel.getAnzeigeTyp(), regel.getAngeforderterInhalt(), regel.getPrioritaet(), regel.getSchaltgrundRegel());					
		}
		return kopie;
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		final GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		gridData1.heightHint = -1;
		gridData1.widthHint = -1;
		gridData1.horizontalIndent = 0;
		gridData1.verticalAlignment = GridData.FILL;

		// The editor fills its parent cell and puts everything into _composite, stacking the
		// explanation, the rule group and the button row in one column.
		this.setLayout(new GridLayout(1, false));
		this.setLayoutData(gridData1);
		this._composite = new Composite(this, SWT.NONE);
		this._composite.setLayout(new GridLayout(1, false));
		this._composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		this.erzeugeKommentar();
		final List<AnzeigeElementTyp> typen = new ArrayList<AnzeigeElementTyp>();
		// The group also creates _tvAnzeige, so it must exist before the table is read on the next
		// line.
		this.erzeugeGruppeRegeln();

		final Table table = this._tvAnzeige.getTable();

		// Creates one empty row per rule; updateData below then finds the count already correct
		// and only fills in the values.
		this._tableModel = this.createModel1(table);
		if (this._tableModel != null) {
			this._tvAnzeige.setInput(this._tableModel);
		}

		// Buttons must exist before updateData, which enables or disables _buttonAlleLoeschen and
		// _buttonLoeschen.
		this.createButtons();
		this.updateData(this._aktuelleParameter);
	}
	/**
	 * Shows a fixed explanatory text in a group above the table, describing the rule as "if
	 * content X cannot be shown, switch neighbours of type A to Y with priority Z".
	 */
	private void erzeugeKommentar() {
		final String kommentar ="Ausfallbehandlung: Ausschaltregel\n\n"+
		"Wenn Anzeigeinhalt = \"X\"\n" +
		"und Inhalt \"X\" an dieser Anzeige nicht darstellbar ist\n"+
		"dann alle Vorgänger und Nachfolger in Querrichtung vom WZG Typ \"A\" nach \"Y\" mit Priorität \"Z\" schalten.\n\n";

		final GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		final Group groupKommentar = new Group(this._composite, SWT.NONE);
		groupKommentar.setLayout(new FillLayout());
		groupKommentar.setLayoutData(gridData1);
		final Label text = new Label(groupKommentar, SWT.NONE);
		text.setText(kommentar);
	}
	/**
	 * Resizes the rows to the rule count, then copies rule j into row j for every index. Each
	 * checkbox is cleared, so after any update no row is marked for deletion and the
	 * delete-selected button ends up disabled.
	 */
	private void updateData(final ListeMitRegeln parameter) {
		final int anzahlParameter = parameter.getParameter().size();
		this.erzeugeTabellenModell(anzahlParameter);
		for (int j = 0; j < anzahlParameter; j++) {
			final TableModel tm = this._tableModel[j];
			final RegelAusschaltRegelNeu aktuell = parameter.getParameter().get(j);
			tm.setSelectedLoeschen("false");
			// A missing switching reason is shown as an empty selection rather than a name.
			if (aktuell.getSchaltgrundRegel()==null){
				tm.setSelectedSchaltgrund("");
			}else{
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			}

			// The X cell composite holds a single label, created in erzeugeZeileInTabelle, whose
			// image shows the content for this editor's own display type.
			final Label imX = (Label) tm.getX().getChildren()[0];
			final WVZInhalt x = aktuell.getAnzeigenInhalt();
			Tools.setzeBildInhalte(imX, x, this._anzeigeTyp);
			// If the rule's type object maps to no known AnzeigeElementTyp, the type combo keeps
			// its previous selection and the Y image is not updated.
			final AnzeigeElementTyp aetA = AnzeigeElementTyp.getTypBySystemObject(aktuell.getAnzeigeTyp());
			if (aetA != null){
				tm.setSelectedA(aetA.getName());
			}

			final Label imY = (Label) tm.getY().getChildren()[0];
			final WVZInhalt y = aktuell.getAngeforderterInhalt();
			if (aetA != null){
				Tools.setzeBildInhalte(imY, y, aetA);
			}

			// The priority is handed over as text; for example, priority 3 becomes "3".
			tm.setSelectedZ(""+aktuell.getPrioritaet());

		}
		// "Delete all" is enabled only when at least one rule exists; with zero rules it is
		// disabled.
		this._buttonAlleLoeschen.setEnabled(anzahlParameter != 0);
		this.pruefeObLoeschenAngewaehlt();
	}
	/**
	 * Erzeuge die Anzahl = anzahlParameter Elemente
	 * @param anzahlParameter
	 */
	private void erzeugeTabellenModell(final int anzahlParameter) {
		if (this._tableModel.length != anzahlParameter) {
			if (this._tableModel.length < anzahlParameter) {
				final Vector<TableModel> v = new Vector<TableModel>();
				for (int i = 0; i < this._tableModel.length; i++) {
					v.add(this._tableModel[i]);
				}
				for (int i = this._tableModel.length; i < anzahlParameter; i++) {
					v.add(this.erzeugeZeileInTabelle(this._tvAnzeige.getTable()));
				}
				this._tableModel = new TableModel[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					this._tableModel[i] = v.get(i);
				}
			} else if (this._tableModel.length > anzahlParameter) {
				// Rückwärts wegen des Löschens
				for (int i = this._tableModel.length - 1; i > (anzahlParameter - 1); i--) {
					// All six cell composites of a surplus row are disposed, so that their widgets
					// disappear from the table.
					this._tableModel[i].getZ().dispose();
					this._tableModel[i].getY().dispose();
					this._tableModel[i].getA().dispose();
					this._tableModel[i].getX().dispose();
					this._tableModel[i].getSchaltgrund().dispose();
					this._tableModel[i].getLoeschen().dispose();
				}
				final Vector<TableModel> v = new Vector<TableModel>();
				for (int i = 0; i < anzahlParameter; i++) {
					v.add(this._tableModel[i]);
				}
				this._tableModel = new TableModel[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					this._tableModel[i] = v.get(i);
				}
			}
			// Setting the new array as input makes the content provider move its observers to the
			// new rows and makes the viewer rebuild its items.
			this._tvAnzeige.setInput(this._tableModel);
			this._tvAnzeige.getTable().layout(true);
		}
	}
	/**
	 * Creates the "Regeln" group that takes the remaining space and holds the table.
	 */
	private void erzeugeGruppeRegeln() {

		final FillLayout fillLayout1 = new FillLayout();
		fillLayout1.marginHeight = 5;
		fillLayout1.marginWidth = 5;
		fillLayout1.type = SWT.HORIZONTAL;

		final GridData gridData2 = new GridData();
		gridData2.horizontalAlignment = GridData.FILL;
		gridData2.grabExcessHorizontalSpace = true;
		gridData2.grabExcessVerticalSpace = true;
		gridData2.verticalAlignment = GridData.FILL;

		this._groupRegeln = new Group(this._composite, SWT.NONE);
		this._groupRegeln.setText("Regeln");
		this._groupRegeln.setLayout(fillLayout1);
		this._groupRegeln.setLayoutData(gridData2);
		this.erzeugeTabelle();
	}
	/**
	 * Places the three action buttons in a row, aligned to the right end.
	 */
	private void createButtons() {

		final RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		final GridData gridData3 = new GridData();
		gridData3.horizontalAlignment = org.eclipse.swt.layout.GridData.END;
		gridData3.grabExcessHorizontalSpace = true;
		gridData3.verticalAlignment = org.eclipse.swt.layout.GridData.CENTER;
		this._compositeButtons = new Composite(this._composite, SWT.NONE);
		this._compositeButtons.setLayoutData(gridData3);
		this._compositeButtons.setLayout(rowLayout);

		this._buttonHinzufuegen = new Button(this._compositeButtons, SWT.NONE);
		this._buttonHinzufuegen.setText("Regel hinzufügen");
		this._buttonHinzufuegen.addSelectionListener(new SelectionAdapter() {

			@Override
			public void widgetSelected(final SelectionEvent e) {
				CompositeParameterAusschaltRegel.this.aktionRegelHinzufuegen();
			}
		});

		this._buttonLoeschen = new Button(this._compositeButtons, SWT.NONE);
		this._buttonLoeschen.setText("Selektierte Regeln loeschen");
		this._buttonLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				CompositeParameterAusschaltRegel.this.aktionRegelLoeschen();
			}
		});
		// Starts disabled; a ticked row checkbox enables it through pruefeObLoeschenAngewaehlt.
		this._buttonLoeschen.setEnabled(false);

		this._buttonAlleLoeschen = new Button(this._compositeButtons, SWT.NONE);
		this._buttonAlleLoeschen.setText("Alle Regeln loeschen");
		this._buttonAlleLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {

				CompositeParameterAusschaltRegel.this.aktionAlleRegelLoeschen();
			}
		});
	}
	/**
	 * Replaces the working list with an empty one without reading the widgets first; updateData
	 * with zero rules then disposes every row.
	 */
	protected void aktionAlleRegelLoeschen() {
		final Vector<RegelAusschaltRegelNeu> regeln = new Vector<RegelAusschaltRegelNeu>();
		this._aktuelleParameter.setParameter(regeln);
		this.updateData(this._aktuelleParameter);

	}
	/**
	 * Enables the delete-selected button if at least one row reports "true" for its checkbox; with
	 * no rows it stays disabled.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		boolean angewaehlt = false;
		for (final TableModel tm : this._tableModel) {
			if (tm.getSelectedLoeschen().equals("true")) {
				angewaehlt = true;
			}
		}
		this._buttonLoeschen.setEnabled(angewaehlt);
	}
	/**
	 * Reads the widgets first, so that pending edits in the rows that remain are kept. Row i and
	 * rule i match because leseAktuelleEinstellungen walks the rows in order.
	 */
	private void aktionRegelLoeschen() {
		final Vector<RegelAusschaltRegelNeu> regeln = this.leseAktuelleEinstellungen().getParameter();
		final Vector<RegelAusschaltRegelNeu> loeschen = new Vector<RegelAusschaltRegelNeu>();
		// Marked rules are collected before any removal, so that the indexes used with
		// regeln.get(i) stay valid for the whole scan.
		for (int i = 0; i < this._tableModel.length; i++) {
			if (!this._tableModel[i].getSelectedLoeschen().equals("false")) {
				loeschen.add(regeln.get(i));
			}
		}
		for (final RegelAusschaltRegelNeu r : loeschen) {
			regeln.remove(r);
		}
		this._aktuelleParameter.setParameter(regeln);
		this.updateData(this._aktuelleParameter);
	}
	/**
	 * Appends one rule with default values: the default content for this editor's type as both X
	 * and Y, the editor's own display type as type A, priority 0 and the general switching reason.
	 */
	private void aktionRegelHinzufuegen() {
		final Vector<RegelAusschaltRegelNeu> regeln = this.leseAktuelleEinstellungen()
		.getParameter();
		// Current widget values are stored first; otherwise updateData would refill the existing
		// rows with the older rule values.
		this._aktuelleParameter.setParameter(regeln);
		final WVZInhalt inhalt = VerwaltungWvzInhalte.getInstance().getDefaultWvzInhalt(this._anzeigeTyp);
		final Aspect schaltgrundAllgemein = VerwaltungParaAusschaltRegel
		.getInstance().getSchaltgrundAllgemein();
		AnzeigeElementTyp wzgTyp = this._anzeigeTyp;
		final SystemObject so = Konfig.getInstance().getWZGTypByPid(wzgTyp.getPid());
		this._aktuelleParameter.addRegel(inhalt, so, inhalt, 0,schaltgrundAllgemein);
		// The list is now one rule longer, so updateData appends exactly one row at the end.
		this.updateData(this._aktuelleParameter);
	}
	/**
	 * Creates the table viewer with six columns. The column order (delete, reason, X, type, Y,
	 * priority) must match the case indexes 0 to 5 in MyCellLabelProvider.
	 */
	private void erzeugeTabelle() {

		final FillLayout fillLayout1 = new FillLayout();
		fillLayout1.type = SWT.VERTICAL;

		this._compositeTabelle = new Composite(this._groupRegeln, SWT.NONE);
		this._compositeTabelle.setLayout(fillLayout1);
		this._tvAnzeige = new TableViewer(this._compositeTabelle, SWT.HIDE_SELECTION | SWT.H_SCROLL | SWT.V_SCROLL);
		this._tvAnzeige.setContentProvider(new TableContentProvider());

		final TableViewerColumn column0 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column0.getColumn().setWidth(70);
		column0.getColumn().setText("Löschen");
		column0.setLabelProvider(this.new MyCellLabelProvider());

		final TableViewerColumn column1 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column1.getColumn().setWidth(200);
		column1.getColumn().setText("Schaltgrund");
		column1.setLabelProvider(this.new MyCellLabelProvider());

		final TableViewerColumn column2 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column2.getColumn().setWidth(80);
		column2.getColumn().setText("X");
		column2.setLabelProvider(this.new MyCellLabelProvider());

		final TableViewerColumn column3 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column3.getColumn().setWidth(150);
		column3.getColumn().setText("WZG-Typ");
		column3.setLabelProvider(this.new MyCellLabelProvider());

		final TableViewerColumn column4 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column4.getColumn().setWidth(80);
		column4.getColumn().setText("Y");
		column4.setLabelProvider(this.new MyCellLabelProvider());

		final TableViewerColumn column5 = new TableViewerColumn(this._tvAnzeige, SWT.NONE );
		column5.getColumn().setWidth(200);
		column5.getColumn().setText("Priorität");
		column5.setLabelProvider(this.new MyCellLabelProvider());

		// The MeasureItem handler sets every row's height from Tools.getZeilenHoehe, called with
		// this editor's display type and the row height for WZG_BAQ.
		final Listener listener = new Listener() {
			@Override
			public void handleEvent(final Event event) {
				switch (event.type) {
				case SWT.MeasureItem:
					event.height = Tools.getZeilenHoehe(
							CompositeParameterAusschaltRegel.this._anzeigeTyp, Tools.getZeilenHoehe(AnzeigeElementTyp.WZG_BAQ));
					break;
				}
			}
		};
		this._tvAnzeige.getTable().addListener(SWT.MeasureItem, listener);
		this._tvAnzeige.getTable().setLinesVisible(true);
		this._tvAnzeige.getTable().setHeaderVisible(true);
	}
	/**
	 * Serves the TableModel array as the viewer's rows and refreshes the viewer whenever any row
	 * model notifies its observers.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {
		private TableViewer tableViewer;

		@Override
		public Object[] getElements(final Object inputElement) {

			// Any input that is not a TableModel array yields null.
			Object[] re = (Object[]) null;
			if (inputElement instanceof TableModel[]) {
				re = (TableModel[]) inputElement;
			}
			return re;
		}

		@Override
		public void dispose() {
			
		}

		@Override
		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// Moves this provider's observer registration from the old rows to the new ones, so
			// that only rows currently shown trigger refreshes.
			this.tableViewer = (TableViewer) viewer;
			if (oldInput != null) {
				final TableModel[] tms = (TableModel[]) oldInput;
				if (tms != null) {
					for (final TableModel tm : tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null) {
				final TableModel[] tms = (TableModel[]) newInput;
				if (tms != null) {
					for (final TableModel tm : tms) {
						tm.addObserver(this);
					}
				}
			}
		}
		@Override
		public void update(final Observable arg0, final Object arg1) {
			if (this.tableViewer != null) {
				this.tableViewer.refresh();
			}
		}
	}
	/**
	 * Returns one newly created row per current rule, or an empty array when there are no rules.
	 */
	private TableModel[] createModel1(final Table table) {
		final int tabLength = this.getAnzahlParameter();
		int elIndex = 0;
		final TableModel[] elements = new TableModel[tabLength];
		if (elements.length == 0) {
			return elements;
		}
		for (int x = 0; x < this.getAnzahlParameter(); x++) {
			elements[elIndex] = this.erzeugeZeileInTabelle(table);

			elIndex++;
		}
		return elements;
	}
	/**
	 * Creates the six cell composites of one row as children of the table. They appear in the
	 * cells only after MyCellLabelProvider passes them to CompositeTools.setzeEditor.
	 */
	private TableModel erzeugeZeileInTabelle(final Table table) {
		final GridData gd0 = new GridData();
		gd0.horizontalAlignment = GridData.CENTER;
		gd0.verticalAlignment = GridData.CENTER;
		gd0.grabExcessHorizontalSpace = true;
		gd0.grabExcessVerticalSpace = true;

		final GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.CENTER;
		gd1.verticalAlignment = GridData.CENTER;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;

		final GridData gd2 = new GridData();
		gd2.horizontalAlignment = GridData.CENTER;
		gd2.verticalAlignment = GridData.CENTER;
		gd2.grabExcessHorizontalSpace = true;
		gd2.grabExcessVerticalSpace = true;

		final GridData gd3 = new GridData();
		gd3.horizontalAlignment = GridData.CENTER;
		gd3.verticalAlignment = GridData.CENTER;
		gd3.grabExcessHorizontalSpace = true;
		gd3.grabExcessVerticalSpace = true;
		final GridData gd4 = new GridData();
		gd4.horizontalAlignment = GridData.CENTER;
		gd4.verticalAlignment = GridData.CENTER;
		gd4.grabExcessHorizontalSpace = true;
		gd4.grabExcessVerticalSpace = true;
		final GridData gd5 = new GridData();
		gd5.horizontalAlignment = GridData.CENTER;
		gd5.verticalAlignment = GridData.CENTER;
		gd5.grabExcessHorizontalSpace = true;
		gd5.grabExcessVerticalSpace = true;
		final GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = SWT.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		final Composite comp0 = new Composite(table, SWT.NONE);
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());

		// Ticking or unticking the delete checkbox recomputes whether the delete-selected button
		// is enabled.
		final Button b = new Button(comp0, SWT.CHECK);
		b.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				CompositeParameterAusschaltRegel.this.pruefeObLoeschenAngewaehlt();
			}
			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
			}
		});

		final Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());
		final Combo combo1 = new Combo(comp1, SWT.BORDER);
		combo1.setLayoutData(gdTableItem);
		// Reason choices are the names of the aspects from Tools.getAspekte, and the first one is
		// preselected; updateData later sets the actual reason.
		final Vector<SystemObject> aspekte = Tools.getAspekte();
		final String[] sa = new String[aspekte.size()];
		for (int i = 0; i < aspekte.size(); i++) {
			sa[i] = aspekte.get(i).getName();
		}
		combo1.setItems(sa);
		combo1.select(0);
		final Composite comp2 = new Composite(table, SWT.NONE);
		comp2.setBackground(table.getBackground());
		comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp2.setLayoutData(gd2);
		comp2.setLayout(new FillLayout());
		final Label lbImageX = new Label(comp2, SWT.CENTER);
		// Clicking the X image opens Tools.waehleZuPruefendesBild for this editor's own display
		// type.
		lbImageX.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown(final MouseEvent e) {
				Tools.waehleZuPruefendesBild(e,
						CompositeParameterAusschaltRegel.this._anzeigeTyp);
			}
		});

		final Composite comp3 = new Composite(table, SWT.NONE);
		comp3.setBackground(table.getBackground());
		comp3.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp3.setLayoutData(gd3);
		comp3.setLayout(new GridLayout());
		
		final Combo comboAnzeigeTyp = new Combo(comp3, SWT.BORDER);
		comboAnzeigeTyp.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		
		// Type choices come from AnzeigeElementTyp.getVersorgteTypen; the first one is
		// preselected.
		final List<AnzeigeElementTyp> typen = AnzeigeElementTyp.getVersorgteTypen();
		final String sa1[] = new String[typen.size()];
		for (int i = 0; i < typen.size(); i++) {
			sa1[i] = typen.get(i).getName();
		}
		comboAnzeigeTyp.setItems(sa1);
		comboAnzeigeTyp.select(0);


		final Composite comp4 = new Composite(table, SWT.NONE);
		comp4.setBackground(table.getBackground());
		comp4.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp4.setLayoutData(gd4);
		comp4.setLayout(new FillLayout());
		final Label lbImageY = new Label(comp4, SWT.CENTER);
		// The Y image chooser uses the type currently selected in this row's type combo, not the
		// editor's type.
		lbImageY.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseDown( final MouseEvent e){
				final AnzeigeElementTyp wzgTyp = CompositeParameterAusschaltRegel.this.bestimmeWZGTyp(comboAnzeigeTyp);
				Tools.waehleZuSchaltendesBild(e, wzgTyp);
			}
		});
		
		// Changing the type resets the Y image to that type's default image content, because a Y
		// content chosen for the previous type belongs to a different type.
		comboAnzeigeTyp.addSelectionListener(new SelectionListener() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				if (comp4!=null){
					final AnzeigeElementTyp wzgTyp = CompositeParameterAusschaltRegel.this.bestimmeWZGTyp(comboAnzeigeTyp);
					final AnzeigeInhaltTyp def = wzgTyp.getDefaultBild();
					final WVZInhalt inhalt = VerwaltungWvzInhalte.getInstance().getWvzInhalt(wzgTyp, def.getBildInhalt());
					Control [] children = comp4.getChildren();
					for (int i=0; i< children.length; i++){
						Label l = (Label) children[i];
						Tools.setzeBildInhalte(l, inhalt, wzgTyp);
					}
				}
			}

			@Override
			public void widgetDefaultSelected(final SelectionEvent e) {
			}
		});

		
		final Composite comp5 = new Composite(table, SWT.NONE);
		comp5.setBackground(table.getBackground());
		comp5.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp5.setLayoutData(gd5);
		comp5.setLayout(new GridLayout());
		// The priority ranges from 0 to Integer.MAX_VALUE with no decimal digits, and the tooltip
		// is built from these same limits.
		final Spinner spinner = new Spinner(comp5, SWT.BORDER);
		spinner.setMinimum(0);
		spinner.setMaximum(Integer.MAX_VALUE);
		spinner.setDigits(0);
		final String toolTip = "Priorität des Anzeigeinhalts unter dem Aspekt. Zulässig von  "
			+ spinner.getMinimum() + " bis " + spinner.getMaximum();
		comp5.setToolTipText(toolTip);
		spinner.setToolTipText(toolTip);
		spinner.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));

		// The row model receives the six cell composites in column order.
		final TableModel tableItem = new TableModel(comp0, comp1, comp2,
				comp3, comp4, comp5);
		return tableItem;
	}
	/**
	 * Returns the display element type chosen in the combo. If nothing is selected,
	 * getSelectionIndex returns -1, getItem throws, and this editor's own type is used.
	 */
	private AnzeigeElementTyp bestimmeWZGTyp(final Combo combo) {
		String selektiert = this._anzeigeTyp.getName();
		try {
			selektiert  = combo.getItem(combo.getSelectionIndex());
		}catch (final Exception e) {
			// Standardeinstellung holen
		}
		final AnzeigeElementTyp wzgTyp = AnzeigeElementTyp.getTypByName(selektiert);
		return wzgTyp;
	}

	/**
	 * Counts rules in the working list, not table rows; createModel1 depends on this because it
	 * runs before any row exists.
	 */
	public int getAnzahlParameter() {
		return this._aktuelleParameter.getParameter().size();
	}
	public TableViewer getTvAnzeige() {
		return this._tvAnzeige;
	}
	/**
	 * For each cell, the column index selects the matching composite of the row's TableModel,
	 * which the viewer stored as the item's data. CompositeTools.setzeEditor then attaches that
	 * composite to the cell.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {
		@Override
		public void update(final ViewerCell cell) {
			final TableItem item = (TableItem) cell.getItem();
			final int cnt = cell.getColumnIndex();
			final TableModel model = (TableModel) item.getData();
			Composite comp = null;
			switch (cnt) {
			case 0:
				comp = model.getLoeschen();
				break;
			case 1:
				comp = model.getSchaltgrund();
				break;
			case 2:
				comp = model.getX();
				break;
			case 3:
				comp = model.getA();
				break;
			case 4:
				comp = model.getY();
				break;
			case 5:
				comp = model.getZ();
				break;
			}
			CompositeTools.setzeEditor(item, comp, cnt);
		}
	}

	/**
	 * Daten in einem Objekt 'ListeMitRegeln' zurückgeben
	 */
	public ListeMitRegeln getParameter() {
		this.aktionRegelLoeschen();
		return this.leseAktuelleEinstellungen();
	}
	/**
	 * Converts each row back into a rule, in row order. The switching reason is looked up by its
	 * name, X is looked up for this editor's own type, type A is looked up by its combo name and
	 * mapped to a configuration object through its pid, and Y is looked up for type A. The result
	 * is a new list; _aktuelleParameter is left unchanged.
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		final ListeMitRegeln regeln = new ListeMitRegeln();
		for (int j = 0; j < this._tableModel.length; j++) {
			final TableModel tm = this._tableModel[j];
			final String nameSchaltgrund = tm.getSelectedSchaltgrund();
			final Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);
			final VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
			final WVZInhalt x = verw.getWvzInhalt(this._anzeigeTyp, tm.getSelectedX());
			final String bezeichnungTypA = tm.getSelectedA();
			final AnzeigeElementTyp typA = AnzeigeElementTyp.getTypByName(bezeichnungTypA);
			final SystemObject wzgTypA = Konfig.getInstance().getWZGTypByPid(typA.getPid());
			final WVZInhalt y = verw.getWvzInhalt(typA, tm.getSelectedY());
			final int prio = tm.getSelectedZ();
			regeln.addRegel(x, wzgTypA, y, prio, schaltgrund);
		}
		return regeln;
	}

	/**
	 * Does not keep the given viewer. It reads that viewer's TableModel array, rebuilds one rule
	 * per row the same way leseAktuelleEinstellungen does, replaces the working list with these
	 * rules and refreshes this editor's rows.
	 */
	public void setTvAnzeige(final TableViewer tvAnzeige) {
		final TableModel[] modelSet = (TableModel[]) tvAnzeige.getInput();
		final Vector<RegelAusschaltRegelNeu> v = new Vector<RegelAusschaltRegelNeu>();
		for (int i = 0; i < modelSet.length; i++) {
			final String nameSchaltgrund = modelSet[i].getSelectedSchaltgrund();
			final Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);
			final VerwaltungWvzInhalte ver = VerwaltungWvzInhalte.getInstance();
			final WVZInhalt x = ver.getWvzInhalt(this._anzeigeTyp, modelSet[i].getSelectedX());
			final String bezeichnungTypA = modelSet[i].getSelectedA();

			final AnzeigeElementTyp typA = AnzeigeElementTyp.getTypByName(bezeichnungTypA);
			final SystemObject wzgTypA = Konfig.getInstance().getWZGTypByPid(typA.getPid());
			final WVZInhalt y = ver.getWvzInhalt(typA, modelSet[i].getSelectedY());

			final int prio = modelSet[i].getSelectedZ();
			v.add(new RegelAusschaltRegelNeu(x, wzgTypA, y, prio, schaltgrund));
		}
		this._aktuelleParameter.setParameter(v);
		this.updateData(this._aktuelleParameter);
	}

}
