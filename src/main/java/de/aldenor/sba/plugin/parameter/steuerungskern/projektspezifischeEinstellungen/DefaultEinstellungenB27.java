/*
 * Supplies the fixed B27 project defaults behind IProjektEinstellungen: display types with their
 * allowed sign-content pids, the special content pids, a map from cross-section pids to
 * cross-section types, and, for one cross-section, the order of its displays and the pairs of
 * displays that depend on each other. Every content pid is built from one shared prefix, so the
 * Dunkel pid also serves as the default and first list entry of each display type. The two
 * per-cross-section methods look up the type of the given cross-section and pick displays by fixed
 * array indices. They therefore share one index convention and must be changed together.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Default Einstellungen für Projekt B27
 * 
 */
public class DefaultEinstellungenB27 implements IProjektEinstellungen {

	// Prefix der Pid für die Anzeigetypen
	private static final String _praefixAnzeigeTypen = "sba.anzeigeTyp.B27";

	/**
	 * Allgemeine Prefix Pids, die angehängt werden um die WZG Inhalte zu definieren
	 */
	private static final String _praefixWvzInhalte = "wvzInhalt.uz.B27";

	/**
	 * Prefix für die Pid aller Anzeigequerschnitte
	 */
	private static final String _praefixAnzeigeQuerschnitt = "aq.B27";

	/**
	 * Builds four display types in the order A, B, C, Blinker. Each gets a type pid such as
	 * "sba.anzeigeTyp.B27.TypA", the default content "wvzInhalt.uz.B27.Dunkel" (the value
	 * getPidDunkel returns) and its content list from getWvzInhalte. A new Vector is created on
	 * every call.
	 */
	@Override
	public Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen() {
		// Vector für die Rückgabe der verwendeten Anzeigetypen
		Vector<AnzeigeTypEigenschaften> anzeigeTypen = new Vector<AnzeigeTypEigenschaften>();

		// Definition der Anzeigetypen
		anzeigeTypen
				.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_A, _praefixAnzeigeTypen + "." + "TypA", _praefixWvzInhalte
						+ "." + "Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_A)));
		anzeigeTypen
				.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_B, _praefixAnzeigeTypen + "." + "TypB", _praefixWvzInhalte
						+ "." + "Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_B)));
		anzeigeTypen
				.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_C, _praefixAnzeigeTypen + "." + "TypC", _praefixWvzInhalte
						+ "." + "Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_C)));	
		anzeigeTypen
				.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_BLINKER, _praefixAnzeigeTypen + "." + "Blinker", _praefixWvzInhalte
						+ "." + "Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_BLINKER)));

		return anzeigeTypen;
	}

