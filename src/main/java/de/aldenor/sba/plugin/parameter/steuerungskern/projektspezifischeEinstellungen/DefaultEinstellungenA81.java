/*
 * Supplies the project's default settings for a display cross-section. The display-type list and
 * the cross-section mapping are empty, and the pid getters return null. Dependencies and display
 * order are built from the cross-section's type and its display array. Both of these methods look
 * up the type through VerwaltungMoeglicheAnzeigeQuerschnitte and the displays through Tools, then
 * pick fixed indexes.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.HashMap;
import java.util.Vector;

public class DefaultEinstellungenA81
implements IProjektEinstellungen {

	/**
	 * Liefert die Anzeige Typ Eigenschaften die default geladen werden.
	 */
	public Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen() {
		final Vector<AnzeigeTypEigenschaften> typen = new Vector<AnzeigeTypEigenschaften>();
		return typen;
	}
	
	/**
	 * Each of the four pid getters returns null, so this project sets none of these pids.
	 */
	public String getPidBeibehalten() {
		return null;
	}
	
	public String getPidBeliebig() {
		return null;
	}
	
	public String getPidDunkel() {
		return null;
	}
	
	public String getPidDontCare() {
		return null;
	}

	/**
	 * Liefert die Hersteller Typ Anzeige Querschnitt Zuordnung die default geladen werden.
	 */
	public HashMap<String,EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte() {
		final HashMap<String,EAnzeigeQuerschnittTyp> zuordnungen = new HashMap<String,EAnzeigeQuerschnittTyp>();
		
		return zuordnungen;
	}
	
	/**
	 * Liefert die Abhängigkeiten als default zurück
	 */
	
	public Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(final SystemObject soAQ) {
		// Any type other than A8_TYP6, A8_TYP6d, A8_TYP7 or A8_TYP7d gives an empty vector. The
		// indexes assume at least 7 displays for TYP6 and 10 for TYP7; a shorter array throws
		// ArrayIndexOutOfBoundsException.
		final EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		final SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);
		
		final Vector<Abhaengigkeiten> abhaengigkeiten = new Vector<Abhaengigkeiten>();
		
		if(typ == EAnzeigeQuerschnittTyp.A8_TYP6 || typ == EAnzeigeQuerschnittTyp.A8_TYP6d) {
			// Each Abhaengigkeiten pairs two displays two positions apart, for example 4 with 6
			// and 3 with 5.
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[4], anzeigen[6]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[3], anzeigen[5]));
		}
		if(typ == EAnzeigeQuerschnittTyp.A8_TYP7 || typ == EAnzeigeQuerschnittTyp.A8_TYP7d) {
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[6], anzeigen[9]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[5], anzeigen[8]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[4], anzeigen[7]));
		}
		
		return abhaengigkeiten;
	}
	
	/**
	 * Es muss nur die Reihenfolge gespeichert werden, die Beziehung wird durch den Anzeige Querschnitt
	 * bekannt. Die Anzeigen kommen geordnet zurück
	 */
	
	public SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ) {
		final EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		final SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);

		final Vector<SystemObject> reihenfolge = new Vector<SystemObject>();
		
		// For TYP6 the order is indexes 2,4,6,1,3,5,0, which gives 7 entries. TYP6d appends index
		// 7, which gives 8 and needs at least 8 displays.
		if(typ == EAnzeigeQuerschnittTyp.A8_TYP6 || typ == EAnzeigeQuerschnittTyp.A8_TYP6d) {
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP6d) {
				reihenfolge.add(anzeigen[7]);
			}
		}
		if(typ == EAnzeigeQuerschnittTyp.A8_TYP7 || typ == EAnzeigeQuerschnittTyp.A8_TYP7d) {
			// For TYP7 the order is 3,6,9,2,5,8,1,4,7,0, which gives 10 entries. TYP7d appends
			// index 10, which gives 11.
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[9]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP7d) {
				reihenfolge.add(anzeigen[10]);
			}
		}
		
		// An unknown type returns an empty array, not null.
		return reihenfolge.toArray(new SystemObject[reihenfolge.size()]);
	}
}
