/*
 * Edits which display cross sections are assigned, and with which type, using a two-list widget
 * that has a type combo. The constructor copies the assigned entries from a ParameterBedienung.
 * bestimmeMoeglicheObjekte then builds _objekte from all objects of type typ.anzeigeQuerschnitt,
 * reusing those copies, and aktualisiereEingabeElemente puts _objekte minus _parameter in the left
 * list and _parameter in the right list. Both collections share the same instances, so a type set
 * through either one shows in both. The type button and the default button change _parameter and
 * then rebuild the lists, and getParameter reads the right list back.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.AnzeigeQuerschnittMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;

/**
 * Composite-Klasse für Eingabe der Anzeigequerschnitte
 */
public class CompositeMoeglicheAnzeigeQuerschnitte extends Composite {

	/**
	 * All display cross sections, keyed by system object: the assigned entries of _parameter and
	 * the others, each starting with type UNDEFINIERT.
	 */
	private HashMap<SystemObject, AnzeigeQuerschnittMitTyp> _objekte = new HashMap<SystemObject, AnzeigeQuerschnittMitTyp>();
	
	/**
	 * Assigned entries in right-list order, built with getCopy from each ParameterBedienung entry;
	 * aendereTyp replaces it with the right list's contents and defaultWerte rebuilds it.
	 */
	private List<AnzeigeQuerschnittMitTyp>_parameter = new ArrayList<AnzeigeQuerschnittMitTyp>();
	
	/**
	 * Two-list widget with the possible list on the left and the assigned list on the right;
	 * aktualisiereEingabeElemente clears and refills both lists on each call.
	 */
	private CompositeZuordnungMitTypAuswahl _zuordnung;
	
	private Button _buttonTypUebernehmen;
	
	/**
	 * Type combo of _zuordnung; aendereTyp reads its selection index as an ordinal of
	 * EAnzeigeQuerschnittTyp.
	 */
	private Combo _combo;
		
	CompositeMoeglicheAnzeigeQuerschnitte(Composite parent, int style, ParameterBedienung parameter) {
		super(parent, style);

		for(AnzeigeQuerschnittMitTyp aqmt : parameter.getMoeglicheAnzeigeQuerschnitte())
			_parameter.add(aqmt.getCopy());
		
		// Must run after _parameter is filled, since it takes every object already assigned from
		// there.
		bestimmeMoeglicheObjekte();
		
		initialize();
		
		// Fills both lists only after initialize has created the widgets, because _zuordnung is
		// still null before that.
		aktualisiereEingabeElemente();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		gridData.grabExcessVerticalSpace = true;
		gridData.horizontalIndent = 0;
		gridData.verticalAlignment = GridData.FILL;
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData);
	
		GridData gridDataCombo = new GridData();
		gridDataCombo.horizontalAlignment = GridData.FILL;
		gridDataCombo.grabExcessHorizontalSpace = true;
		
		GridData gridDataZuordnung = new GridData();
		gridDataZuordnung.horizontalAlignment = GridData.FILL;
		gridDataZuordnung.grabExcessHorizontalSpace = true;
		gridDataZuordnung.verticalAlignment = GridData.FILL;
		gridDataZuordnung.grabExcessVerticalSpace = true;
		
		_zuordnung = new CompositeZuordnungMitTypAuswahl(this, SWT.BORDER, "mögliche Anzeigequerschnitte:", "zugeordnete Anzeigequerschnitte:");
		_zuordnung.setLayoutData(gridDataZuordnung);
		
		_combo = _zuordnung.getCombo();
		
