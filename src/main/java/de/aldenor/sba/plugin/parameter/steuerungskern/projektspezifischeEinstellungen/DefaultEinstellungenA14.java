/*
 * Supplies the default settings for the A14 project, building pids from three fixed prefixes. It
 * lists three display types with their allowed contents. It maps every display cross-section whose
 * pid carries the A14 prefix to one cross-section type. From the displays of a given cross-section
 * it derives a default dependency and a cross order. The getPid methods return the pids of the
 * special contents Beibehalten, Beliebig, Dunkel and DontCare.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

public class DefaultEinstellungenA14 implements IProjektEinstellungen {

	private static final String _praefixAnzeigeTypen = "sba.anzeigeTyp.A14";
	private static final String _praefixWvzInhalte = "wvzInhalt.uz.a14";
	private static final String _praefixAnzeigeQuerschnitt = "aq.A14"; 

	/**
	 * Each of the three types uses the Dunkel content as its default image and gets its content
	 * pids from getWvzInhalte. For example, TYP_WZG_A resolves the pid sba.anzeigeTyp.A14.TypA.
	 * The AnzeigeTypEigenschaften constructor drops any content pid that Konfig cannot resolve.
	 */
	@Override
	public Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen() {

		Vector<AnzeigeTypEigenschaften> l = new Vector<AnzeigeTypEigenschaften>();
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_A, _praefixAnzeigeTypen + ".TypA",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_A)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_B, _praefixAnzeigeTypen + ".TypB",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_B)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_C, _praefixAnzeigeTypen + ".TypC",
				_praefixWvzInhalte + ".Dunkel", getWvzInhalte(EAnzeigeTypen.TYP_WZG_C)));

		return l;
	}

	/**
	 * Returns the content pids for types A, B and C, and an empty list for any other type. Each of
	 * the three lists starts with the Dunkel content.
	 */
	private List<String> getWvzInhalte(EAnzeigeTypen typ) {

		String praefix = _praefixWvzInhalte;
		List<String> list = new ArrayList<String>();
		if(typ == EAnzeigeTypen.TYP_WZG_A) {
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsFahrstreifenGesperrt");
			list.add(praefix + ".tlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".tlsFahrstreifenWechselnNachRechts");
			list.add(praefix + ".tlsZulaessigeHoechst40");
			list.add(praefix + ".tlsZulaessigeHoechst50");
			list.add(praefix + ".tlsZulaessigeHoechst60");
			list.add(praefix + ".tlsZulaessigeHoechst80");
			list.add(praefix + ".tlsZulaessigeHoechst100");
			list.add(praefix + ".tlsZulaessigeHoechst120");
			list.add(praefix + ".tlsZulaessigeHoechst130");
			list.add(praefix + ".tlsEndeZulaessigeHoechst40");
			list.add(praefix + ".tlsEndeZulaessigeHoechst50");
			list.add(praefix + ".tlsEndeZulaessigeHoechst60");
			list.add(praefix + ".tlsEndeZulaessigeHoechst80");
			list.add(praefix + ".tlsEndeZulaessigeHoechst100");
			list.add(praefix + ".tlsEndeZulaessigeHoechst120");
			list.add(praefix + ".tlsEndeZulaessigeHoechst130");
		} else if(typ == EAnzeigeTypen.TYP_WZG_B){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsGefahrenstelle");
			list.add(praefix + ".tlsGefahrenstelle");
			list.add(praefix + ".tlsSchleudergefahr");
			list.add(praefix + ".tlsBaustelle");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsUeberholverbotAllgemein");
			list.add(praefix + ".tlsUeberholverbotLkw");
			list.add(praefix + ".tlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".tlsEndeUeberholverbotLkw");
			list.add(praefix + ".tlsEndeAllerStreckenverbote");
		}else if(typ == EAnzeigeTypen.TYP_WZG_C){
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsStaugefahr");
			list.add(praefix + ".tlsNebel");
			list.add(praefix + ".tlsNaesse");
			list.add(praefix + ".tlsUnfall");
			list.add(praefix + ".tlsSicht");
			list.add(praefix + ".tls500Meter");
			list.add(praefix + ".tls1000Meter");
			list.add(praefix + ".tls1500Meter");
			list.add(praefix + ".tls2000Meter");
			list.add(praefix + ".tls2500Meter");
			list.add(praefix + ".tlsAuf500Meter");
			list.add(praefix + ".tlsAuf1000Meter");
			list.add(praefix + ".tlsAuf1500Meter");
			list.add(praefix + ".tlsAuf2000Meter");
			list.add(praefix + ".tlsAuf2500Meter");
			list.add(praefix + ".tls7Komma5Tonnen");
			list.add(praefix + ".tls-asGlaette");
			list.add(praefix + ".tlsOelspur");
		}
		return list;
	}

	@Override
	public String getPidBeibehalten() {
		return _praefixWvzInhalte + ".Beibehalten";
	}

	@Override
	public String getPidBeliebig() {
		return _praefixWvzInhalte + ".Beliebig";
	}

	@Override
	public String getPidDunkel() {
		return _praefixWvzInhalte + ".Dunkel";
	}

	@Override
	public String getPidDontCare() {
		return _praefixWvzInhalte + ".DontCare";
	}

	/**
	 * Collects all objects of type typ.anzeigeQuerschnitt and maps each one whose pid starts with
	 * aq.A14 to A14_TYP1. For example, a pid aq.A14.x is included, while a pid with another prefix
	 * is left out of the map.
	 */
	@Override
	public HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte() {

		HashMap<String, EAnzeigeQuerschnittTyp> zuordnungen = new HashMap<String, EAnzeigeQuerschnittTyp>();
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");
		for(SystemObject so : objekte) {
			if(so.getPid().startsWith(_praefixAnzeigeQuerschnitt)) {
				zuordnungen.put(so.getPid(), EAnzeigeQuerschnittTyp.A14_TYP1);
			}
		}
		return zuordnungen;
	}

	/**
	 * Reads indices 2 and 3 of the displays returned by Tools.getSystemObjekteAnzeigen, so it
	 * needs at least four displays. The result holds a single Abhaengigkeiten between the third
	 * and the fourth display.
	 */
	@Override
	public Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject soAQ) {

		SystemObject anzeigen[] = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<Abhaengigkeiten> v = new Vector<Abhaengigkeiten>();
		v.add(new Abhaengigkeiten(anzeigen[2], anzeigen[3]));
		return v;
	}

	/**
	 * Reorders the first four displays so that the first one moves to the end: d0, d1, d2, d3 come
	 * back as d1, d2, d3, d0. Fewer than four displays cause an ArrayIndexOutOfBoundsException.
	 * The target array is sized to all displays, so with more than four the slots after the fourth
	 * stay null.
	 */
	@Override
	public SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ) {

		SystemObject anzeigen[] = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<SystemObject> reihenfolge = new Vector<SystemObject>();
		reihenfolge.add(anzeigen[1]);
		reihenfolge.add(anzeigen[2]);
		reihenfolge.add(anzeigen[3]);
		reihenfolge.add(anzeigen[0]);
		return reihenfolge.toArray(new SystemObject[anzeigen.length]);
	}
}
