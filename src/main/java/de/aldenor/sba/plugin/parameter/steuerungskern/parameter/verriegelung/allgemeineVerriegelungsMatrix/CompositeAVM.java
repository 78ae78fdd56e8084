/*
 * An SWT panel for editing a list of rules for the general interlock matrix, with one table row
 * per rule. Each row has a delete checkbox, a combo for the switching reason (aspect names), a
 * combo for the direction, and one display composite per design column. The constructor copies the
 * given rules into _aktuelleParameter. updateData then resizes the row array _tableModel to the
 * rule count and writes each rule's values into its row's widgets. The button actions first
 * rebuild rules from the widgets (leseAktuelleEinstellungen, bildeRegelAusTabellenModell), change
 * the working list, and call updateData again. Row i of _tableModel always stands for rule i of
 * _aktuelleParameter, which is the invariant every method relies on.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemeineVerriegelungsMatrix;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Design;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.EVA;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.Spalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.allgemein.TableModelVerriegelung;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verriegelung.spezielleVerriegelungsMatrix.VersorgungsElement;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.CompositeTools;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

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

public class CompositeAVM extends Composite implements ICompositeParameterAllgemeineVerriegelungsMatrix {


	private Composite			_composite;
	private Composite			_compositeTabelle;
	private Group				_groupRegeln;
	private TableViewer			_tvAnzeige;
	/**
	 * Working list of rules edited by this panel; after every updateData its size equals
	 * _tableModel.length.
	 */
	private ListeMitRegeln		_aktuelleParameter;

	private Composite			_compositeButtons;
	private Button				_buttonHinzufuegen;
	private Button				_buttonLoeschen;
	
	/**
	 * One row model per rule, also used as the viewer input; erzeugeTabellenModell grows or
	 * shrinks it in place so that existing row widgets are reused.
	 */
	private TableModelVerriegelung[]	_tableModel;
	/**
	 * Width in pixels given to every design column; the three fixed columns have their own widths
	 * in erzeugeTabelle.
	 */
	private int						_breiteSpalte					= 60;
	/**
	 * Enabled only while at least one rule exists, which updateData checks after every change.
	 */
	private Button						_buttonAlleLoeschen;
	
	/**
	 * The columns of this design decide the table columns, which composites each row gets, and the
	 * order in which display contents are written and read back.
	 */
	private Design _design;

	

	/**
	 * _design must be assigned before initialize, because building the table columns and rows
	 * reads it, and initialize ends in updateData, which reads _aktuelleParameter.
	 */
	public CompositeAVM(Composite parent, int style, ListeMitRegeln aktuell, Design design) {
		super(parent, style);				
		_aktuelleParameter = erzeugeKopie(aktuell);
		_design = design;
		initialize();
	}
	

	@Override
	public TableViewer getTvAnzeige() {
		return _tvAnzeige;
	}


	/**
	 * Builds a new ListeMitRegeln from the rules' fields, so later setParameter calls on the
	 * working list replace only the copy's rule vector and not the caller's.
	 */
	private ListeMitRegeln erzeugeKopie(ListeMitRegeln aktuell) {
		ListeMitRegeln kopie = new ListeMitRegeln();
		Vector<RegelAllgemeineVerriegelungsMatrix> parameter = aktuell.getParameter();
		for (RegelAllgemeineVerriegelungsMatrix regel : parameter) {
			kopie.addRegel(regel.getZuPruefendeZeichenFolge(), regel.getRichtung(), regel.getSchaltgrundRegel());
		}
		
		return kopie;
	}

	
	/**
	 * The order is required: erzeugeGruppeRegeln creates _tvAnzeige, createModel1 needs its table,
	 * and createButtons must run before updateData because updateData enables _buttonAlleLoeschen
	 * and reads _buttonLoeschen.
	 */
	private void initialize() {
		GridData gridDataComposite = new org.eclipse.swt.layout.GridData();
		gridDataComposite.horizontalAlignment = org.eclipse.swt.layout.GridData.FILL;
		gridDataComposite.grabExcessHorizontalSpace = true;
		gridDataComposite.grabExcessVerticalSpace = true;
		gridDataComposite.heightHint = -1;
		gridDataComposite.widthHint = -1;
		gridDataComposite.horizontalIndent = 0;
		gridDataComposite.verticalAlignment = org.eclipse.swt.layout.GridData.FILL;
		this.setLayout(new GridLayout(1, false));	
		this.setLayoutData(gridDataComposite);
		
		_composite = new Composite(this, SWT.NONE);
		_composite.setLayout(new GridLayout(1, false));
		_composite.setLayoutData(new GridData(GridData.FILL, GridData.FILL, true, true));
		
		erzeugeGruppeRegeln();
		
		Table table = _tvAnzeige.getTable();
		_tableModel = createModel1(table);	
		
		if (_tableModel != null) {
			_tvAnzeige.setInput(_tableModel);
		}
		
		createButtons();

		// The array already has one row per rule here, so erzeugeTabellenModell changes nothing
		// and only the widget contents are filled.
		updateData(_aktuelleParameter);
	}
	
	/**
	 * Makes the rows match the list, then fills each row j from rule j. It resets the delete flag,
	 * sets the reason name ("" when the rule has none) and the direction name, collects the row's
	 * display labels in design order, and assigns contents from the rule's character sequence in
	 * that same order.
	 */
	private void updateData(ListeMitRegeln parameter) {
		
		int anzahlParameter = parameter.getParameter().size();
		erzeugeTabellenModell(anzahlParameter);
		
		for (int j = 0; j < anzahlParameter; j++) {
			
			TableModelVerriegelung tm = _tableModel[j];
			
			RegelAllgemeineVerriegelungsMatrix aktuell = parameter.getParameter().get(j);
			
			// Every rewrite clears the delete marks, so a rule that moves into a reused row does
			// not inherit a tick from the rule that was there before.
			tm.setSelectedLoeschen("false");		
			if (aktuell.getSchaltgrundRegel() == null) {
				tm.setSelectedSchaltgrund("");	
			} else {
				tm.setSelectedSchaltgrund(aktuell.getSchaltgrundRegel().getName());
			}
			tm.setSelectedRichtung(aktuell.getRichtung().getName());		
		
			// Element order: design columns in sequence, and within a column A, D, blinker, B, C
			// or TAQ as listed below; bildeRegelAusTabellenModell must read back in exactly this
			// order.
			Vector<VersorgungsElement> elemente = new Vector<VersorgungsElement>();			
			
			for (Spalte s : _design.getSpalten()) {
				if (s.getEva() == EVA.A) {				
					elemente.add(new VersorgungsElement((Label)tm.getA(s.getIndex()).getA(), AnzeigeElementTyp.WZG_A ));
				}
				if (s.getEva() == EVA.AD) {
					elemente.add(new VersorgungsElement((Label)tm.getAD(s.getIndex()).getA(), AnzeigeElementTyp.WZG_A ));
					elemente.add(new VersorgungsElement((Label)tm.getAD(s.getIndex()).getD(), AnzeigeElementTyp.WZG_D ));
				}
				if (s.getEva() == EVA.BC) {
					elemente.add(new VersorgungsElement((Label)tm.getBC(s.getIndex()).getB(), AnzeigeElementTyp.WZG_B ));
					elemente.add(new VersorgungsElement((Label)tm.getBC(s.getIndex()).getC(), AnzeigeElementTyp.WZG_C ));
				}
				if (s.getEva() == EVA.BLINKER_BC) {
					elemente.add(new VersorgungsElement((Label)tm.getBlinkerBC(s.getIndex()).getBlinker(), AnzeigeElementTyp.BLINKER ));
					elemente.add(new VersorgungsElement((Label)tm.getBlinkerBC(s.getIndex()).getB(), AnzeigeElementTyp.WZG_B ));
					elemente.add(new VersorgungsElement((Label)tm.getBlinkerBC(s.getIndex()).getC(), AnzeigeElementTyp.WZG_C ));
				}
				if (s.getEva() == EVA.A_BLINKER_BC) {
					elemente.add(new VersorgungsElement((Label)tm.getABlinkerBC(s.getIndex()).getA(), AnzeigeElementTyp.WZG_A ));
					elemente.add(new VersorgungsElement((Label)tm.getABlinkerBC(s.getIndex()).getBlinker(), AnzeigeElementTyp.BLINKER ));
					elemente.add(new VersorgungsElement((Label)tm.getABlinkerBC(s.getIndex()).getB(), AnzeigeElementTyp.WZG_B ));
					elemente.add(new VersorgungsElement((Label)tm.getABlinkerBC(s.getIndex()).getC(), AnzeigeElementTyp.WZG_C ));
				}
				if (s.getEva() == EVA.T) {
					elemente.add(new VersorgungsElement((Label)tm.getTAQ(s.getIndex()).getTAQ(), AnzeigeElementTyp.WZG_TAQ ));
				}
				if (s.getEva() == EVA.BLINKER_T) {
					elemente.add(new VersorgungsElement((Label)tm.getBlinkerTAQ(s.getIndex()).getBlinker(), AnzeigeElementTyp.BLINKER ));
					elemente.add(new VersorgungsElement((Label)tm.getBlinkerTAQ(s.getIndex()).getTAQ(), AnzeigeElementTyp.WZG_TAQ ));
				}
			}

			// Blinker-Inhalte werden nur gelesen, wenn die Zeichenfolge fuer jedes Element einen Eintrag hat
			int index = 0;
			for (VersorgungsElement e : elemente) {
				// A blinker element keeps this "any content" default when the sequence has no
				// entry for blinkers. Example: columns A and BLINKER_BC give 4 elements; with a
				// 3-entry sequence, A gets entry 0, the blinker keeps the default, and B and C get
				// entries 1 and 2.
				WVZInhalt inhalt = VerwaltungWvzInhalte.getInstance().getBeliebig();
				if (e.getTyp() == AnzeigeElementTyp.BLINKER) {
					if (aktuell.getZuPruefendeZeichenFolge().size() == elemente.size()) {
						inhalt = aktuell.getZuPruefendeZeichenFolge().get(index ++);
					}
				} else {
					// Non-blinker elements always take the next entry, so the sequence needs at
					// least one entry per non-blinker element; otherwise Vector.get throws.
					inhalt = aktuell.getZuPruefendeZeichenFolge().get(index ++);
				}
				Tools.setzeBildInhalte(e.getLabel(), inhalt, e.getTyp(), true);
			}
		}

		// "Delete all" makes sense only with at least one rule.
		_buttonAlleLoeschen.setEnabled(anzahlParameter != 0);
		
		// Recomputes the delete button from the flags that were just reset above.
		pruefeObLoeschenAngewaehlt();
	}
	
	/**
	 * Only acts when the row count differs from the rule count. To grow, it keeps all existing
	 * rows and appends new ones. To shrink, it disposes the widgets of the trailing rows and keeps
	 * the first anzahlParameter. Example: 5 rows and 3 rules dispose rows 4 and 3 and keep rows 0
	 * to 2, which updateData then refills by index.
	 */
	private void erzeugeTabellenModell(int anzahlParameter) {
		
		if (_tableModel.length != anzahlParameter) {			
			if (_tableModel.length < anzahlParameter) {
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
				// Walks from the last row down to index anzahlParameter; each row disposes its
				// column composites in reverse design order.
				for (int i = _tableModel.length-1; i > anzahlParameter-1; i--) {
					
					for (int j = _design.getSpalten().length-1; j >= 0; j--) {	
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
					// The three fixed cells are separate composites, so they are disposed
					// separately from the design columns.
					_tableModel[i].getRichtung().dispose();
					_tableModel[i].getSchaltgrund().dispose();
					_tableModel[i].getLoeschen().dispose();
				}	
				
				Vector<TableModelVerriegelung> v = new Vector<TableModelVerriegelung>();
				
				for (int i = 0; i < anzahlParameter; i++) {
					v.add(_tableModel[i]);
				}
				
				
				_tableModel = new TableModelVerriegelung[anzahlParameter];
				for (int i = 0; i < v.size(); i++) {
					_tableModel[i] = v.get(i);
				}
			}
			// Setting the input again lets the content provider move its observer registration to
			// the new array, and the layout call repositions the remaining cell widgets.
			_tvAnzeige.setInput(_tableModel);
			_tvAnzeige.getTable().layout(true);
		}
	}

	/**
	 * Creates the "Regeln" group, which fills the free space, and then builds the table inside it.
	 */
	private void erzeugeGruppeRegeln() {
		
		FillLayout fillLayoutGruppe = new FillLayout();
		fillLayoutGruppe.marginHeight = 5;
		fillLayoutGruppe.marginWidth = 5;
		fillLayoutGruppe.type = org.eclipse.swt.SWT.HORIZONTAL;
		GridData gridDataGruppe = new GridData();
		gridDataGruppe.horizontalAlignment = GridData.FILL;
		gridDataGruppe.grabExcessHorizontalSpace = true;
		gridDataGruppe.grabExcessVerticalSpace = true;
		gridDataGruppe.verticalAlignment = GridData.FILL;
		_groupRegeln = new Group(_composite, SWT.NONE);
		_groupRegeln.setText("Regeln");
		_groupRegeln.setLayout(fillLayoutGruppe);
		_groupRegeln.setLayoutData(gridDataGruppe);

		erzeugeTabelle();
	}
	

	
	/**
	 * A right-aligned row of three buttons that all run their actions through updateData.
	 */
	private void createButtons() {

		RowLayout rowLayout = new RowLayout();
		rowLayout.pack = false;
		GridData gridDataButtons = new GridData();
		gridDataButtons.horizontalAlignment = GridData.END;
		gridDataButtons.grabExcessHorizontalSpace = true;
		gridDataButtons.verticalAlignment = GridData.CENTER;
		_compositeButtons = new Composite(_composite, SWT.NONE);
		_compositeButtons.setLayoutData(gridDataButtons);
		_compositeButtons.setLayout(rowLayout);

		_buttonHinzufuegen = new Button(_compositeButtons, SWT.NONE);
		_buttonHinzufuegen.setText("Regel hinzuf\u00fcgen");
		_buttonHinzufuegen.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionRegelHinzufuegen();
			}
		});
		
		_buttonLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonLoeschen.setText("Selektierte Regeln loeschen");
		
		_buttonLoeschen.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionRegelLoeschen();
			}
		});
		// Starts disabled; pruefeObLoeschenAngewaehlt enables it as soon as a row's delete flag is
		// "true".
		_buttonLoeschen.setEnabled(false);

		_buttonAlleLoeschen = new Button(_compositeButtons, SWT.NONE);
		_buttonAlleLoeschen.setText("Alle Regeln loeschen");
		_buttonAlleLoeschen.addSelectionListener(new org.eclipse.swt.events.SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aktionAlleRegelLoeschen();
			}
		});
	}


	/**
	 * Replaces the list with an empty vector; updateData then disposes every row's widgets and
	 * disables both delete buttons.
	 */
	protected void aktionAlleRegelLoeschen() {
		Vector<RegelAllgemeineVerriegelungsMatrix> regeln = new Vector<RegelAllgemeineVerriegelungsMatrix>();
		_aktuelleParameter.setParameter(regeln);
		
		updateData(_aktuelleParameter);
	}


	/**
	 * Enables the delete button when any row's flag equals exactly "true"; all rows are checked,
	 * and the loop does not stop at the first hit.
	 */
	private void pruefeObLoeschenAngewaehlt() {
		boolean angewaehlt = false;
		for (TableModelVerriegelung tm : _tableModel) {
				if (tm.getSelectedLoeschen().equals("true")) {
					angewaehlt = true;
			}
		}
		_buttonLoeschen.setEnabled(angewaehlt);
	}

	/**
	 * First rebuilds all rules from the widgets, so edits in rows that are kept are not lost. It
	 * then collects every rule whose row flag is not "false" and removes each one with
	 * Vector.remove(Object), which removes the first equal element. Collecting first avoids
	 * shifting indexes while iterating over the rows.
	 */
	private void aktionRegelLoeschen() {
	
		Vector<RegelAllgemeineVerriegelungsMatrix> regeln = leseAktuelleEinstellungen().getParameter();

		Vector<RegelAllgemeineVerriegelungsMatrix> loeschen = new Vector<RegelAllgemeineVerriegelungsMatrix>();
		
		// Relies on row i matching rule i, which holds because leseAktuelleEinstellungen builds
		// the rules in row order.
		for (int i = 0; i < _tableModel.length; i++) {
			if (!_tableModel[i].getSelectedLoeschen().equals("false")) {
				loeschen.add(regeln.get(i));
			}
		}
				
		for (RegelAllgemeineVerriegelungsMatrix r : loeschen) {
			regeln.remove(r);
		}

		_aktuelleParameter.setParameter(regeln);
				
		updateData(_aktuelleParameter);
	}

	/**
	 * Saves the current widget state into the working list first, then appends a rule with
	 * direction NACHFOLGER, the general switching reason, and "any content" for each display of
	 * every design column. updateData then adds one row.
	 */
	private void aktionRegelHinzufuegen() {
		Vector<RegelAllgemeineVerriegelungsMatrix> regeln = leseAktuelleEinstellungen().getParameter();
		
		_aktuelleParameter.setParameter(regeln);
		
		WVZInhalt beliebig = VerwaltungWvzInhalte.getInstance().getBeliebig();
		
		Aspect schaltgrund = VerwaltungParaAllgemeineVerriegelungsMatrix.getInstance().getSchaltgrundAllgemein();   
		
		Vector<WVZInhalt> v = new Vector<WVZInhalt>();
		
		for (Spalte s : _design.getSpalten()) {
			// Example: a design whose columns report 1 and 3 displays gives a sequence of 4 "any
			// content" entries.
			for (int j = 0; j <  s.getEva().getAnzahlAnzeigen(); j++) {
				v.add(beliebig);
			}	
			
		}
				
		_aktuelleParameter.addRegel(v, Richtung.ArbeitsRichtungVN.NACHFOLGER, schaltgrund);
		
		updateData(_aktuelleParameter);
	}


	/**
	 * Column index 0 is delete, 1 is switching reason, 2 is direction, and 3 onward is the design
	 * columns in order; MyCellLabelProvider maps indexes to composites by this layout.
	 */
	private void erzeugeTabelle() {

		FillLayout fillLayout = new FillLayout();
		fillLayout.type = SWT.VERTICAL;
		_compositeTabelle = new Composite(_groupRegeln, SWT.NONE);
		_compositeTabelle.setLayout(fillLayout);
		_tvAnzeige = new TableViewer(_compositeTabelle, SWT.HIDE_SELECTION | SWT.V_SCROLL | SWT.H_SCROLL);
		_tvAnzeige.setContentProvider(new TableContentProvider());		
		
		TableViewerColumn column0 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		column0.getColumn().setWidth(70);
		column0.getColumn().setText("L\u00f6schen");
		column0.setLabelProvider(new MyCellLabelProvider());
		
		TableViewerColumn column1 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		column1.getColumn().setWidth(150);
		column1.getColumn().setText("Schaltgrund");
		column1.setLabelProvider(new MyCellLabelProvider());

		TableViewerColumn column2 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
		column2.getColumn().setWidth(150);
		column2.getColumn().setText("Richtung");
		column2.setLabelProvider(new MyCellLabelProvider());


		for (int i = 0; i < _design.getSpalten().length; i++) {
			Spalte s = _design.getSpalten()[i];
			
			TableViewerColumn column3 = new TableViewerColumn(_tvAnzeige, SWT.NONE);
			column3.getColumn().setWidth(_breiteSpalte);
			column3.getColumn().setText(s.getText());
			column3.setLabelProvider(new MyCellLabelProvider());
		}
		
		// Zeilenhoehe: Spalten mit A, Blinker, B und C brauchen hoehere Zeilen
		Listener listener = new Listener() {
	        public void handleEvent(Event event) {
	            switch (event.type) {
	                case SWT.MeasureItem: {
	                    // The height depends only on the design, so every row gets the same value:
	                    // 140 if any column is A_BLINKER_BC, otherwise 90.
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
	        }
	    };
	    _tvAnzeige.getTable().addListener(SWT.MeasureItem, listener);

		_tvAnzeige.getTable().setLinesVisible(true);
		_tvAnzeige.getTable().setHeaderVisible(true);
	}

	


	

	

	/**
	 * Expects TableModelVerriegelung[] as input; any other input makes getElements return null. It
	 * registers itself as observer on every row model, and any change notification refreshes the
	 * whole viewer.
	 */
	private class TableContentProvider implements IStructuredContentProvider, Observer {

		
		private TableViewer tableViewer;

		@Override
		public Object[] getElements(Object inputElement) {
			Object[] re = (Object[]) null;
			if (inputElement instanceof TableModelVerriegelung[]) {
				re = (TableModelVerriegelung[]) inputElement;
			}
			return re;
		}

		@Override
		public void dispose() {}

		@Override
		public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
			// Remembers the viewer for update(), which does nothing before the first input is set.
			tableViewer = (TableViewer) viewer;
			// Observers are removed from the old rows before being added to the new ones. A row
			// that is in both arrays ends up registered once, and disposed rows stop triggering
			// refreshes.
			if (oldInput != null) {
				TableModelVerriegelung[] tms = (TableModelVerriegelung[]) oldInput;
				if (tms != null) {
					for (TableModelVerriegelung tm : tms) {
						tm.deleteObserver(this);
					}
				}
			}
			if (newInput != null) {
				TableModelVerriegelung[] tms = (TableModelVerriegelung[]) newInput;
				if (tms != null) {
					for (TableModelVerriegelung tm : tms) {
						tm.addObserver(this);
					}
				}
			}
		}
		
		@Override
		public void update(Observable o, Object arg) {
			if (tableViewer != null) {
				tableViewer.refresh();
			}
		}
	}
	
	
	/**
	 * Returns an array with one newly built row per current rule, or an empty array when there are
	 * no rules.
	 */
	private TableModelVerriegelung[] createModel1(Table table) {

		int tabLength = getAnzahlParameter();
		int elIndex = 0;
		TableModelVerriegelung[] elements = new TableModelVerriegelung[tabLength];

		if (elements.length == 0) {
			return elements;
		}

		for (int x = 0; x < getAnzahlParameter(); x++) {
			elements[elIndex] = erzeugeZeileInTabelle(table);			
			elIndex++;
		}

		return elements;
	}


	/**
	 * Builds one row's widgets as children of the table: a checkbox cell, a combo of all aspect
	 * names, a combo of all direction names, and one composite per design column of the type that
	 * column's EVA requires. They are wrapped in a row model in the same order MyCellLabelProvider
	 * expects.
	 */
	private TableModelVerriegelung erzeugeZeileInTabelle(Table table) {
		
		GridData gdL = new GridData();
		gdL.horizontalAlignment = GridData.CENTER;
		gdL.verticalAlignment = GridData.CENTER;
		gdL.grabExcessHorizontalSpace = true;
		gdL.grabExcessVerticalSpace = true;

		GridData gdSG = new GridData();
		gdSG.horizontalAlignment = GridData.CENTER;
		gdSG.verticalAlignment = GridData.CENTER;
		gdSG.grabExcessHorizontalSpace = true;
		gdSG.grabExcessVerticalSpace = true;

		GridData gdR = new GridData();
		gdR.horizontalAlignment = GridData.CENTER;
		gdR.verticalAlignment = GridData.CENTER;
		gdR.grabExcessHorizontalSpace = true;
		gdR.grabExcessVerticalSpace = true;

		GridData gdTableItem = new GridData();
		gdTableItem.horizontalAlignment = GridData.FILL;
		gdTableItem.grabExcessHorizontalSpace = true;
		gdTableItem.verticalAlignment = GridData.CENTER;

		Composite compL = new Composite(table, SWT.NONE);
		compL.setBackground(table.getBackground());
		compL.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compL.setLayoutData(gdL);
		compL.setLayout(new GridLayout());
		
		final Button b = new Button(compL, SWT.CHECK);
		b.addSelectionListener(new SelectionListener() {
			
			@Override
			public void widgetSelected(SelectionEvent e) {
				// Ticking or unticking a row only re-evaluates the delete button; nothing is
				// removed until the delete action runs.
				pruefeObLoeschenAngewaehlt();				
			}
			
			@Override
			public void widgetDefaultSelected(SelectionEvent e) {}
		});
		
		
		
		
		Composite compSG = new Composite(table, SWT.NONE);
		compSG.setBackground(table.getBackground());
		compSG.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compSG.setLayoutData(gdSG);
		compSG.setLayout(new GridLayout());
		final Combo combo1 = new Combo(compSG, SWT.BORDER);
		combo1.setLayoutData(gdTableItem);
		Vector<SystemObject> aspekte = Tools.getAspekte();
		String[] sa = new String[aspekte.size()];
		for (int i = 0; i < aspekte.size(); i++) {
			sa[i] = aspekte.get(i).getName();
		}
		combo1.setItems(sa);
		// Preselects the first aspect; updateData later sets the rule's actual value. With no
		// aspects, SWT ignores the out-of-range index.
		combo1.select(0);
					
		
		Composite compR = new Composite(table, SWT.NONE);
		compR.setBackground(table.getBackground());
		compR.setBackgroundMode(SWT.INHERIT_DEFAULT);
		compR.setLayoutData(gdR);
		compR.setLayout(new GridLayout());
		final Combo combo2 = new Combo(compR, SWT.BORDER);
		combo2.setLayoutData(new GridData(GridData.FILL, GridData.CENTER, true, false));
		Richtung.ArbeitsRichtungVN[] arvn = Richtung.ArbeitsRichtungVN.values();
		String[] r = new String[arvn.length];
		for (int i = 0; i < arvn.length; i++) {
			r[i] = arvn[i].getName();
		}
		combo2.setItems(r);
		// Preselects the first direction until updateData writes the rule's direction.
		combo2.select(0);
			

		

		Vector<Composite> composites = new Vector<Composite>();
		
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
		
		return new TableModelVerriegelung(compL, compSG, compR, composites);
	}


	/**
	 * Counts the working list, not the table rows; the two match after each updateData.
	 */
	@Override
	public int getAnzahlParameter() {
		return _aktuelleParameter.getParameter().size();
	} 
	
	
	/**
	 * For each cell, picks the composite of that row that belongs to the column and passes it to
	 * CompositeTools.setzeEditor. For design columns, index cnt-3 selects the Spalte, and its EVA
	 * decides which getter of the row model is called with the column's getIndex().
	 */
	private class MyCellLabelProvider extends CellLabelProvider {

        @Override
        public void update(ViewerCell cell) {

            TableItem item = (TableItem)cell.getItem();
            int cnt = cell.getColumnIndex();
            TableModelVerriegelung model = (TableModelVerriegelung) item.getData();
            Composite comp = null;
            switch (cnt) {
                case 0: {
                	comp = model.getLoeschen();
                    break;
                }
                case 1: {
                	comp = model.getSchaltgrund();
                    break;
                }
                case 2: {
                	comp = model.getRichtung();
                    break;
                }
                default: {
                	// An index outside the design columns leaves comp null, and that null is
                	// passed on as is.
                	if (cnt >= 3 && cnt < 3 + _design.getSpalten().length) {

                		int index = cnt-3;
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
        				if (s.getEva() ==  EVA.BLINKER_T) {
        					comp = model.getBlinkerTAQ(s.getIndex());
        				}
 
	                   
	                }
                }
            }

            CompositeTools.setzeEditor(item, comp, cnt);
	    }
	}


	/**
	 * Has side effects: ticked rows are deleted from the list and the table first, and only then
	 * are the remaining rows rebuilt into a new list.
	 */
	@Override
	public ListeMitRegeln getParameter() {
		aktionRegelLoeschen();
		return leseAktuelleEinstellungen();
	}

	/**
	 * Builds a new list with one rule per row in row order; it does not itself change
	 * _aktuelleParameter.
	 */
	private ListeMitRegeln leseAktuelleEinstellungen() {
		ListeMitRegeln regeln = new ListeMitRegeln();
		for (int j = 0; j < _tableModel.length; j++) {
			TableModelVerriegelung tm = _tableModel[j];

			RegelAllgemeineVerriegelungsMatrix regel = bildeRegelAusTabellenModell(tm);

			regeln.addRegel(regel);
		}
		return regeln;
	}
	
	/**
	 * Looks up the aspect and the direction by the names selected in the combos. It collects each
	 * display's selected content with its type, in the same design and element order that
	 * updateData writes, and lets VerwaltungWvzInhalte turn these into the rule's content
	 * sequence. The intermediate values are printed to standard output.
	 */
	private RegelAllgemeineVerriegelungsMatrix bildeRegelAusTabellenModell(TableModelVerriegelung tm) {
		System.out.println("CompositeAVMB27Typ1.bildeRegelAusTabellenModell()");
		String nameSchaltgrund = tm.getSelectedSchaltgrund();
		Aspect schaltgrund = Tools.getAspekt(nameSchaltgrund);

		String nameRichtung = tm.getSelectedRichtung();
		Richtung.ArbeitsRichtungVN richtung = Richtung.ArbeitsRichtungVN.getRichtung(nameRichtung);

		Vector<InhaltMitTyp> inhalte = new Vector<InhaltMitTyp>();
		
		for (Spalte s : _design.getSpalten()) {
			if (s.getEva() == EVA.A) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_A, tm.getSelectedA(s.getIndex()) ));
			}			
			if (s.getEva() == EVA.AD) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_A, tm.getSelectedAD_A(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_D, tm.getSelectedAD_D(s.getIndex()) ));
			}
			if (s.getEva() == EVA.BC) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_B, tm.getSelectedBC_B(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_C, tm.getSelectedBC_C(s.getIndex()) ));
			}			
			if (s.getEva() == EVA.BLINKER_BC) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.BLINKER, tm.getSelectedBlinkerBC_Blinker(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_B, tm.getSelectedBlinkerBC_B(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_C, tm.getSelectedBlinkerBC_C(s.getIndex()) ));
			}
			if (s.getEva() == EVA.A_BLINKER_BC) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_A, tm.getSelectedABlinkerBC_A(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.BLINKER, tm.getSelectedABlinkerBC_Blinker(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_B, tm.getSelectedABlinkerBC_B(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_C, tm.getSelectedABlinkerBC_C(s.getIndex()) ));
			}	
			if (s.getEva() == EVA.T) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_TAQ, tm.getSelectedTAQ(s.getIndex()) ));
			}
			if (s.getEva() == EVA.BLINKER_T) {
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.BLINKER, tm.getSelectedBlinkerTAQ_Blinker(s.getIndex()) ));
				inhalte.add(new InhaltMitTyp(AnzeigeElementTyp.WZG_TAQ, tm.getSelectedBlinkerTAQ_TAQ(s.getIndex()) ));
			}
		}

		
		System.out.println(inhalte.size());
		for (InhaltMitTyp imt : inhalte) {
			System.out.println(imt.getTyp().getName() + " - " + imt.getInhalt());
		}
		
		
		
		// If this order differed from the one in updateData, a saved rule would put its contents
		// on the wrong displays when it is shown again.
		Vector<WVZInhalt> wvzInhalte = VerwaltungWvzInhalte.getInstance().getWvzInhalte(inhalte);
		
		for (WVZInhalt x : wvzInhalte) {
			System.out.println(x.toString());
		}
		return new RegelAllgemeineVerriegelungsMatrix(schaltgrund, richtung, wvzInhalte);
	}
	
	/**
	 * Takes the row models of the given viewer, whose input must be TableModelVerriegelung[], and
	 * reads each with this panel's design. The rows must therefore have been built for a matching
	 * design. They replace the working list, and updateData rebuilds this table from it.
	 */
	@Override
	public void setTvAnzeige(TableViewer tvAnzeige) {
		System.out.println("CompositeAVM.setTvAnzeige()");
		TableModelVerriegelung[] modelSet = (TableModelVerriegelung[]) tvAnzeige.getInput();
		Vector<RegelAllgemeineVerriegelungsMatrix> v = new Vector<RegelAllgemeineVerriegelungsMatrix>();
		
		for (int i = 0; i < modelSet.length; i++) {
			v.add(bildeRegelAusTabellenModell(modelSet[i]));
		}
		
		_aktuelleParameter.setParameter(v);
		
		updateData(_aktuelleParameter);
	}

	/**
	 * Refreshing makes the label provider run for every cell again, so each composite is placed in
	 * its cell anew.
	 */
	@Override
	public void aktualisiereFolder() {
		TableViewer tvParameter = _tvAnzeige;
		tvParameter.refresh();
	}

}
