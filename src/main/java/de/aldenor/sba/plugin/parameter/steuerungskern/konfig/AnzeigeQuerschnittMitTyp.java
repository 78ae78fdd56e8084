/*
 * Pairs a display cross-section system object with its EAnzeigeQuerschnittTyp in a mutable holder.
 * toString renders it as the name followed by the type name in parentheses, and getCopy yields a
 * new holder that shares the same two references.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.EAnzeigeQuerschnittTyp;

public class AnzeigeQuerschnittMitTyp {
	
	private SystemObject _anzeigeQuerschnitt; 
	private EAnzeigeQuerschnittTyp _typ;

	public AnzeigeQuerschnittMitTyp(SystemObject anzeigeQuerschnitt, EAnzeigeQuerschnittTyp typ) {
		_anzeigeQuerschnitt = anzeigeQuerschnitt;
		_typ = typ;
	}

	public SystemObject getAnzeigeQuerschnitt() {
		return _anzeigeQuerschnitt;
	}

	public void setAnzeigeQuerschnitt(SystemObject anzeigeQuerschnitt) {
		_anzeigeQuerschnitt = anzeigeQuerschnitt;
	}

	public EAnzeigeQuerschnittTyp getTyp() {
		return _typ;
	}

	public void setTyp(EAnzeigeQuerschnittTyp typ) {
		_typ = typ;
	}
	
	@Override
	public String toString() {
		// Both fields must be non-null here, because the name and the type name are read directly.
		return _anzeigeQuerschnitt.getName() + " (" + getTyp().getName() + ")";
	}
	
	public AnzeigeQuerschnittMitTyp getCopy() {
		return new AnzeigeQuerschnittMitTyp(getAnzeigeQuerschnitt(), getTyp());
	}
	
}
