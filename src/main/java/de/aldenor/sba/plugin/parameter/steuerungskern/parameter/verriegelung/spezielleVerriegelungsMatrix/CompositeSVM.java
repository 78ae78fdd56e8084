/*
 * Shows the rules of a special interlocking matrix for one display cross-section as an editable
 * SWT table and lets the user add, delete and change them. A working copy of the rules sits in
 * _aktuelleParameter. Each rule has one table row whose widgets live in a TableModelVerriegelung
 * at the same index of _tableModel, and MyCellLabelProvider places those widgets into the cells.
 * Every action reads the widget state back into rules, changes the list and then calls updateData,
 * which resizes the row array and redraws the images. The Design's columns decide, in one shared
 * order, which widgets a row gets and which locking entries a rule holds.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.EVA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Spalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.TableModelVerriegelung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeABlinkerBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeAD;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBlinkerBC;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeBlinkerTAQ;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix.CompositeTAQ;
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
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

/**
 * Ueber dieses Composite wird den speziellen Verriegelungsmatrizen die aktuell eingestellte Parametereinstellung uebergeben, es
 * erzeugt aus den uebergebenen Daten eine Tabelle mit deren Regeln und bietet die Moeglichkeit Regeln zu erzeugen, loeschen bzw. zu
 * veraendern.
 */
public class CompositeSVM extends Composite implements ICompositeParameterSpezielleVerriegelungsMatrix {

	/** Composite fuer die Spezielle Verriegelungsmatrix */
	private Composite _composite;

	/** Beliebig Inhalt */
	WVZInhalt _beliebig = VerwaltungWvzInhalte.getInstance().getBeliebig();

	/** Composite fuer Tabelle */
	private Composite _compositeTabelle;

	/** GruoppeRegeln */
	private Group _groupRegeln;

	/** TableViewer */
	private TableViewer _tvAnzeige;

	/** Aktuelle Parameter */
	private ListeMitRegeln _aktuelleParameter;

	/** Composite Buttons */
	private Composite _compositeButtons;

	/** Button Hinzufuegen */
	private Button _buttonHinzufuegen;

	/** Button Loeschen */
	private Button _buttonLoeschen;

	/** Table Model */
	private TableModelVerriegelung[] _tableModel;

	/** Zugehoeriger Anzeigequerschnitt zur Tabelle */
	private SystemObject _systemObject;

	/** Button löscht alle Regeln */
	private Button _buttonAlleLoeschen;

	/** Breite Spalte */
	private int _breiteSpalte = 60;

	/**
	 * Supplies the columns after the two fixed ones. Its column order and each column's EVA kind
	 * decide the widgets per row, the table headers and the order of locking entries in a rule, so
	 * it must be set before initialize runs.
	 */
	private Design _design;

	/**
	 * Standardkonstruktor
	 * 
	 * @param parent
	 *            (superCompositeParameterVM)
	 * @param style
	 *            (superCompositeParameterVM)
	 * @param aktuell
	 *            (benutzte Parameter)
	 * @param pidAnzeigeQuerschnitt
	 */
	public CompositeSVM(final Composite parent, final int style, final ListeMitRegeln aktuell,
			final String pidAnzeigeQuerschnitt, Design design) {
		super(parent, style);
		// The rules are re-added into a new container, so adding or removing rules here does not
		// change the caller's list. The copy must exist before initialize, because createModel1
		// sizes the first row array from its rule count.
		_aktuelleParameter = erzeugeKopie(aktuell);
		// This display cross-section is passed to every Spalte.getAnzeige call to find the display
		// elements behind a column.
		_systemObject = Konfig.getInstance().getAnzeigeQuerschnittByPid(pidAnzeigeQuerschnitt);
		_design = design;

		initialize();
	}

	/**
	 * Temporaere Kopie der Eingabeparameter erzeugen.
	 * 
	 * @param aktuell
	 *            : Eingabeparameter an diesem Composite
	 * @return Arbeitskopie von den Daten bzw. neuer Container, der die Daten enthaelt.
	 */
	private ListeMitRegeln erzeugeKopie(final ListeMitRegeln aktuell) {
		// A null input yields an empty container, so the editor then starts with zero rows.
		final ListeMitRegeln kopie = new ListeMitRegeln();
		if (aktuell != null) {
			final Vector<RegelSpezielleVerriegelungsMatrix> parameter = aktuell.getParameter();
			for (final RegelSpezielleVerriegelungsMatrix regel : parameter) {
				// Each rule is re-added with its locking list and switching reason in the original
				// order, which the row indices later rely on.
				kopie.addRegel(regel.getVerriegelungen(), regel.getSchaltgrundRegel());
			}
			return kopie;
		}
		return kopie;
	}

