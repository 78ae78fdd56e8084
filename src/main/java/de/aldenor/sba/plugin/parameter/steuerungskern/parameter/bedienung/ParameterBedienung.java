/*
 * Holds one set of parameters for the view: the possible switching reasons, the special WVZ
 * contents per ESpezialWVZInhalt key, the possible display cross-sections and the display type
 * properties. Each field starts as an empty collection. Setters store the given reference
 * unchanged, and getters hand out the stored instance, so the holder and its caller share the same
 * collections. ViewParameterBedienung fills such a holder from the four managers and writes one
 * back into them.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.bedienung;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.AnzeigeQuerschnittMitTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.ESpezialWVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeTypEigenschaften;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Speicherklasse der Anlagenparameter.
 *
 */
public class ParameterBedienung {

	/** Liste der moeglichen Schaltgruende */
	private Vector< SystemObject > _moeglicheSchaltgruende = new Vector< SystemObject >();
	/** Hash mit den konfigurierten SpezialWVZInhalte */
	private HashMap<ESpezialWVZInhalt, SystemObject> _spezialWVZInhalte = new HashMap<ESpezialWVZInhalt, SystemObject>();
	/** Liste der Anzeigequerschnitte */
	private List<AnzeigeQuerschnittMitTyp> _moeglicheAnzeigeQuerschnitte = new ArrayList<AnzeigeQuerschnittMitTyp>();
	/** Liste der Eigenschaften der Anzeigen */
	private Vector<AnzeigeTypEigenschaften> _anzeigeTypen = new Vector<AnzeigeTypEigenschaften>(); 
	
	public Vector< SystemObject > getMoeglicheSchaltgruende() {
		return _moeglicheSchaltgruende;
	}
	/**
	 * Accepts any reference, including null, and the getter then returns exactly that value.
	 */
	public void setMoeglicheSchaltgruende(
			Vector< SystemObject > moeglicheSchaltgruende) {
		_moeglicheSchaltgruende = moeglicheSchaltgruende;
	}
	/**
	 * Changes the caller makes to the returned map change the state of this holder too.
	 */
	public HashMap<ESpezialWVZInhalt, SystemObject> getSpezialWVZInhalte() {
		return _spezialWVZInhalte;
	}
	public void setSpezialWVZInhalte(HashMap<ESpezialWVZInhalt, SystemObject> spezialWVZInhalte) {
		_spezialWVZInhalte = spezialWVZInhalte;
	}
	public List<AnzeigeQuerschnittMitTyp> getMoeglicheAnzeigeQuerschnitte() {
		return _moeglicheAnzeigeQuerschnitte;
	}
	public void setMoeglicheAnzeigeQuerschnitte(
			List<AnzeigeQuerschnittMitTyp> moeglicheAnzeigeQuerschnitte) {
		_moeglicheAnzeigeQuerschnitte = moeglicheAnzeigeQuerschnitte;
	}
	public Vector<AnzeigeTypEigenschaften> getAnzeigeTypen() {
		return _anzeigeTypen;
	}
	public void setAnzeigeTypen(Vector<AnzeigeTypEigenschaften> anzeigeTypen) {
		_anzeigeTypen = anzeigeTypen;
	}
}
