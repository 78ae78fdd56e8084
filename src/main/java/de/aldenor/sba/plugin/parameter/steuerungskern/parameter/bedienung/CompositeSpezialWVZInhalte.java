package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.ESpezialWVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.DefaultEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.List;
import java.util.TreeMap;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Dieser Composite ermöglicht dem Benutzer eine Zuordnung der speziellen Inhalte
 * (<code>ESpezialWVZInhalt</code>) auf jeweils einen WVZ-Inhalt. Ein spezieller Inhalt kann auf
 * max. einen WVZ-Inhalt abgebildet werden.
 * Über den Button "Defaultwerte" werden für die Inhalte
 * <code>Dunkel, DontCare, Beliebig, Beibehalten</code> die WVZ-Inhalte aus den
 * Projekteinstellungen gewählt.
 */

public class CompositeSpezialWVZInhalte extends Composite {

	/**
	 * Assignment of each special content to a WVZ content, a copy of the map returned by the
	 * ParameterBedienung. defaultWerte() clears and refills this map, but getParameter() reads the
	 * combos, not this map.
	 */
	private HashMap<ESpezialWVZInhalt, SystemObject> _parameter = null;
	
	/**
	 * Sorted by getBezeichnung(). Combo item j of every combo stands for element j of this vector,
	 * so the two must keep the same order.
	 */
	private Vector<SystemObject> _wvzInhalte = new Vector<SystemObject>();

	/**
	 * Parallel to _inhalt: _combo[i] shows the WVZ content chosen for _inhalt[i].
	 */
	private Combo[] _combo;
	
	private ESpezialWVZInhalt[] _inhalt;
	
	/**
	 * Erzeuge ein CompositeSpezialWVZInhalte, das eine Zuordnung der speziellen Inhalte
	 * zu WVZ-Inhalten ermöglicht.
	 * @param parent    Der Vater-Composite,
	 * in dem dieses Composite eingebettet werden soll.
	 * @param style     SWT-Zeichenstile
	 * @param parameter Die Parameterbedienung, aus der die aktuelle Zuordnung der speziellen
	 * WVZ-Inhalte gelesen wird.
	 */
	CompositeSpezialWVZInhalte(Composite parent, int style, ParameterBedienung parameter) {
		// Fill the mapping and the sorted content list first, because initialize() builds the
		// combos from _wvzInhalte and preselects them from _parameter.
		super(parent, style);
		_parameter = new HashMap<ESpezialWVZInhalt, SystemObject>(parameter.getSpezialWVZInhalte());
		bestimmeWVZInhalte();
		initialize();
	}

	private void initialize() {
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.verticalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		setLayout(new GridLayout(1, false));
		setLayoutData(gridData1);
		createCompositeSpezialWVZInhalte(this);
		createCompositeButtons(this);
		aktualisiereParameter();
	}

	
	/**
	 * Erzeuge/initialisiere den Composite mit je einer Auswahl eines WVZ-Inhalts pro speziellem Inhalt.
	 * 
	 * @param parent
	 */
	private void createCompositeSpezialWVZInhalte(Composite parent) {
		
		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.verticalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		gridData1.grabExcessVerticalSpace = true;
		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(gridData1);
		int anzahl = ESpezialWVZInhalt.values().length;
		_combo = new Combo[anzahl];
		_inhalt = new ESpezialWVZInhalt[anzahl];
		for(int i = 0; i < anzahl; i++) {
			erzeugeCompositeWVZInhalt(composite, i);
		}
	}

	private void erzeugeCompositeWVZInhalt(Composite parent, int index) {

		GridData gd1 = new GridData();
		gd1.horizontalAlignment = GridData.FILL;
		gd1.grabExcessHorizontalSpace = true;
		gd1.grabExcessVerticalSpace = true;
		gd1.verticalAlignment = GridData.FILL;
		
		Composite comp1 = new Composite(parent, SWT.BORDER);
		comp1.setBackground(parent.getBackground());
		comp1.setBackgroundMode(SWT.INHERIT_DEFAULT);
		comp1.setLayoutData(gd1);
		comp1.setLayout(new GridLayout());

		GridData gdTextItem = new GridData();
		gdTextItem.horizontalAlignment = GridData.FILL;
		gdTextItem.grabExcessHorizontalSpace = true;
		gdTextItem.verticalAlignment = SWT.BEGINNING;

		GridData gdComboItem = new GridData();
		gdComboItem.horizontalAlignment = GridData.FILL;
		
		// Index i is the declaration position in ESpezialWVZInhalt, so both arrays follow enum
		// order.
		_inhalt[index] = ESpezialWVZInhalt.values()[index];
		Label dummy = new Label(comp1, SWT.LEFT);
		dummy.setText(_inhalt[index].toString());
		dummy.setLayoutData(gdTextItem);
		_combo[index] = new Combo(comp1, SWT.BORDER);
		_combo[index].setLayoutData(gdComboItem);

		// Items show only the name. Two contents with the same name and different pids appear
		// twice, but they keep distinct indexes.
		String[] sa = new String[_wvzInhalte.size()];
		for(int j = 0; j < _wvzInhalte.size(); j++) {
			sa[j] = _wvzInhalte.get(j).getName();
		}
		_combo[index].setItems(sa);
	}
	