	/**
	 * Liefert die für den jeweiligen Anzeigetyp passenden WVZ Inhalte
	 * 
	 * @param typ
	 *            Anzeigetyp, für den die WVZ Inhalte gebraucht werden
	 * @return Liste der WVZ Inhalte
	 */
	private List<String> getWvzInhalte(EAnzeigeTypen typ) {
		// Each branch first adds the plain content pids, starting with Dunkel. It then adds the
		// same names in the same order with "nicht" in front and the next letter upper-cased, so
		// entry i of the second half negates entry i of the first. An enum value without a branch
		// yields an empty list, not null.
		String praefix = _praefixWvzInhalte;

		// Liste für die WVZ Inhalte erstellen
		List<String> list = new ArrayList<String>();

		// 36 entries: 18 plain at indices 0 to 17, then their 18 negations, so Dunkel is at index
		// 0 and nichtDunkel at index 18.
		if (typ == EAnzeigeTypen.TYP_WZG_A) {
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsZulaessigeHoechst120");
			list.add(praefix + ".tlsZulaessigeHoechst100");
			list.add(praefix + ".tlsZulaessigeHoechst80");
			list.add(praefix + ".tlsZulaessigeHoechst60");
			list.add(praefix + ".tlsZulaessigeHoechst50");
			list.add(praefix + ".tlsZulaessigeHoechst40");
			list.add(praefix + ".tlsEndeZulaessigeHoechst120");
			list.add(praefix + ".tlsEndeZulaessigeHoechst100");
			list.add(praefix + ".tlsEndeZulaessigeHoechst80");
			list.add(praefix + ".tlsEndeZulaessigeHoechst60");
			list.add(praefix + ".tlsEndeZulaessigeHoechst50");
			list.add(praefix + ".tlsEndeZulaessigeHoechst40");
			list.add(praefix + ".tlsEndeAllerStreckenverbote");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsFahrstreifenGesperrt");
			list.add(praefix + ".tlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".tlsFahrstreifenWechselnNachRechts");
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsZulaessigeHoechst120");
			list.add(praefix + ".nichtTlsZulaessigeHoechst100");
			list.add(praefix + ".nichtTlsZulaessigeHoechst80");
			list.add(praefix + ".nichtTlsZulaessigeHoechst60");
			list.add(praefix + ".nichtTlsZulaessigeHoechst50");
			list.add(praefix + ".nichtTlsZulaessigeHoechst40");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst120");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst100");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst80");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst60");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst50");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst40");
			list.add(praefix + ".nichtTlsEndeAllerStreckenverbote");
			list.add(praefix + ".nichtTlsStau");
			list.add(praefix + ".nichtTlsFahrstreifenGesperrt");
			list.add(praefix + ".nichtTlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".nichtTlsFahrstreifenWechselnNachRechts");
		} else if (typ == EAnzeigeTypen.TYP_WZG_B) {
			// 18 entries, 9 plain and 9 negated. tlsStau also appears in type A's list, so one
			// content pid can belong to several display types.
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsUeberholverbotAllgemein");
			list.add(praefix + ".tlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".tlsUeberholverbotLkw");
			list.add(praefix + ".tlsEndeUeberholverbotLkw");
			list.add(praefix + ".tlsGefahrenstelle");
			list.add(praefix + ".tlsBaustelle");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsGlaettegefahr");
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsUeberholverbotAllgemein");
			list.add(praefix + ".nichtTlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".nichtTlsUeberholverbotLkw");
			list.add(praefix + ".nichtTlsEndeUeberholverbotLkw");
			list.add(praefix + ".nichtTlsGefahrenstelle");
			list.add(praefix + ".nichtTlsBaustelle");
			list.add(praefix + ".nichtTlsStau");
			list.add(praefix + ".nichtTlsGlaettegefahr");
		} else if (typ == EAnzeigeTypen.TYP_WZG_C) {
			// 24 entries, 12 plain and 12 negated.
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tls7Komma5Tonnen");
			list.add(praefix + ".tlsAuf1000Meter");
			list.add(praefix + ".tlsAuf1500Meter");
			list.add(praefix + ".tlsAuf2000Meter");
			list.add(praefix + ".tls1000Meter");
			list.add(praefix + ".tls1500Meter");
			list.add(praefix + ".tls2000Meter");
			list.add(praefix + ".tlsNebel");
			list.add(praefix + ".tlsNaesse");
			list.add(praefix + ".tlsUnfall");
			list.add(praefix + ".tlsSmog");
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTls7Komma5Tonnen");
			list.add(praefix + ".nichtTlsAuf1000Meter");
			list.add(praefix + ".nichtTlsAuf1500Meter");
			list.add(praefix + ".nichtTlsAuf2000Meter");
			list.add(praefix + ".nichtTls1000Meter");
			list.add(praefix + ".nichtTls1500Meter");
			list.add(praefix + ".nichtTls2000Meter");
			list.add(praefix + ".nichtTlsNebel");
			list.add(praefix + ".nichtTlsNaesse");
			list.add(praefix + ".nichtTlsUnfall");
			list.add(praefix + ".nichtTlsSmog");
		} else if (typ == EAnzeigeTypen.TYP_BLINKER) {
			// 4 entries: Dunkel and one content, each with its negation.
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsGelbesBlinklicht");
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsGelbesBlinklicht");
		}

		return list;
	}

	/**
	 * These four pids use the same prefix as the content lists, for example
	 * "wvzInhalt.uz.B27.Beibehalten". Dunkel is index 0 of every list from getWvzInhalte, while
	 * Beibehalten, Beliebig and DontCare appear in none of them.
	 */
	@Override
	public String getPidBeibehalten() {
		return _praefixWvzInhalte + ".Beibehalten";
	}
	
	@Override
	public String getPidBeliebig() {
		return _praefixWvzInhalte + ".Beliebig";
	}
	
	@Override
	public String getPidDunkel(){
		return _praefixWvzInhalte + ".Dunkel";
	}

	@Override
	public String getPidDontCare() {
		return _praefixWvzInhalte + ".DontCare";
	}

	/**
	 * Works in three passes. First, every system object of type typ.anzeigeQuerschnitt whose pid
	 * starts with "aq.B27" is entered as UNDEFINIERT. Then 39 fixed pids overwrite or add their
	 * B27 type. Finally, every entry still UNDEFINIERT is printed to stderr but kept in the
	 * returned map.
	 */
	@Override
	public HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte() {
		HashMap<String, EAnzeigeQuerschnittTyp> zuordnungen = new HashMap<String, EAnzeigeQuerschnittTyp>();

		// Liste alle Anzeigequerschnitte im System holen die mit "aq.B27" beginnen
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");
		Iterator<SystemObject> iterator = objekte.iterator();
		while(iterator.hasNext()){
			SystemObject so = iterator.next();
			// Only pids added here can be reported later; a fixed pid below without a matching
			// system object is added anyway and never reported.
			if(so.getPid().startsWith(_praefixAnzeigeQuerschnitt)){
				// Per Default wird der Querschnittstyp UNDEFINIERT gesetzt
				zuordnungen.put(so.getPid(), EAnzeigeQuerschnittTyp.UNDEFINIERT);
			}
		}

		// Feste Zuordnung der Anzeigequerschnitte (per Pid) zu den Querschnittstypen

		// Querschnittstyp 1
		String[] typ1 = {"aq.B27.4221.HFB.N", "aq.B27.4223.HFB.N", "aq.B27.4224.HFB.N", "aq.B27.4229.HFB.N",
				"aq.B27.4235.HFB.N", "aq.B27.4236.HFB.N", "aq.B27.4238.HFB.N", "aq.B27.4239.HFB.N", "aq.B27.4395.HFB.S",
				"aq.B27.4392.HFB.S", "aq.B27.4390.HFB.S", "aq.B27.4389.HFB.S", "aq.B27.4387.HFB.S", "aq.B27.4377.HFB.S",
				"aq.B27.4375.HFB.S"};

		// Querschnittstyp 2
		String[] typ2 = {"aq.B27.4225.HFB.N", "aq.B27.4230.HFB.N", "aq.B27.4384.HFB.S"};

		// Querschnittstyp 3
		String[] typ3 = {"aq.B27.4201.HFB.N", "aq.B27.4203.HFB.N", "aq.B27.4206.HFB.N", "aq.B27.4210.HFB.N",
				"aq.B27.4213.HFB.N", "aq.B27.4218.HFB.N", "aq.B27.4372.HFB.S", "aq.B27.4371.HFB.S", "aq.B27.4366.HFB.S",
				"aq.B27.4363.HFB.S", "aq.B27.4365.HFB.S"};

		// Querschnittstyp 4
		String[] typ4 = {"aq.B27.4230.Ein1.N", "aq.B27.4230.Ein2.N", "aq.B27.4239.Ein.N", "aq.B27.4390.Ein.S",
				"aq.B27.4387.Ein.S", "aq.B27.4384.Ein.S"};

		// Querschnittstyp 5
		String[] typ5 = {"aq.B27.4233.HFB.N"};

		// Querschnittstyp 6
		String[] typ6 = {"aq.B27.4242.HFB.N"};

		// Querschnittstyp 7
		String[] typ7 = {"aq.B27.4398.HFB.S"};
		
		// Querschnittstyp 8
		String[] typ8 = {"aq.B27.4380.HFB.S"};

		// put overwrites, so a pid listed in two arrays would end with the type of the later loop;
		// at present each of the 39 pids appears once.
		for (String pid : typ1) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP1);
		}
		for (String pid : typ2) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP2);
		}
		for (String pid : typ3) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP3);
		}
		for (String pid : typ4) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP4);
		}
		for (String pid : typ5) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP5);
		}
		for (String pid : typ6) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP6);
		}
		for (String pid : typ7) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP7);
		}
		for (String pid : typ8) {
			zuordnungen.put(pid, EAnzeigeQuerschnittTyp.B27_TYP8);
		}

		// Prüfung ob für jeden Anzeigequerschnitt ein Anzeigequerschnitttyp zugeordnet wurde
		Iterator<Map.Entry<String, EAnzeigeQuerschnittTyp>> it = zuordnungen.entrySet().iterator();
		// The check only prints and neither throws nor removes entries, so callers can still
		// receive UNDEFINIERT values.
		while(it.hasNext()){
			Map.Entry<String, EAnzeigeQuerschnittTyp> entry = it.next();
			if(entry.getValue() == EAnzeigeQuerschnittTyp.UNDEFINIERT){
				System.err.println("Fehler: für Anzeigequerschnitt " + entry.getKey() + " wurde kein Anzeigequerschnitttyp"
						+ " definiert !");
			}
		}

		return zuordnungen;
	}

	/**
	 * Reorders the cross-section's displays by a fixed index permutation chosen by its type. Each
	 * branch uses every index 0 to n-1 once, so it needs at least n displays (TYP1 5, TYP2 9, TYP3
	 * 8, TYP4 4, TYP5 6, TYP6 6, TYP7 9, TYP8 10) and throws ArrayIndexOutOfBoundsException with
	 * fewer. The indices pick the intended displays only while Tools.getSystemObjekteAnzeigen
	 * returns them in a stable order.
	 */
	@Override
	public SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ) {

		// Ermittle zuerst den Querschnittstyp des angegebenen Anzeigequerschnitts
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);

		// Ermittle alle Anzeigen des Querschnitts (unsortiert)
		SystemObject anzeigen[] = Tools.getSystemObjekteAnzeigen(soAQ);

		// Vector für die Rückgabe der sortierten Querschnittsbeziehungen erstellen
		Vector<SystemObject> reihenfolge = new Vector<SystemObject>();

		// Reihenfolge der Anzeigen je nach Querschnittstyp festlegen
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP1){
			// Example: displays d0 to d4 come out as d1, d4, d2, d3, d0.
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[0]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP2){
			// The dependent pairs (4, 6) and (3, 5) from getDefaultAbhaengigkeiten land next to
			// each other, at result positions 2 and 3 and positions 6 and 7.
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[0]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP3){
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[4]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP4){
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[2]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP5){
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[0]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP6){
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[2]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP7){
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[0]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[7]);
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP8){
			reihenfolge.add(anzeigen[3]);
			reihenfolge.add(anzeigen[9]);
			reihenfolge.add(anzeigen[5]);
			reihenfolge.add(anzeigen[7]);
			reihenfolge.add(anzeigen[2]);
			reihenfolge.add(anzeigen[1]);
			reihenfolge.add(anzeigen[8]);
			reihenfolge.add(anzeigen[4]);
			reihenfolge.add(anzeigen[6]);
			reihenfolge.add(anzeigen[0]);
		}

		// The target array is sized to all displays. With exactly n displays the result is a full
		// permutation. With more, the slots after the ordered ones are null, and a type outside
		// TYP1 to TYP8 gives an array of nulls.
		return reihenfolge.toArray(new SystemObject[anzeigen.length]);
	}

	/**
	 * Uses the same type lookup and display array as getDefaultQuerBeziehung, so the indices
	 * follow the same convention. Each pair added here is adjacent in that method's order; for
	 * TYP3, 3 and 5 sit at positions 2 and 3, and 2 and 4 at positions 6 and 7. A type without a
	 * branch gives an empty Vector.
	 */
	@Override
	public Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject soAQ) {
		// Ermittle zuerst den Querschnittstyp des angegebenen Anzeigequerschnitts
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);

		// Ermittle alle Anzeigen des Querschnitts (unsortiert)
		SystemObject anzeigen[] = Tools.getSystemObjekteAnzeigen(soAQ);

		// Vector für die Rückgabe der gefundenen Abhängigkeiten
		Vector<Abhaengigkeiten> abhaengigkeiten = new Vector<Abhaengigkeiten>();

		// Abhängigkeiten der Anzeigen je nach Querschnittstyp festlegen
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP1){
			// Fixed indices need at least their highest index plus one displays: 4 for TYP1, 7 for
			// TYP2, 6 for TYP3, 3 for TYP4, 5 for TYP5 and TYP6, and 8 for TYP7 and TYP8.
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[2], anzeigen[3]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP2){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[4], anzeigen[6]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[3], anzeigen[5]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP3){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[3], anzeigen[5]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[2], anzeigen[4]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP4){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[1], anzeigen[2]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP5){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[3], anzeigen[4]));
		}
		// Same pair (3, 4) as TYP5, although getDefaultQuerBeziehung orders the two types
		// differently.
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP6){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[3], anzeigen[4]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP7){
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[2], anzeigen[3]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[6], anzeigen[7]));
		}
		if(typ == EAnzeigeQuerschnittTyp.B27_TYP8){
			// In the TYP8 order 3, 9, 5, 7, 2, 1, 8, 4, 6, 0 both pairs are neighbours: 5 and 7 at
			// positions 2 and 3, and 4 and 6 at positions 7 and 8.
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[5], anzeigen[7]));
			abhaengigkeiten.add(new Abhaengigkeiten(anzeigen[4], anzeigen[6]));
		}
		return abhaengigkeiten;
	}
}