	/**
	 * This method initializes this.
	 */
	private void initialize() {

		// 1.GridData
		final GridData gridDataMain = new GridData();
		gridDataMain.horizontalAlignment = GridData.FILL;
		gridDataMain.grabExcessHorizontalSpace = true;
		gridDataMain.grabExcessVerticalSpace = true;
		gridDataMain.heightHint = -1;
		gridDataMain.widthHint = -1;
		gridDataMain.horizontalIndent = 0;
		gridDataMain.verticalAlignment = GridData.FILL;

		// 2.Composite this
		setLayout(new GridLayout(1, false));
		setLayoutData(gridDataMain);

		// 3.Composite composite
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));

		// Builds the group, the table and its columns; _tvAnzeige must exist before the next line
		// reads its table.
		erzeugeGruppeRegeln();

		final Table table = _tvAnzeige.getTable();

		// createModel1 returns an empty array rather than null when there are no rules, so the
		// viewer always gets an input here and the content provider observes each row.
		_tableModel = createModel1(table);
		if (_tableModel != null) {
			_tvAnzeige.setInput(_tableModel);
		}

		// The buttons must exist before updateData, which enables and disables them.
		createButtons();

		// Fills the freshly built rows from the working copy: the switching-reason name and the
		// image of every display element.
		updateData(_aktuelleParameter);
	}

	/**
	 * Daten aktualisieren
	 * 
	 * @param parameter
	 */
	private void updateData(final ListeMitRegeln parameter) {

		updateDataTyp1(parameter);

		// With zero rules the delete-all button is disabled; one or more rules enable it.
		_buttonAlleLoeschen.setEnabled(parameter.getParameter().size() != 0);

		// updateDataTyp1 has just reset every row's delete flag to false, so this leaves the
		// delete-selected button disabled.
		pruefeObLoeschenAngewaehlt();
	}

	/**
	 * Aktualisiere Typ 1
	 * 
	 * @param parameter
	 */
	private void updateDataTyp1(final ListeMitRegeln parameter) {
		final int anzahlParameter = parameter.getParameter().size();
		
		// Adjusts the row array to the rule count first, so row j below always exists for rule j.
		erzeugeTabellenModell(anzahlParameter);

		for (int j = 0; j < anzahlParameter; j++) {
			final TableModelVerriegelung tm = _tableModel[j];
			final RegelSpezielleVerriegelungsMatrix aktuell = parameter.getParameter().get(j);

			// Schaltgruende selektieren
			tm.setSelectedLoeschen("false");
			// A rule without a switching reason gets an empty name.
			if (aktuell.getSchaltgrundRegel() == null) {
				tm.setSelectedSchaltgrund("");
			} else {
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			}

			// VersorgungsElemente erzeugen
			Vector<VersorgungsElement> elemente = new Vector<VersorgungsElement>();

			// Pairs, per design column, the labels of the row's widgets with the display element
			// they stand for. The sub-index passed to getAnzeige follows the widget order; for
			// example, a BLINKER_BC column gives blinker 0, B 1 and C 2. erzeugeVerriegelungen and
			// aktionRegelHinzufuegen use the same order.
			for (Spalte s : _design.getSpalten()) {
				if (s.getEva() == EVA.A) {
					elemente.add(new VersorgungsElement((Label) tm.getA(s.getIndex()).getA(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.WZG_A));
				}
				if (s.getEva() == EVA.AD) {
					elemente.add(new VersorgungsElement((Label) tm.getAD(s.getIndex()).getA(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.WZG_A));
					elemente.add(new VersorgungsElement((Label) tm.getAD(s.getIndex()).getD(), s.getAnzeige(_systemObject, 1),
							AnzeigeElementTyp.WZG_D));
				}
				if (s.getEva() == EVA.BC) {
					elemente.add(new VersorgungsElement((Label) tm.getBC(s.getIndex()).getB(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.WZG_B));
					elemente.add(new VersorgungsElement((Label) tm.getBC(s.getIndex()).getC(), s.getAnzeige(_systemObject, 1),
							AnzeigeElementTyp.WZG_C));
				}
				if (s.getEva() == EVA.BLINKER_BC) {
					elemente.add(new VersorgungsElement((Label) tm.getBlinkerBC(s.getIndex()).getBlinker(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.BLINKER));
					elemente.add(new VersorgungsElement((Label) tm.getBlinkerBC(s.getIndex()).getB(), s.getAnzeige(_systemObject, 1),
							AnzeigeElementTyp.WZG_B));
					elemente.add(new VersorgungsElement((Label) tm.getBlinkerBC(s.getIndex()).getC(), s.getAnzeige(_systemObject, 2),
							AnzeigeElementTyp.WZG_C));
				}
				if (s.getEva() == EVA.A_BLINKER_BC) {
					elemente.add(new VersorgungsElement((Label) tm.getABlinkerBC(s.getIndex()).getA(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.WZG_A));
					elemente.add(new VersorgungsElement((Label) tm.getABlinkerBC(s.getIndex()).getBlinker(), s.getAnzeige(_systemObject, 1),
							AnzeigeElementTyp.BLINKER));
					elemente.add(new VersorgungsElement((Label) tm.getABlinkerBC(s.getIndex()).getB(), s.getAnzeige(_systemObject, 2),
							AnzeigeElementTyp.WZG_B));
					elemente.add(new VersorgungsElement((Label) tm.getABlinkerBC(s.getIndex()).getC(), s.getAnzeige(_systemObject, 3),
							AnzeigeElementTyp.WZG_C));
				}
				if (s.getEva() == EVA.T) {
					elemente.add(new VersorgungsElement((Label) tm.getTAQ(s.getIndex()).getTAQ(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.WZG_TAQ));
				}
				if (s.getEva() == EVA.BLINKER_T) {
					elemente.add(new VersorgungsElement((Label) tm.getBlinkerTAQ(s.getIndex()).getBlinker(), s.getAnzeige(_systemObject, 0),
							AnzeigeElementTyp.BLINKER));
					elemente.add(new VersorgungsElement((Label) tm.getBlinkerTAQ(s.getIndex()).getTAQ(), s.getAnzeige(_systemObject, 1),
							AnzeigeElementTyp.WZG_TAQ));
				}
			}

			// Images setzen
			for (VersorgungsElement e : elemente) {
				// Looks up the rule's locking content by the display element's pid. An element the
				// rule has no entry for is drawn as Beliebig.
				WVZInhalt inhalt = aktuell.getVerriegelung(e.getSystemObject().getPid());
				if (inhalt == null) {
					inhalt = VerwaltungWvzInhalte.getInstance().getBeliebig();
				}
				Tools.setzeBildInhalte(e.getLabel(), inhalt, e.getTyp(), true);
			}
		}
	}

	/**
	 * Grows or shrinks _tableModel to the given row count and keeps the widgets of the rows that
	 * stay. With an equal count nothing happens, not even a new viewer input. Example: going from
	 * 1 to 3 rows keeps row 0 and builds two new rows; going from 3 to 1 disposes rows 2 and 1 and
	 * keeps row 0.
	 */
	private void erzeugeTabellenModell(int anzahlParameter) {
		if (_tableModel.length != anzahlParameter) {

			if (_tableModel.length < anzahlParameter) {
				// Existing rows go first, so row indices keep matching rule indices.
				Vector<TableModelVerriegelung> v = new Vector<TableModelVerriegelung>();
				for (int i = 0; i < _tableModel.length; i++) {
					v.add(_tableModel[i]);
				}
				for (int i = _tableModel.length; i < anzahlParameter; i++) {
					v.add(erzeugeZeileInTabelle(_tvAnzeige.getTable()));
				}

				_tableModel = new TableModelVerriegelung[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}

			} else if (_tableModel.length > anzahlParameter) {
				// widgets loeschen
				for (int i = _tableModel.length - 1; i > anzahlParameter - 1; i--) {
					// Disposes each column composite of a dropped row, walking the design columns
					// backwards. The fixed delete and switching-reason composites are disposed
					// after them.
					for (int j = _design.getSpalten().length - 1; j >= 0; j--) {
						Spalte s = _design.getSpalten()[j];
						if (s.getEva() == EVA.A) {
							_tableModel[i].getA(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.AD) {
							_tableModel[i].getAD(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.BC) {
							_tableModel[i].getBC(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.BLINKER_BC) {
							_tableModel[i].getBlinkerBC(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.A_BLINKER_BC) {
							_tableModel[i].getABlinkerBC(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.T) {
							_tableModel[i].getTAQ(s.getIndex()).dispose();
						}
						if (s.getEva() == EVA.BLINKER_T) {
							_tableModel[i].getBlinkerTAQ(s.getIndex()).dispose();
						}
					}
					_tableModel[i].getSchaltgrund().dispose();
					_tableModel[i].getLoeschen().dispose();
				}
				// Only the first anzahlParameter rows survive into the new array.
				Vector<TableModelVerriegelung> v = new Vector<TableModelVerriegelung>();
				for (int i = 0; i < anzahlParameter; i++) {
					v.add(_tableModel[i]);
				}

				_tableModel = new TableModelVerriegelung[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			}

			// A new input makes the content provider drop its observers on the old array and add
			// them to the new one. The table is then laid out again with the new row set.
			_tvAnzeige.setInput(_tableModel);
			_tvAnzeige.getTable().layout(true);
		}
	}

	/**
	 * Erzeuge Group Regeln
	 */
	private void erzeugeGruppeRegeln() {
		// FillLayout
		final FillLayout fillLayout = new FillLayout();
		fillLayout.marginHeight = 5;
		fillLayout.marginWidth = 5;
		fillLayout.type = SWT.HORIZONTAL;

		// GridData
		final GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.verticalAlignment = GridData.FILL;

		// Group Regeln
		_groupRegeln = new Group(_composite, SWT.NONE);
		_groupRegeln.setText("Regeln");
		_groupRegeln.setLayout(fillLayout);
		_groupRegeln.setLayoutData(gridData);

		// The table is created inside the group, so the group must exist first.
		erzeugeTabelle();
	}

	/**
	 * Create the buttons
	 */
	private void createButtons() {

		// RowLayout
		final RowLayout rowLayout = new RowLayout();
		// With pack set to false, all buttons in the bar get the same size.
		rowLayout.pack = false;

		// GridData
		final GridData gridData = new GridData();
		// The button bar sits at the right end below the table.
		gridData.horizontalAlignment = GridData.END;
		gridData.grabExcessHorizontalSpace = true;
		gridData.verticalAlignment = GridData.CENTER;

		// Composite Buttons
		_compositeButtons = new Composite(_composite, SWT.NONE);
		_compositeButtons.setLayoutData(gridData);
		_compositeButtons.setLayout(rowLayout);

		// Button Hinzufuegen
		_buttonHinzufuegen = new Button(_compositeButtons, SWT.NONE);
		_buttonHinzufuegen.setText("Regel hinzuf\u00fcgen");
		_buttonHinzufuegen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionRegelHinzufuegen();
			}
		});

		// Button Loeschen
		_buttonLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonLoeschen.setText("Selektierte Regeln loeschen");
		_buttonLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionRegelLoeschen();
			}
		});
		// Starts disabled. pruefeObLoeschenAngewaehlt enables it only while at least one row's
		// delete box is marked.
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(final SelectionEvent e) {
				aktionAlleRegelLoeschen();
			}
		});
	}

	/**
	 * Replaces the rules with an empty list. updateData then shrinks the row array to zero,
	 * disposing every row's widgets, and disables both delete buttons.
	 */
	protected void aktionAlleRegelLoeschen() {
		Vector<RegelSpezielleVerriegelungsMatrix> regeln = new Vector<RegelSpezielleVerriegelungsMatrix>();
		_aktuelleParameter.setParameter(regeln);
		updateData(_aktuelleParameter);
	}

	/**
	 * Prueft ob ein Loeschbutton angewaehlt ist.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		// Scans every row and enables the button if any flag is the string true; for example, one
		// marked row out of five is enough.
		boolean angewaehlt = false;
		for (TableModelVerriegelung tm : _tableModel) {
			if (tm.getSelectedLoeschen().equals("true")) {
				angewaehlt = true;
			}
		}
		_buttonLoeschen.setEnabled(angewaehlt);
	}

	/**
	 * Loescht alle selektierten Regeln.
	 */
	private void aktionRegelLoeschen() {
		// Reads the rules from the widgets rather than from _aktuelleParameter, so unsaved edits
		// survive and index i of the list matches row i of _tableModel.
		final Vector<RegelSpezielleVerriegelungsMatrix> regeln = leseAktuelleEinstellungen().getParameter();
		final Vector<RegelSpezielleVerriegelungsMatrix> loeschen = new Vector<RegelSpezielleVerriegelungsMatrix>();
		for (int i = 0; i < _tableModel.length; i++) {
			// Any flag other than the string false counts as marked. Matching rules are gathered
			// first and removed afterwards, so removals cannot shift the indices still being
			// checked.
			if (!_tableModel[i].getSelectedLoeschen().equals("false")) {
				loeschen.add(regeln.get(i));
			}
		}
		for (final RegelSpezielleVerriegelungsMatrix r : loeschen) {
			regeln.remove(r);
		}
		// Example: with four rows and rows 1 and 3 marked, rules 0 and 2 remain. updateData then
		// disposes the widgets of rows 2 and 3 and redraws rows 0 and 1 from the remaining rules.
		_aktuelleParameter.setParameter(regeln);

		updateData(_aktuelleParameter);
	}

	/**
	 * Fuegt eine neue Regel ein
	 */
	private void aktionRegelHinzufuegen() {
		Vector<RegelSpezielleVerriegelungsMatrix> regeln;
		// Widget edits are saved into the working copy first, because updateData below redraws
		// every row from it.
		regeln = leseAktuelleEinstellungen().getParameter();

		_aktuelleParameter.setParameter(regeln);

		// A new rule starts with the general switching reason from the matrix administration.
		Aspect a = VerwaltungParaSpezielleVerriegelungsMatrix.getInstance().getSchaltgrundAllgemein();

		List<Verriegelung> v = new ArrayList<Verriegelung>();

		// Builds one locking entry per display element, each set to Beliebig, in the same column
		// and sub-index order as updateDataTyp1. Example: a design with an A column and a BC
		// column yields three entries: sub-index 0 of A, then sub-indices 0 and 1 of BC.
		for (Spalte s : _design.getSpalten()) {
			if (s.getEva() == EVA.A) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
			}
			if (s.getEva() == EVA.AD) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), _beliebig));
			}
			if (s.getEva() == EVA.BC) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), _beliebig));
			}
			if (s.getEva() == EVA.BLINKER_BC) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 2), _beliebig));
			}
			if (s.getEva() == EVA.A_BLINKER_BC) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 2), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 3), _beliebig));
			}
			if (s.getEva() == EVA.T) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
			}
			if (s.getEva() == EVA.BLINKER_T) {
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), _beliebig));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), _beliebig));
			}
		}
		// The rule is appended, so updateData adds its row at the end of the table.
		_aktuelleParameter.addRegel(v, a);

		updateData(_aktuelleParameter);
	}

	/**
	 * Erzeugt die Tabelle.
	 */
	private void erzeugeTabelle() {

		final FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;

		_compositeTabelle = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(fillLayout);

		// Selected rows are not highlighted.
		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.H_SCROLL | SWT.V_SCROLL | SWT.HIDE_SELECTION);

		// The content provider receives the TableModelVerriegelung array set by setInput, one
		// element per row.
		_tvAnzeige.setContentProvider(new TableContentProvider());

		// loeschen button
		final TableViewerColumn column0 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		// Column 0 holds the delete box and column 1 the switching-reason combo.
		// MyCellLabelProvider relies on this order and on the design columns following from index
		// 2.
		column0.getColumn().setWidth(70);
		column0.getColumn().setText("L\u00f6schen");
		column0.setLabelProvider(new MyCellLabelProvider());

		// Schaltgruende
		final TableViewerColumn column1 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		column1.getColumn().setWidth(150);
		column1.getColumn().setText("Schaltgrund");
		column1.setLabelProvider(new MyCellLabelProvider());

		// Adds one column per design column, each _breiteSpalte wide and headed by the column's
		// text.
		for (int i = 0; i < _design.getSpalten().length; i++) {
			Spalte s = _design.getSpalten()[i];

			final TableViewerColumn column = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column.getColumn().setWidth(_breiteSpalte);
			column.getColumn().setText(s.getText());
			column.setLabelProvider(new MyCellLabelProvider());
		}

		// fuer das anpassen der zeilen hoehe
		final Listener listener = new Listener() {
			// All rows get the same height: 90 pixels, or 140 when any design column is of kind
			// A_BLINKER_BC, whose cell holds four elements.
			public void handleEvent(final Event event) {
				switch (event.type) {
					case SWT.MeasureItem:
						int hoehe = 90;

						for (Spalte s : _design.getSpalten()) {
							if (s.getEva() == EVA.A_BLINKER_BC) {
								hoehe = 140;
							}
						}

						event.height = hoehe;
						break;
				}
			}
		};

		// The MeasureItem event lets the listener set the height of the table's items.
		_tvAnzeige.getTable().addListener(SWT.MeasureItem, listener);

		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.getTable().setHeaderVisible(true);
	}

	/**
	 * Implementation of the IStructuredContentProvider also providing input change handling. The models of the input are observed
	 * so that the viewer is refreshed on changes.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		/** Table Viewer */
		private TableViewer _tableViewer;

		/**
		 * Returns the array itself as the row elements; any other input yields null.
		 */
		public Object[] getElements(final Object inputElement) {
			Object[] re = (Object[]) null;
			if (inputElement instanceof TableModelVerriegelung[]) {
				re = (TableModelVerriegelung[]) inputElement;
			}
			return re;
		}

		public void dispose() {
		}

		public void inputChanged(final Viewer viewer, final Object oldInput, final Object newInput) {
			// The viewer is kept so that update can refresh it.
			_tableViewer = (TableViewer) viewer;
			// Observers move from the old row array to the new one, so only the current rows
			// trigger refreshes.
			if (oldInput != null) {
				final TableModelVerriegelung[] tms = (TableModelVerriegelung[]) oldInput;
				if (tms != null) {
					for (final TableModelVerriegelung tm : tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null) {
				final TableModelVerriegelung[] tms = (TableModelVerriegelung[]) newInput;
				if (tms != null) {
					for (final TableModelVerriegelung tm : tms) {
						tm.addObserver(this);
					}
				}
			}
		}

		@Override
		public void update(final Observable observable, final Object arg) {
			// Any change a row model reports refreshes the whole viewer, which re-runs the label
			// providers. Before the first input there is no viewer and nothing happens.
			if (_tableViewer != null) {
				_tableViewer.refresh();
			}
		}
	}

	/**
	 * Create the table's model. (Typ1)
	 * 
	 * @param table
	 * 
	 * @return The new model.
	 */
	private TableModelVerriegelung[] createModel1(final Table table) {
		// Builds one row of widgets per rule in the working copy. With zero rules it returns an
		// empty array, never null.
		int tabLength = this.getAnzahlParameter();
		int elIndex = 0;

		TableModelVerriegelung[] elements = new TableModelVerriegelung[tabLength];
		if (elements.length == 0) {
			return elements;
		}

		for (int x = 0; x < this.getAnzahlParameter(); x++) {
			elements[elIndex] = erzeugeZeileInTabelle(table);
			elIndex++;
		}
		return elements;
	}

	/**
	 * Erzeugt die Widgets einer Tabellenzeile.
	 * 
	 * @param table
	 * @return Modell der neuen Zeile
	 */
	private TableModelVerriegelung erzeugeZeileInTabelle(Table table) {
		// GridData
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
		gdTableItem.horizontalAlignment = GridData.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		// Composite
		final Composite comp0 = new Composite(table, SWT.NONE);
		// Each cell composite is a child of the table itself, and the label provider later places
		// it over its cell through CompositeTools.setzeEditor. The table background is copied and
		// passed on to the children.
		comp0.setBackground(table.getBackground());
		comp0.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp0.setLayoutData(gd0);
		comp0.setLayout(new GridLayout());

		// Button Loeschen
		final Button b = new Button(comp0, SWT.CHECK);
		// Toggling the delete box re-checks all rows, so the delete-selected button follows the
		// marks.
		b.addSelectionListener(new SelectionListener() {
			public void widgetSelected(final SelectionEvent e) {
				pruefeObLoeschenAngewaehlt();
			}

			public void widgetDefaultSelected(final SelectionEvent e) {
			}
		});

		// Schaltgruende
		final Composite comp1 = new Composite(table, SWT.NONE);
		comp1.setBackground(table.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());

		final Combo combo1 = new Combo(comp1, SWT.BORDER); // Aspekte setzten
		combo1.setLayoutData(gdTableItem);
		// The combo lists the names of all aspects from Tools.getAspekte, and the first one is
		// preselected. With an empty list, select(0) has no effect.
		final Vector<SystemObject> aspekte = Tools.getAspekte();
		final String[] sa = new String[aspekte.size()];
		for (int i = 0; i < aspekte.size(); i++) {
			sa[i] = aspekte.get(i).getName();
		}
		combo1.setItems(sa);
		combo1.select(0);

		// sonstige Spalten
		Vector<Composite> composites = new Vector<Composite>();
		// Adds one composite per design column, in design order, matching the column lookups in
		// updateDataTyp1, MyCellLabelProvider, erzeugeTabellenModell and erzeugeVerriegelungen.
		for (Spalte s : _design.getSpalten()) {
			if (s.getEva() == EVA.A) {
				composites.add(new CompositeA(table, SWT.NONE));
			}
			if (s.getEva() == EVA.AD) {
				composites.add(new CompositeAD(table, SWT.NONE));
			}
			if (s.getEva() == EVA.BC) {
				composites.add(new CompositeBC(table, SWT.NONE));
			}
			if (s.getEva() == EVA.BLINKER_BC) {
				composites.add(new CompositeBlinkerBC(table, SWT.NONE));
			}
			if (s.getEva() == EVA.A_BLINKER_BC) {
				composites.add(new CompositeABlinkerBC(table, SWT.NONE));
			}
			if (s.getEva() == EVA.T) {
				composites.add(new CompositeTAQ(table, SWT.NONE));
			}
			if (s.getEva() == EVA.BLINKER_T) {
				composites.add(new CompositeBlinkerTAQ(table, SWT.NONE));
			}
		}

		// The model holds the delete, switching-reason and column composites and serves as the
		// row's element in the viewer.
		return new TableModelVerriegelung(comp0, comp1, composites);
	}

	/**
	 * Number of rules in the working copy; after each updateData the table has exactly this many
	 * rows.
	 */
	public int getAnzahlParameter() {
		return _aktuelleParameter.getParameter().size();
	}

	/**
	 * Liefert die Tabelle <code>_tvAnzeige</code>zurueck.
	 * 
	 * @return Tabelle
	 */
	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}

	/**
	 * LabelProvider fuer die Spalten der Tabelle.
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

		@Override
		public void update(final ViewerCell cell) {

			final TableItem item = (TableItem) cell.getItem();

			// Maps the viewer column index to the row's composite: 0 is the delete box, 1 the
			// switching reason, and indices from 2 are the design columns. Example: with three
			// design columns, cell 3 gets spalten[1], and an index outside 2 to 4 leaves comp
			// null.
			final int cnt = cell.getColumnIndex();

			// The row data is the TableModelVerriegelung element delivered by the content
			// provider.
			final TableModelVerriegelung model = (TableModelVerriegelung) item.getData();

			Composite comp = null;

			switch (cnt) {
				case 0:
					comp = model.getLoeschen();
					break;
				case 1:
					comp = model.getSchaltgrund();
					break;
				default:
					if (cnt >= 2 && cnt < 2 + _design.getSpalten().length) {
						int index = cnt - 2;
						Spalte s = _design.getSpalten()[index];

						if (s.getEva() == EVA.A) {
							comp = model.getA(s.getIndex());
						}
						if (s.getEva() == EVA.AD) {
							comp = model.getAD(s.getIndex());
						}
						if (s.getEva() == EVA.BC) {
							comp = model.getBC(s.getIndex());
						}
						if (s.getEva() == EVA.BLINKER_BC) {
							comp = model.getBlinkerBC(s.getIndex());
						}
						if (s.getEva() == EVA.A_BLINKER_BC) {
							comp = model.getABlinkerBC(s.getIndex());
						}
						if (s.getEva() == EVA.T) {
							comp = model.getTAQ(s.getIndex());
						}
						if (s.getEva() == EVA.BLINKER_T) {
							comp = model.getBlinkerTAQ(s.getIndex());
						}
					}
					break;
			}

			// One editor per item and column is created on first update, reused afterwards and
			// disposed with the item. It places the row's composite over cell cnt.
			CompositeTools.setzeEditor(item, comp, cnt);
		}
	}

	// Getter

	public ListeMitRegeln getParameter() {
		// Before reading, rows whose delete box is marked are removed from the working copy and
		// from the table, so the result holds only unmarked rows.
		aktionRegelLoeschen();
		// The rules are read again from the widgets after the deletion, which has also rebuilt the
		// row array.
		return leseAktuelleEinstellungen();
	}

	/**
	 * Builds a fresh rule list from the widgets, one rule per row in row order. Tools.getAspekt
	 * resolves the switching reason from its selected name, and erzeugeVerriegelungen supplies the
	 * lockings.
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		final ListeMitRegeln regeln = new ListeMitRegeln();

		for (int j = 0; j < _tableModel.length; j++) {
			final TableModelVerriegelung tm = _tableModel[j];
			final String nameSchaltgrund = tm.getSelectedSchaltgrund();
			final Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

			final List<Verriegelung> v = erzeugeVerriegelungen(tm);

			regeln.addRegel(v, schaltgrund);
		}

		return regeln;
	}

	// Setter

	public void setTvAnzeige(final TableViewer tvAnzeige) {
		// The given viewer's input must be a TableModelVerriegelung array; a null input throws a
		// NullPointerException at the loop. Its rows become rules that replace the working copy,
		// and then this table is rebuilt from them.
		TableModelVerriegelung[] modelSet = (TableModelVerriegelung[]) tvAnzeige.getInput();

		Vector<RegelSpezielleVerriegelungsMatrix> v = new Vector<RegelSpezielleVerriegelungsMatrix>();

		for (int i = 0; i < modelSet.length; i++) {
			String nameSchaltgrund = modelSet[i].getSelectedSchaltgrund();
			Aspect a = Tools.getAspekt(nameSchaltgrund);

			List<Verriegelung> inhalte = erzeugeVerriegelungen(modelSet[i]);
			v.add(new RegelSpezielleVerriegelungsMatrix(inhalte, a));
		}

		_aktuelleParameter.setParameter(v);

		updateData(_aktuelleParameter);
	}

	public void aktualisiereFolder() {
		TableViewer tvParameter = _tvAnzeige;
		// Refreshing re-runs MyCellLabelProvider, which places each row's composites over their
		// cells again.
		tvParameter.refresh();
	}

	/**
	 * Liest die eingestellten Verriegelungen einer Tabellenzeile aus.
	 * 
	 * @param model
	 * @return Verriegelungen der Zeile
	 */
	private List<Verriegelung> erzeugeVerriegelungen(TableModelVerriegelung model) {
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		// Reads each design column's selected names from the row model and converts them to
		// content objects by display element type. It adds one locking entry per element in the
		// same sub-index order as updateDataTyp1.
		List<Verriegelung> v = new ArrayList<Verriegelung>();

		WVZInhalt a;
		WVZInhalt b;
		WVZInhalt c;
		WVZInhalt d;
		WVZInhalt t;
		WVZInhalt bli;

		for (Spalte s : _design.getSpalten()) {
			if (s.getEva() == EVA.A) {
				a = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, model.getSelectedA(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), a));
			}
			// Example: an AD column adds its A content with sub-index 0 and its D content with
			// sub-index 1.
			if (s.getEva() == EVA.AD) {
				a = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, model.getSelectedAD_A(s.getIndex()));
				d = verw.getWvzInhalt(AnzeigeElementTyp.WZG_D, model.getSelectedAD_D(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), a));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), d));
			}
			if (s.getEva() == EVA.BC) {
				b = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, model.getSelectedBC_B(s.getIndex()));
				c = verw.getWvzInhalt(AnzeigeElementTyp.WZG_C, model.getSelectedBC_C(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), b));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), c));
			}
			if (s.getEva() == EVA.BLINKER_BC) {
				// The blinker comes first here, so it takes sub-index 0 and B and C follow as 1
				// and 2, the same as in updateDataTyp1.
				bli = verw.getWvzInhalt(AnzeigeElementTyp.BLINKER, model.getSelectedBlinkerBC_Blinker(s.getIndex()));
				b = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, model.getSelectedBlinkerBC_B(s.getIndex()));
				c = verw.getWvzInhalt(AnzeigeElementTyp.WZG_C, model.getSelectedBlinkerBC_C(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), bli));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), b));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 2), c));
			}
			if (s.getEva() == EVA.A_BLINKER_BC) {
				a = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, model.getSelectedABlinkerBC_A(s.getIndex()));
				bli = verw.getWvzInhalt(AnzeigeElementTyp.BLINKER, model.getSelectedABlinkerBC_Blinker(s.getIndex()));
				b = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, model.getSelectedABlinkerBC_B(s.getIndex()));
				c = verw.getWvzInhalt(AnzeigeElementTyp.WZG_C, model.getSelectedABlinkerBC_C(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), a));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), bli));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 2), b));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 3), c));
			}
			if (s.getEva() == EVA.T) {
				t = verw.getWvzInhalt(AnzeigeElementTyp.WZG_TAQ, model.getSelectedTAQ(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), t));
			}
			if (s.getEva() == EVA.BLINKER_T) {
				bli = verw.getWvzInhalt(AnzeigeElementTyp.BLINKER, model.getSelectedBlinkerTAQ_Blinker(s.getIndex()));
				t = verw.getWvzInhalt(AnzeigeElementTyp.WZG_TAQ, model.getSelectedBlinkerTAQ_TAQ(s.getIndex()));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 0), bli));
				v.add(new Verriegelung(s.getAnzeige(_systemObject, 1), t));
			}
		}

		return v;
	}
}