	/**
	 * Erzeuge einen Composite, der den Button zum Setzen der Defaultwerte enthält.
	 * @param parent
	 */
	private void createCompositeButtons(Composite parent) {

		GridData gridData1 = new GridData();
		gridData1.horizontalAlignment = GridData.FILL;
		gridData1.grabExcessHorizontalSpace = true;
		Composite composite = new Composite(parent, SWT.BORDER);
		composite.setLayout(new GridLayout(1, false));
		composite.setLayoutData(gridData1);

		GridData gdComboItem = new GridData();
		gdComboItem.horizontalAlignment = GridData.END;
		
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
	 * Setze die Zuordnungen auf die Defaultwerte aus den Projekteinstellungen und
	 * aktualisiere die Anzeige.
	 */
	private void defaultWerte() {
		// Clearing first means that, without project settings (ipe == null), every special content
		// ends up with no mapped object.
		_parameter.clear();
		IProjektEinstellungen ipe = DefaultEinstellungen.getProjektEinstellungen();
		if (ipe != null) {
			SystemObject so;
			so = Konfig.getInstance().getSystemObject(ipe.getPidDunkel());
			_parameter.put(ESpezialWVZInhalt.Dunkel, so);
			so = Konfig.getInstance().getSystemObject(ipe.getPidBeibehalten());
			_parameter.put(ESpezialWVZInhalt.Beibehalten, so);
			so = Konfig.getInstance().getSystemObject(ipe.getPidBeliebig());
			_parameter.put(ESpezialWVZInhalt.Beliebig, so);
			so = Konfig.getInstance().getSystemObject(ipe.getPidDontCare());
			_parameter.put(ESpezialWVZInhalt.DontCare, so);
		}
		// Sync the combos with the rebuilt map.
		aktualisiereParameter();
	}
	

	/**
	 * Selektiere in den Comboboxen die im hinterlegten Parameter
	 * zugeordneten WVZ-Inhalte.
	 */
	private void aktualisiereParameter() {
		for(int i = 0; i < _combo.length; i++) {
			// Stays -1 when the mapped object is null or is not among _wvzInhalte.
			int indexInhalt = -1;
			SystemObject aktuell = _parameter.get(_inhalt[i]);
			for(int j = 0; j < _wvzInhalte.size(); j++) {
				// Identity comparison: the mapped object must be the same instance that
				// bestimmeWVZInhalte() collected, not just an equal one.
				if(_wvzInhalte.get(j) == aktuell) {
					indexInhalt = j;
					break;
				}
			}
			_combo[i].select(indexInhalt);
		}
	}

	/**
	 * Ohne Funktion.
	 */
	public void refresh() {
	}
	
	/**
	 * Gib die aktuellen Einstellungen des Benutzers als Parameterhash-Map zurück.
	 * 
	 * @return die vom Benutzer getätigten Einstellungen
	 */
	public HashMap<ESpezialWVZInhalt, SystemObject> getParameter() {
		// A fresh map built from the combos on every call, so changes to it do not reach the
		// display.
		return leseAktuelleEinstellungen();
	}

	private HashMap<ESpezialWVZInhalt, SystemObject> leseAktuelleEinstellungen() {
		HashMap<ESpezialWVZInhalt, SystemObject> aktuell = new HashMap<ESpezialWVZInhalt, SystemObject>();
		for(int i = 0; i < _combo.length; i++) {
			int index = _combo[i].getSelectionIndex();
			// ohne Auswahl ist kein WVZ-Inhalt zugeordnet
			aktuell.put(_inhalt[i], index >= 0 ? _wvzInhalte.get(index) : null);
		}
		// Holds a key for every ESpezialWVZInhalt value; unselected ones map to null.
		return aktuell;
	}

	/**
	 * Erzeuge eine Bezeichnung aus Name und Pid des übergebenen Objekts.
	 * @param objekt  ein Systemobjekt
	 * @return die Bezeichnung in der Form "Name (Pid)"
	 */
	private String getBezeichnung(SystemObject objekt) {
		// Used as the sort key, so the pid keeps objects with equal names apart.
		return objekt.getName() + " (" + objekt.getPid() + ")";
	}

	/**
	 * Bestimme alle WVZ-Inhalte, sortiert nach ihrer Bezeichnung.
	 */
	private void bestimmeWVZInhalte() {
		// TreeMap orders keys by case-sensitive String comparison, so "Z (x)" sorts before "a
		// (y)". Two objects with identical name and pid collapse into one entry, and the later one
		// is kept.
		TreeMap<String, SystemObject> sorter = new TreeMap<String, SystemObject>();
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.wvzInhalt");
		for(SystemObject so : objekte)
			sorter.put(getBezeichnung(so), so);
		
		for(SystemObject inhalt : sorter.values())
			_wvzInhalte.add(inhalt);
	}

}
