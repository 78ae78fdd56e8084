/*
 * Builds the default project settings for the A2 variant. These are display types with their
 * permitted sign-content pids, four special content pids, an assignment of display cross sections
 * to one cross-section type, pairings between displays of a cross section, and the display order
 * within one. All pids are built from three constant prefixes, so changing a prefix changes every
 * pid derived from it. The two per-cross-section methods first get the cross section's type
 * through VerwaltungMoeglicheAnzeigeQuerschnitte and its displays through Tools, then pick
 * displays by fixed array positions. The class holds no mutable state, so its methods can be
 * called in any order.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

/**
 * Every collection returned is created fresh on each call, so a caller that modifies a result does
 * not change what later calls return.
 */
public class DefaultEinstellungenA2 implements IProjektEinstellungen {

	/**
	 * Display-type pid prefix; appending ".TypA" yields "sba.anzeigeTyp.A2.TypA".
	 */
	private static final String _praefixAnzeigeTypen = "sba.anzeigeTyp.A2";
	
	/**
	 * Shared prefix for every sign-content pid, including the special pids returned by the getPid
	 * methods; for example ".Dunkel" gives "wvzInhalt.uz.a2.Dunkel".
	 */
	private static final String _praefixWvzInhalte = "wvzInhalt.uz.a2";

	/**
	 * Matched with startsWith and no separator check, so any cross-section pid whose text begins
	 * with these characters qualifies.
	 */
	private static final String _praefixAnzeigeQuerschnitt = "aq.A2";
	