		_buttonTypUebernehmen = _zuordnung.getButtonTypUebernehmen();
		// The button changes types only for entries selected on the right, as aendereTyp shows.
		_buttonTypUebernehmen.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				aendereTyp();
			}
		});
		
		// The outer GridLayout has one column, so the default button sits in its own bordered row
		// below the assignment widget.
		createCompositeDefaultButton(this);
	}

	private void createCompositeDefaultButton(Composite parent) {
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(gridData);
		
		Button buttonDefault = new Button(composite, SWT.NONE);
		buttonDefault.setText("Defaultwerte");
		buttonDefault.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent e) {
				defaultWerte();
			}
		});
	}

	/**
	 * Setzt die zugeordneten Anzeigequerschnitte auf die projektspezifischen Defaultwerte.
	 */
	private void defaultWerte() {
		// Entries that were assigned but are not among the defaults go back to the left list and
		// keep whatever type they had.
		_parameter.clear();
		
		ClientDavInterface connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		DataModel model = connection.getDataModel();

		// The right list's order follows this HashMap's iteration order, not the order in which
		// the defaults were defined.
		HashMap<String, EAnzeigeQuerschnittTyp> querschnitte = DefaultEinstellungen.getDefaultAnzeigeQuerschnitte();
		for(Map.Entry<String, EAnzeigeQuerschnittTyp> entry : querschnitte.entrySet()) {
			String pid = entry.getKey();
			EAnzeigeQuerschnittTyp typ = entry.getValue();
			
			SystemObject soAq = model.getObject(pid);
			// Defaults whose pid is unknown are skipped. The entry taken from _objekte is changed in
			// place, so the new type also shows on the left.
			if(soAq != null && _objekte.containsKey(soAq)) {
				AnzeigeQuerschnittMitTyp aqmt = _objekte.get(soAq);
				aqmt.setTyp(typ);
				
				_parameter.add(aqmt);
			}
		}
		
		aktualisiereEingabeElemente();
	}
	
	/**
	 * Bestimmt alle Anzeigequerschnitte; zugeordnete mit ihrem Eintrag aus _parameter.
	 */
	private void bestimmeMoeglicheObjekte() {
		// Each object is matched against _parameter by reference; with objects A, B and C, and
		// _parameter holding an entry for B, _objekte maps B to that same entry and A and C to new
		// entries.
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");
		for(SystemObject so : objekte) {
			boolean gefunden = false;
			
			for(AnzeigeQuerschnittMitTyp aqt : _parameter) {
				if(aqt.getAnzeigeQuerschnitt() == so) {
					gefunden = true;
					_objekte.put(so, aqt);
					break;
				}
			}
			
			if(gefunden == false)
				_objekte.put(so, new AnzeigeQuerschnittMitTyp(so, EAnzeigeQuerschnittTyp.UNDEFINIERT));
		}
	}
	
	private void aktualisiereEingabeElemente() {
		// The lists are rebuilt from scratch and so stay disjoint: each entry goes left first and
		// moves right if it is in _parameter.
		_zuordnung.getMoeglicheObjekte().clear();
		_zuordnung.getZugewieseneObjekte().clear();

		for(AnzeigeQuerschnittMitTyp so : _objekte.values())
			_zuordnung.getMoeglicheObjekte().add(so);

		for(AnzeigeQuerschnittMitTyp so : _parameter) {
			_zuordnung.getZugewieseneObjekte().add(so);
			// Removal finds the entry because _parameter holds the same instances as _objekte; an
			// assigned entry whose object is not among the system objects appears only on the
			// right.
			_zuordnung.getMoeglicheObjekte().remove(so);
		}
		
		_zuordnung.refresh();
	}
	
	/**
	 * Builds a new Vector on each call from whatever the right list holds now, which may differ
	 * from _parameter.
	 */
	public Vector<AnzeigeQuerschnittMitTyp> getParameter() {
		Vector<AnzeigeQuerschnittMitTyp> objekte = new Vector<AnzeigeQuerschnittMitTyp>();
		
		// The widget returns Object elements that are cast here, so the right list must hold only
		// AnzeigeQuerschnittMitTyp entries.
		for(Object so : _zuordnung.getZugewieseneObjekte())
			objekte.add((AnzeigeQuerschnittMitTyp)so);
		
		return objekte;
	}
	
	
	public void refresh() {
	}

	/**
	 * Übernimmt den in der Combo gewählten Typ für die rechts selektierten Anzeigequerschnitte.
	 */
	protected void aendereTyp() {

		// -1 means no type is chosen, and nothing changes.
		int index = _combo.getSelectionIndex();
		if(index == -1)
			return;

		// The combo's items must follow the declaration order of EAnzeigeQuerschnittTyp: index 0
		// picks values()[0], index 1 picks values()[1], and so on.
		EAnzeigeQuerschnittTyp typ = EAnzeigeQuerschnittTyp.values()[index];
		Vector<Object> selektiert = _zuordnung.getSelectedObjekteRechts();
		for(Object obj : selektiert) {
			if(obj instanceof AnzeigeQuerschnittMitTyp) {
				AnzeigeQuerschnittMitTyp as = (AnzeigeQuerschnittMitTyp)obj;
				as.setTyp(typ);
			}
		}				

		// Taking the right list over first lets the rebuild keep entries moved between the lists;
		// rebuilding from the old _parameter would undo those moves.
		_parameter = getParameter();
		aktualisiereEingabeElemente();
	}

	
}
