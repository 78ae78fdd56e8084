/*
 * Shows one table row per property of the current RegelUniversal, each row holding a label, a
 * read-only combo for the predecessor Art and a read-only combo for the predecessor Vergleich.
 * Construction builds a text group and the table, then updateData creates or trims the row models
 * to the property count and selects the combo entries that match each property's stored values.
 * The combos live in two row-indexed arrays shared by createComboElement, updateData and
 * uebernehmeDaten, while MyCellLabelProvider places each row's composites into the table cells via
 * TableEditor. uebernehmeDaten writes the selections back into the rule, and update swaps the rule
 * and repeats the synchronisation.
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

public class CompositeParameterEigenschaft3 extends Composite {

    /**
     * Empty, so getAnzahlSpinnerItems reports 0.
     */
    private static final String[] _parItemSpin = new String[] {};

    /**
     * One entry, so getAnzahlComboBoxItems reports 1 and getItemComboBoxName accepts only index 0.
     */
    private static final String[] _parItemCombo = new String[] { "Kriterium" };

    private Composite _composite = null;

    private Group _groupParameter = null;

    private Composite _compositeTabelle = null;

    private Composite _composite3 = null;

    private TableViewer _tvParameter = null;

    private Spinner[] _spinnerPar = null;

    /**
     * Slot i holds the Art combo of table row i and is filled by createComboElement; a rule with
     * more than 100 properties would exceed this fixed capacity.
     */
    private Combo[] _comboArt = new Combo[100];

    /**
     * Parallel to _comboArt: slot i holds the Vergleich combo of row i. uebernehmeDaten treats a
     * null slot as a row that was never built.
     */
    private Combo[] _comboVergleich = new Combo[100];

    /**
     * Rule whose property count decides the number of rows and whose predecessor settings are
     * shown and written back.
     */
    private RegelUniversal _aktuell;

    /**
     * Starts with length 0 rather than null, so the first createModel call takes the grow branch
     * and builds every row. Rows are kept across later calls so their widgets are reused.
     */
    private TableModel[] _tableModel = new TableModel[0];

    CompositeParameterEigenschaft3(final Composite parent, final int style,
                                  final RegelUniversal regel) {
        super(parent, style);
        this._aktuell = regel;
        // Runs after _aktuell is set because initialize ends in updateData, which reads the rule's
        // properties.
        initialize();
    }

    private void initialize() {
        final GridData gridData2 = new GridData();
        gridData2.horizontalAlignment = SWT.FILL;
        gridData2.grabExcessHorizontalSpace = true;
        gridData2.grabExcessVerticalSpace = true;
        gridData2.heightHint = -1;
        gridData2.widthHint = -1;
        gridData2.horizontalIndent = 0;
        gridData2.verticalAlignment = SWT.FILL;
        this.setLayout(new GridLayout(1, false));
        this.setLayoutData(gridData2);
        final GridLayout gridLayout1 = new GridLayout();
        gridLayout1.makeColumnsEqualWidth = false;
        gridLayout1.numColumns = 1;
        final GridData gridData3 = new GridData();
        gridData3.horizontalAlignment = SWT.FILL;
        gridData3.grabExcessHorizontalSpace = true;
        gridData3.grabExcessVerticalSpace = true;
        gridData3.heightHint = -1;
        gridData3.widthHint = -1;
        gridData3.horizontalIndent = 0;
        gridData3.verticalAlignment = SWT.FILL;
        this._composite = new Composite(this, SWT.NONE);
        this._composite.setLayoutData(gridData3);
        this._composite.setLayout(gridLayout1);
        // The text group is created before the parameter group, so in the one-column grid it sits
        // above the table.
        erzeugeKommentar();
        createGroupParameter();

        // Must follow createGroupParameter, since updateData dereferences _tvParameter, which only
        // erzeugeTabelle assigns.
        updateData();
    }

    private void erzeugeKommentar() {
        final String kommentar = "Universalregel Eigenschaft 3:\n\n"
                + "Hat keinen Vorgänger = ja/nein/beliebig\n\n";

        final GridData grGroup7 = new GridData();
        grGroup7.horizontalAlignment = SWT.FILL;
        final Group groupKommentar = new Group(this._composite, SWT.NONE);
        groupKommentar.setLayout(new FillLayout());
        groupKommentar.setLayoutData(grGroup7);
        final Label text = new Label(groupKommentar, SWT.NONE);
        text.setText(kommentar);
    }

    /**
     * Replaces the rule and resynchronises; createModel adds or disposes rows so the table matches
     * the new property count.
     */
    public void update(final RegelUniversal regel) {
        this._aktuell = regel;
        updateData();
    }

    private int bestimmeAnzahlEingabeFelder() {
        // Row count equals the number of properties, e.g. a rule with 3 properties yields rows
        // "Anzeige 1" to "Anzeige 3".
        return this._aktuell.getEigenschaften().size();
    }

    /**
     * Ensures exactly one row per property, hands the row array to the viewer, then selects in
     * each row the combo items whose text equals the property's stored Kennung.
     */
    private void updateData() {
        final Table table = this._tvParameter.getTable();
        final TableModel[] input = createModel(table);
        // Setting the input makes TableContentProvider move its observer registration from the old
        // row array to this one.
        this._tvParameter.setInput(input);

        final Vector<UniversalEigenschaften> eigenschaften = this._aktuell.getEigenschaften();

        for (int i = 0; i < eigenschaften.size(); i++) {
            JaNeinBeliebig jnb = eigenschaften.get(i).getEigenschaftVorgaenger().getVergleich();

            // The slot exists because createModel has just built rows up to the property count,
            // each storing its combos at its own index.
            Combo cb = this._comboVergleich[i];
            for (int k = 0; k < cb.getItemCount(); k++) {
                // If no item text matches, the combo keeps its earlier selection, initially item
                // 0; the loop does not stop at a match, so with duplicate texts the last one wins.
                if (jnb.getKennung().equals(cb.getItem(k))) {
                    cb.select(k);
                }
            }

            VorgaengerNachfolgerArt art = eigenschaften.get(i).getEigenschaftVorgaenger().getArt();

            cb = this._comboArt[i];
            for (int k = 0; k < cb.getItemCount(); k++) {
                if (art.getKennung().equals(cb.getItem(k))) {
                    cb.select(k);
                }
            }
        }
        // Refresh re-runs MyCellLabelProvider for every cell, reattaching the row composites;
        // layout(true) then lays out the resized content.
        getTvParameter().refresh();
        layout(true);
    }

    /**
     * Erzeugt die Gruppe "Parameter" mit der Parametertabelle
     */
    private void createGroupParameter() {
        // The vertical FillLayout lets the single table composite fill the whole "Parameter"
        // group.
        final FillLayout fillLayout2 = new FillLayout();
        fillLayout2.type = SWT.VERTICAL;
        final GridData gridData = new GridData();
        gridData.horizontalAlignment = SWT.FILL;
        gridData.grabExcessHorizontalSpace = true;
        gridData.grabExcessVerticalSpace = true;
        gridData.verticalAlignment = SWT.FILL;
        this._groupParameter = new Group(this._composite, SWT.NONE);
        this._groupParameter.setText("Parameter");
        this._groupParameter.setLayout(fillLayout2);
        this._groupParameter.setLayoutData(gridData);
        final GridLayout gridLayout3 = new GridLayout();
        gridLayout3.makeColumnsEqualWidth = false;
        gridLayout3.numColumns = 1;
        gridLayout3.marginHeight = 5;
        gridLayout3.marginWidth = 5;
        this._compositeTabelle = new Composite(this._groupParameter, SWT.NONE);
        this._compositeTabelle.setLayout(gridLayout3);
        erzeugeTabelle();
    }

    /**
     * Builds three columns, Attribut, Art and Vergleich, each rendered by a MyCellLabelProvider
     * that puts a row composite into the cell instead of text.
     */
    private void erzeugeTabelle() {
        final GridData gridData4 = new GridData();
        gridData4.horizontalAlignment = SWT.FILL;
        gridData4.grabExcessHorizontalSpace = true;
        gridData4.grabExcessVerticalSpace = true;
        gridData4.verticalAlignment = SWT.FILL;
        final FillLayout fillLayout3 = new FillLayout();
        fillLayout3.type = SWT.HORIZONTAL;
        this._composite3 = new Composite(this._compositeTabelle, SWT.NONE);
        this._composite3.setLayout(fillLayout3);
        this._composite3.setLayoutData(gridData4);

        this._tvParameter = new TableViewer(this._composite3, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);
        // The content provider expects a TableModel[] as input, which updateData supplies.
        this._tvParameter.setContentProvider(new TableContentProvider());

        final TableViewerColumn column1 = new TableViewerColumn(this._tvParameter, SWT.NONE);
        column1.getColumn().setWidth(100);
        column1.getColumn().setText("Attribut");
        column1.setLabelProvider(new MyCellLabelProvider());

        final TableViewerColumn column2 = new TableViewerColumn(this._tvParameter, SWT.NONE);
        column2.getColumn().setWidth(100);
        column2.getColumn().setText("Art");
        column2.setLabelProvider(new MyCellLabelProvider());

        final TableViewerColumn column3 = new TableViewerColumn(this._tvParameter, SWT.NONE);
        column3.getColumn().setWidth(100);
        column3.getColumn().setText("Vergleich");
        column3.setLabelProvider(new MyCellLabelProvider());

        // Feste Zeilenhöhe, damit die Combo-Boxen in die Tabellenzeilen passen
        this._tvParameter.getTable().addListener(SWT.MeasureItem, new Listener() {
            @Override
            public void handleEvent(final Event event) {
                event.height = 29;
            }
        });
        this._tvParameter.getTable().setLinesVisible(true);
        this._tvParameter.getTable().setHeaderVisible(true);

    }

    /**
     * Innere Klasse fuer Content Provider
     */
    private class TableContentProvider implements IStructuredContentProvider, Observer {

        /**
         * Viewer remembered from inputChanged so that observer notifications can refresh it; stays
         * null until the first input is set.
         */
        private TableViewer tableViewer;

        @Override
        public Object[] getElements(final Object inputElement) {
            // The input is already the row array, so it is returned as the element list; any other
            // input type fails the cast.
            return (TableModel[]) inputElement;
        }

        @Override
        public void dispose() {
            // Nothing to implement
        }

        @Override
        public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {

            this.tableViewer = (TableViewer) viewer;

            // Unregistering from the old rows first prevents rows that left the table from still
            // triggering refreshes; java.util.Observable also ignores a repeated addObserver of
            // the same observer, so re-setting the same array leaves one registration per row.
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
                } else {
                    return;
                }
            }
        }

        @Override
        public void update(final Observable observable, final Object arg) {
            // A change reported by any row model refreshes the whole table, once a viewer is
            // known.
            if (this.tableViewer != null) {
                this.tableViewer.refresh();
            }
        }
    }

    /**
     * Erzeuge das Modell der Elemente, die in der Tabelle angezeigt werden sollen
     * 
     * @param table
     *            Tabelle
     * @return das Modell der Tabelleneinträge
     */
    private TableModel[] createModel(final Table table) {
        // Three cases: equal length reuses the array; fewer rows than needed keeps the existing
        // rows and appends new ones; more rows than needed disposes the surplus row widgets and
        // truncates. Example: with 2 rows and 4 properties, rows 0 and 1 stay and rows 2 and 3 are
        // created as "Anzeige 3" and "Anzeige 4".
        final int benoetigt = bestimmeAnzahlEingabeFelder();
        // Fall: Erzeugungsmethode wurde schon einmal durchlaufen: einfach dasselbe Modell
        // zurückgeben
        if ((this._tableModel != null) && (benoetigt == this._tableModel.length)) {
            return this._tableModel;
        }
        // Fall: neues Modell mit Elementen zurückgeben
        if (this._tableModel.length < benoetigt) {
            final Vector<TableModel> v = new Vector<TableModel>();
            for (int i = 0; i < this._tableModel.length; i++) {
                v.add(this._tableModel[i]);
            }

            for (int i = this._tableModel.length; i < benoetigt; i++) {
                // Passing i as the row index stores the new combos in slot i of _comboArt and
                // _comboVergleich, matching the property at the same position.
                v.add(erzeugeVergleichsOperatorInTabelle(table, i));
            }
            this._tableModel = new TableModel[benoetigt];
            for (int i = 0; i < v.size(); i++) {
                this._tableModel[i] = v.get(i);
            }

        } else if (this._tableModel.length > benoetigt) {
            // überzählige Komponenten werden verworfen
            final int size = this._tableModel.length;
            // Walks from the last row down to index benoetigt; e.g. shrinking from 4 to 1 disposes
            // the three cell composites of rows 3, 2 and 1, and with them their labels and combos.
            for (int i = size - 1; i > benoetigt - 1; i--) {
                this._tableModel[i].getEinheit().dispose();
                this._tableModel[i].getAttribut().dispose();
                this._tableModel[i].getBezeichnung().dispose();
            }
            // Copies the surviving first benoetigt rows into a shorter array.
            final Vector<TableModel> v = new Vector<TableModel>();
            for (int i = 0; i < benoetigt; i++) {
                v.add(this._tableModel[i]);
            }
            this._tableModel = new TableModel[benoetigt];
            for (int i = 0; i < v.size(); i++) {
                this._tableModel[i] = v.get(i);
            }
        }
        return this._tableModel;
    }

    private TableModel erzeugeVergleichsOperatorInTabelle(final Table table, final int index) {
        final List<String> jaNeinBeliebig = new ArrayList<String>();
        // The Vergleich choices are the Kennung texts of all JaNeinBeliebig constants in
        // declaration order; updateData and uebernehmeDaten map between these texts and the
        // constants.
        for (final JaNeinBeliebig jnb : JaNeinBeliebig.values()) {
            jaNeinBeliebig.add(jnb.getKennung());
        }

        final List<String> arten = new ArrayList<String>();
        for (final VorgaengerNachfolgerArt art : VorgaengerNachfolgerArt.values()) {
            arten.add(art.getKennung());
        }

        // Labels are 1-based, so row index 0 is shown as "Anzeige 1".
        return createComboElement(table, index, "Anzeige " + (index + 1), jaNeinBeliebig, arten);
    }

    /**
     * Erzeugt die Komponenten einer Tabellenzeile: Bezeichnung, Combo-Box für die
     * Art und Combo-Box für den Vergleich.
     * 
     * @param table
     *            Tabelle
     * @param intCombo
     *            Index der Zeile
     * @param item
     *            Bezeichnung der Zeile
     * @param jaNeinBeliebig
     *            Einträge der Vergleichs-Combo-Box
     * @param typen
     *            Einträge der Art-Combo-Box
     * @return das Modell der Tabellenzeile
     */
    private TableModel createComboElement(final Table table, final int intCombo, final String item,
                                         final List<String> jaNeinBeliebig, final List<String> typen) {
        // Spalte 1
        final GridData gd0 = new GridData();
        gd0.horizontalAlignment = GridData.CENTER;
        gd0.grabExcessHorizontalSpace = true;
        gd0.verticalAlignment = GridData.CENTER;
        gd0.grabExcessVerticalSpace = true;

        // The cell composites are children of the Table itself so TableEditor can position them
        // over cells; copying the table background with INHERIT_DEFAULT lets the label and combos
        // blend in.
        final Composite comp0 = new Composite(table, SWT.NONE);
        comp0.setBackground(table.getBackground());
        comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
        comp0.setLayoutData(gd0);
        comp0.setLayout(new GridLayout());
        final Label label = new Label(comp0, SWT.NONE);
        label.setText(item);

        // Spalte 2
        final GridData gd1 = new GridData();
        gd1.horizontalAlignment = GridData.CENTER;
        gd1.grabExcessHorizontalSpace = true;
        gd1.grabExcessVerticalSpace = true;
        gd1.verticalAlignment = GridData.END;

        final GridData gdTableItem = new GridData();
        gdTableItem.horizontalAlignment = SWT.FILL;
        gdTableItem.grabExcessHorizontalSpace = true;
        gdTableItem.verticalAlignment = GridData.CENTER;

        final Composite comp1 = new Composite(table, SWT.NONE);
        comp1.setBackground(table.getBackground());
        comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
        comp1.setLayoutData(gd1);
        comp1.setLayout(new GridLayout());
        // Stored at the row index, replacing any reference previously held in that slot.
        this._comboArt[intCombo] = new Combo(comp1, SWT.BORDER | SWT.READ_ONLY);
        this._comboArt[intCombo].setLayoutData(gdTableItem);
        // The list is copied into an array because Combo.setItems takes a String[].
        final String[] t = new String[typen.size()];
        for (int i = 0; i < typen.size(); i++) {
            t[i] = typen.get(i);
        }
        this._comboArt[intCombo].setItems(t);
        // Preselecting the first entry gives the row a selection before updateData matches the
        // stored value, so uebernehmeDaten always finds a valid selection index.
        this._comboArt[intCombo].select(0);

        // Spalte 3
        final GridData gd2 = new GridData();
        gd2.horizontalAlignment = GridData.CENTER;
        gd2.grabExcessHorizontalSpace = true;
        gd2.grabExcessVerticalSpace = true;
        gd2.verticalAlignment = GridData.END;

        final GridData gdTableItem2 = new GridData();
        gdTableItem2.horizontalAlignment = SWT.FILL;
        gdTableItem2.grabExcessHorizontalSpace = true;
        gdTableItem2.verticalAlignment = GridData.CENTER;

        final Composite comp2 = new Composite(table, SWT.NONE);
        comp2.setBackground(table.getBackground());
        comp2.setBackgroundMode(SWT.INHERIT_DEFAULT);
        comp2.setLayoutData(gd2);
        comp2.setLayout(new GridLayout());
        this._comboVergleich[intCombo] = new Combo(comp2, SWT.BORDER | SWT.READ_ONLY);
        this._comboVergleich[intCombo].setLayoutData(gdTableItem2);
        final String[] t2 = new String[jaNeinBeliebig.size()];
        for (int i = 0; i < jaNeinBeliebig.size(); i++) {
            t2[i] = jaNeinBeliebig.get(i);
        }
        this._comboVergleich[intCombo].setItems(t2);
        // Same preselection as the Art combo, i.e. the first JaNeinBeliebig constant until
        // updateData overrides it.
        this._comboVergleich[intCombo].select(0);

        return new TableModel(comp0, comp1, comp2);
    }

    public TableViewer getTvParameter() {
        return this._tvParameter;
    }

    public Spinner getSpinner(final int index) {
        return this._spinnerPar[index];
    }

    /**
     * Returns the Art combo of a row, not the Vergleich combo.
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
     * Setzt die Komponenten des Zeilenmodells als Editoren in die Tabellenzellen.
     */
    private class MyCellLabelProvider extends CellLabelProvider {

        @Override
        public void update(final ViewerCell cell) {

            // Each cell's TableEditor is stored on the item under "EDITOR" plus the column index;
            // disposing the previous one on every refresh leaves each cell with at most one
            // editor.
            final TableItem item = (TableItem) cell.getItem();

            // If there is already an editor, dispose it
            if (item.getData("EDITOR" + cell.getColumnIndex()) != null) {
                final TableEditor editor = (TableEditor) item.getData("EDITOR" + cell.getColumnIndex());
                editor.dispose();
            }

            final int cnt = cell.getColumnIndex();

            // look up our item model
            final TableModel model = (TableModel) item.getData();

            Composite comp = null;
            // Only columns 0 to 2 exist because erzeugeTabelle creates exactly three columns.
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

            final TableEditor editor = new TableEditor(item.getParent());
            // grabHorizontal stretches the composite to the full width of its cell.
            editor.grabHorizontal = true;
            editor.setEditor(comp, item, cnt);
            item.setData("EDITOR" + cnt, editor);
        }
    }

    /**
     * Liefert die Anzahl an Spinner-Items
     * 
     * @return die Anzahl der Spinner-Items zurück
     */
    public int getAnzahlSpinnerItems() {
        return _parItemSpin.length;
    }

    /**
     * Liefert die Anzahl an Combo-Items
     * 
     * @return die Anzahl der Combo-Items zurück
     */
    public int getAnzahlComboBoxItems() {
        return _parItemCombo.length;
    }

    public void refresh() {
        // Guards calls made before the table has been created.
        if (this._tvParameter != null) {
            this._tvParameter.refresh();
        }
    }

    /**
     * Copies each row's two combo selections back into the predecessor settings of the property at
     * the same index. A selected text is turned back into its constant through
     * JaNeinBeliebig.getWert and VorgaengerNachfolgerArt.getArt.
     */
    public void uebernehmeDaten() {
        final Vector<UniversalEigenschaften> eigenschaften = this._aktuell.getEigenschaften();

        for (int i = 0; i < eigenschaften.size(); i++) {
            // A property with no Vergleich combo in its slot gets the fixed values BELIEBIG and
            // GLEICHERTYP instead.
            if (this._comboVergleich[i] != null) {
                Combo cb = this._comboVergleich[i];
                // Relies on a selection existing; createComboElement preselects index 0, so
                // getSelectionIndex is not -1 here.
                String selected = cb.getItem(cb.getSelectionIndex());
                final JaNeinBeliebig jnb = JaNeinBeliebig.getWert(selected);

                cb = this._comboArt[i];
                selected = cb.getItem(cb.getSelectionIndex());
                final VorgaengerNachfolgerArt art = VorgaengerNachfolgerArt.getArt(selected);

                // Both values are set only after both combos have been read, so a failing lookup
                // for either one leaves this property unchanged.
                eigenschaften.get(i).getEigenschaftVorgaenger().setVergleich(jnb);
                eigenschaften.get(i).getEigenschaftVorgaenger().setArt(art);
            } else {
                eigenschaften.get(i).getEigenschaftVorgaenger().setVergleich(JaNeinBeliebig.BELIEBIG);
                eigenschaften.get(i).getEigenschaftVorgaenger().setArt(VorgaengerNachfolgerArt.GLEICHERTYP);
            }
        }
    }
}