	/**
	 * Returns four entries in the fixed order A, B, C, BAG. Each pairs the enum constant with its
	 * type pid and passes the ".Dunkel" content pid as the third argument. Its list of allowed
	 * contents comes from getWvzInhalte.
	 */
	public Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen() {
		Vector<AnzeigeTypEigenschaften> l = new Vector<AnzeigeTypEigenschaften>();
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_A, _praefixAnzeigeTypen + ".TypA",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_A)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_B, _praefixAnzeigeTypen + ".TypB",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_B)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_C, _praefixAnzeigeTypen + ".TypC",
			 _praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_C)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_BAG, _praefixAnzeigeTypen + ".TypBAG",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_BAG)));
		return l;
	}

	/**
	 * Lists the sign-content pids allowed for one display type: ten for TYP_WZG_A, ten for
	 * TYP_WZG_B, nine for TYP_WZG_C and two for TYP_BAG, each list beginning with the ".Dunkel"
	 * pid. Any other type, including null, matches no branch and yields an empty list.
	 */
	private List<String> getWvzInhalte(EAnzeigeTypen typ) {
		String praefix = _praefixWvzInhalte;
		List<String> list = new ArrayList<String>();
		
		if(typ == EAnzeigeTypen.TYP_WZG_A){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsFahrstreifenGesperrt");
			list.add(praefix + ".tlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".tlsFahrstreifenWechselnNachRechts");
			list.add(praefix + ".tlsZulaessigeHoechst40");
			list.add(praefix + ".tlsZulaessigeHoechst60");
			list.add(praefix + ".tlsZulaessigeHoechst80");
			list.add(praefix + ".tlsZulaessigeHoechst100");
			list.add(praefix + ".tlsZulaessigeHoechst120");
			list.add(praefix + ".tlsEndeAllerStreckenverbote");
		} else if(typ == EAnzeigeTypen.TYP_WZG_B){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsGefahrenstelle");
			list.add(praefix + ".tlsSchleudergefahr");
			list.add(praefix + ".tlsBaustelle");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsUeberholverbotAllgemein");
			list.add(praefix + ".tlsUeberholverbotLkw");
			list.add(praefix + ".tlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".tlsEndeUeberholverbotLkw");
			list.add(praefix + ".tlsNurLkwUndKraftomnibus");
		} else if(typ == EAnzeigeTypen.TYP_WZG_C){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsNebel");
			list.add(praefix + ".tlsUnfall");
			list.add(praefix + ".tls500Meter");
			list.add(praefix + ".tls1000Meter");
			list.add(praefix + ".tls1500Meter");
			list.add(praefix + ".tls2000Meter");
			list.add(praefix + ".tls7Komma5Tonnen");
		} else if(typ == EAnzeigeTypen.TYP_BAG){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsNurLkwUndKraftomnibus");
		}
		return list;
	}

	/**
	 * The four special content pids share the content prefix, so getPidDunkel returns the same
	 * string that getDefaultAnzeigeTypen passes for every type and that heads every list from
	 * getWvzInhalte.
	 */
	public String getPidBeibehalten() {
		return _praefixWvzInhalte + ".Beibehalten";
	}

	public String getPidBeliebig() {
		return _praefixWvzInhalte + ".Beliebig";
	}

	public String getPidDunkel() {
		return _praefixWvzInhalte + ".Dunkel";
	}

	public String getPidDontCare() {
		return _praefixWvzInhalte + ".DontCare";
	}

	/**
	 * Scans all configuration objects of type "typ.anzeigeQuerschnitt" and maps each pid that
	 * starts with the cross-section prefix to A14_TYP1; other objects are skipped. Equal pids
	 * would collapse into one key, and if nothing matches the map is empty.
	 */
	public HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte() {
		HashMap<String, EAnzeigeQuerschnittTyp> zuordnungen = new HashMap<String, EAnzeigeQuerschnittTyp>();
		
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");
		for(SystemObject so: objekte){
			if(so.getPid().startsWith(_praefixAnzeigeQuerschnitt)){
				zuordnungen.put(so.getPid(), EAnzeigeQuerschnittTyp.A14_TYP1);				
			}
		}
		return zuordnungen;
	}

	public Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject soAQ) {
		// The type decides which fixed index pairs are added. The display array must be long
		// enough for the highest index used by that type; otherwise the access throws
		// ArrayIndexOutOfBoundsException.
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<Abhaengigkeiten> v = new Vector<Abhaengigkeiten>();
		
		// Each constant appears in only one condition in this method, so at most one branch adds
		// pairs; a type named in no branch leaves the vector empty.
		if(typ == EAnzeigeQuerschnittTyp.A2_TYP_ABC){
			v.add(new Abhaengigkeiten(anzeigen[1], anzeigen[2]));
		}
		
		// these types have no dependencies
		if((typ == EAnzeigeQuerschnittTyp.A2_TYPBAG) 
				|| (typ == EAnzeigeQuerschnittTyp.A2_TYP_AB)){
		}
		
		// Example: for A8_TYP1 the result holds two pairs, (anzeigen[4], anzeigen[6]) then
		// (anzeigen[3], anzeigen[5]), so at least seven displays are required.
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP1) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP6)
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP6d)){
			v.add(new Abhaengigkeiten(anzeigen[4], anzeigen[6]));
			v.add(new Abhaengigkeiten(anzeigen[3], anzeigen[5]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP2) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP7)
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP7d)){
			v.add(new Abhaengigkeiten(anzeigen[6], anzeigen[9]));
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[8]));
			v.add(new Abhaengigkeiten(anzeigen[4], anzeigen[7]));
		}
		// these types have no dependencies
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP3) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP8)){
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP4) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP9)){
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[7]));
			v.add(new Abhaengigkeiten(anzeigen[4], anzeigen[6]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP5) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP10)
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP10d)){
			// The highest index read here is 12, so these types need at least thirteen displays.
			v.add(new Abhaengigkeiten(anzeigen[8], anzeigen[12]));
			v.add(new Abhaengigkeiten(anzeigen[7], anzeigen[11]));
			v.add(new Abhaengigkeiten(anzeigen[6], anzeigen[10]));
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[9]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP11) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP11d)){
			// Unlike the other branches, the higher index comes first in each pair here.
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[4]));
			v.add(new Abhaengigkeiten(anzeigen[7], anzeigen[6]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP12) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP12d)){
			v.add(new Abhaengigkeiten(anzeigen[7], anzeigen[10]));
			v.add(new Abhaengigkeiten(anzeigen[6], anzeigen[9]));
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[8]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP13) 
				){
			v.add(new Abhaengigkeiten(anzeigen[2], anzeigen[3]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP14) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP14d)){
			v.add(new Abhaengigkeiten(anzeigen[6], anzeigen[9]));
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[8]));
			v.add(new Abhaengigkeiten(anzeigen[4], anzeigen[7]));
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP15) 
				){
			// A8_TYP15 adds the same three pairs, in the same order, as A8_TYP14.
			v.add(new Abhaengigkeiten(anzeigen[6], anzeigen[9]));
			v.add(new Abhaengigkeiten(anzeigen[5], anzeigen[8]));
			v.add(new Abhaengigkeiten(anzeigen[4], anzeigen[7]));
		}

		
		return v;
	}

	// order of the displays of the cross section, depending on its type
	public SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ) {
		// As with the dependencies, the branches are disjoint, so at most one contributes. Types
		// named in no branch, including the A2 constants, produce an empty array. The result
		// length equals the number of add calls made by the matching branch.
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<SystemObject> reihenfolge = new Vector<SystemObject>();
		
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP1) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP6)
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP6d)){
			// Example for A8_TYP1: indices 2, 4, 6, then 1, 3, 5, then 0, giving seven entries;
			// A8_TYP6d appends index 7 as an eighth.
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP6d){
				reihenfolge.add(anzeigen[7]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP2) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP7)   
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP7d)){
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
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP7d){
				reihenfolge.add(anzeigen[10]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP3) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP8)){
			reihenfolge.add(anzeigen[0]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP4) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP9)){
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[0]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP5) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP10)
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP10d)){
			// Steps of four from the starting index: 4, 8, 12 / 3, 7, 11 / 2, 6, 10 / 1, 5, 9,
			// then 0. That gives thirteen entries, or fourteen when A8_TYP10d appends index 13.
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[12]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[11]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[10]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[9]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP10d){
				reihenfolge.add(anzeigen[13]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP11) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP11d)){
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP11d){
				reihenfolge.add(anzeigen[8]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP12) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP12d)){
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[10]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[9]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[0]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP12d){
				reihenfolge.add(anzeigen[11]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP13) 
				){
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[0]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP14) 
				|| (typ == EAnzeigeQuerschnittTyp.A8_TYP14d)){
			// Index 12 is placed first, and indices 10 and 11 come after index 0. This gives
			// thirteen entries; A8_TYP14d also reads index 13, so it needs at least fourteen
			// displays.
			reihenfolge.add(anzeigen[12]);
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
			reihenfolge.add(anzeigen[10]);
			reihenfolge.add(anzeigen[11]);
			if(typ == EAnzeigeQuerschnittTyp.A8_TYP14d){
				reihenfolge.add(anzeigen[13]);
			}
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP15) 
				){
			// A8_TYP15 reads each index from 0 to 14 exactly once, so the cross section needs at
			// least fifteen displays and the result holds fifteen entries.
			reihenfolge.add(anzeigen[14]);
			reihenfolge.add(anzeigen[12]);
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
			reihenfolge.add(anzeigen[10]);
			reihenfolge.add(anzeigen[13]);
			reihenfolge.add(anzeigen[11]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP16) 
				){
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[3]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP17) 
				){
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[1]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP18) 
				){
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[2]);
		}
		if((typ == EAnzeigeQuerschnittTyp.A8_TYP19) 
				){
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[0]);
		}
		
		// The target array is sized exactly to the vector, so toArray fills and returns that same
		// array.
		return reihenfolge.toArray(new SystemObject[reihenfolge.size()]);
	}
	
}
