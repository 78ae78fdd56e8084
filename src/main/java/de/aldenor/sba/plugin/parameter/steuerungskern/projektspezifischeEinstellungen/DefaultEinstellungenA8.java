/*
 * Supplies one project's default configuration: the display types with the sign contents each may
 * show, four fixed content PIDs, a map from display cross-section PIDs to cross-section types,
 * and, per cross-section, dependency pairs and an ordered cross-relation of its displays. Every
 * PID is built by joining one of three prefix constants with a fixed suffix. The two
 * per-cross-section methods first look up the cross-section's type through
 * VerwaltungMoeglicheAnzeigeQuerschnitte. They then fetch its displays as an array from Tools and
 * pick entries by fixed index, so each type's block relies on the array being long enough and in a
 * known order. Nothing is kept between calls; every method builds and returns a new collection.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen;

import de.aldenor.dav.daf.main.config.SystemObject;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungMoeglicheAnzeigeQuerschnitte;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.abhaengigkeiten.Abhaengigkeiten;
import de.aldenor.sba.plugin.parameter.steuerungskern.tools.Tools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Holds only static constants and no instance fields, so results depend solely on the arguments
 * and on what Tools and VerwaltungMoeglicheAnzeigeQuerschnitte return.
 */
public class DefaultEinstellungenA8 implements IProjektEinstellungen
{
	/**
	 * PID-Präfix für Anzeigetypen
	 */
	private static final String _praefixAnzeigeTypen = "sba.anzeigeTyp.A8.sba_stgt";

	/**
	 * PID-Präfix für WVZ-Objekte
	 */
	private static final String _praefixWvzInhalte = "wvzInhalt.uz.A8.sba_stgt";

	/**
	 * PID-Präfix für Anzeigequerschnitt-Objekte
	 */
	private static final String _praefixAnzeigeQuerschnitt = "aq.A8";

	/**
	 * Default-Einstellungen für die möglichen Anzeigetypen.
	 * 
	 * @return Anzeigetypen der Anzeigen dieses Projektes
	 */
	public Vector<AnzeigeTypEigenschaften> getDefaultAnzeigeTypen()
	{
		// The order of the adds is the order of the returned Vector: WZG A to D, the flashing
		// lights, then BAQ, TAQ and WAQ, eight entries in all.
		Vector<AnzeigeTypEigenschaften> l = new Vector<AnzeigeTypEigenschaften>();
		
		// Each entry gets the type constant, a type PID under the anzeigeTyp prefix, one content
		// PID under the WVZ prefix and that type's content list. The content PID passed third is
		// in every case the first entry of the list getWvzInhalte builds for the same type, e.g.
		// ".Dunkel" for TypA.
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_A, _praefixAnzeigeTypen + ".TypA",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_WZG_A)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_B, _praefixAnzeigeTypen + ".TypB",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_WZG_B)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_C, _praefixAnzeigeTypen + ".TypC",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_WZG_C)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WZG_D, _praefixAnzeigeTypen + ".TypD",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_WZG_D)));
		
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_BLINKER, _praefixAnzeigeTypen + ".Blinker",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_BLINKER)));
		
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_BAQ, _praefixAnzeigeTypen + ".TypBAQ",
				_praefixWvzInhalte + ".Dunkel",
				getWvzInhalte(EAnzeigeTypen.TYP_BAQ)));
		// TAQ and WAQ are the only two types whose third argument is not ".Dunkel". Their lists
		// contain no Dunkel entry, so their first own content takes that place.
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_TAQ, _praefixAnzeigeTypen + ".TypTAQ",
				_praefixWvzInhalte + ".tlsTAQNeutral",
				getWvzInhalte(EAnzeigeTypen.TYP_TAQ)));
		l.add(new AnzeigeTypEigenschaften(EAnzeigeTypen.TYP_WAQ, _praefixAnzeigeTypen + ".TypWAQ",
				_praefixWvzInhalte + ".tlsWAQPrismaSeite1",
				getWvzInhalte(EAnzeigeTypen.TYP_WAQ)));
		
		return l;
	}
	
	
	/**
	 * Default-Einstellungen für mögliche Wechselverkehrszeichen-Inhalte der
	 * Anzeigetypen
	 *
	 * @param typ
	 *            Anzeigetyp
	 * 
	 * @return mögliche WVZ-Inhalte der Anzeigetypen
	 */
	private List<String> getWvzInhalte(EAnzeigeTypen typ)
	{
		// Every branch adds the positive contents first and then, in the same order, one negative
		// per positive, formed as "nicht" plus the suffix with its first letter capitalised
		// (".tlsStau" becomes ".nichtTlsStau", ".Dunkel" becomes ".nichtDunkel"). A list of size
		// 2n therefore has the negation of entry i at i + n; for the flashing lights n is 3 and
		// entry 3 is ".nichtDunkel". Adding or removing a content means editing both halves in
		// step.
		String praefix = _praefixWvzInhalte;
		
		List<String> list = new ArrayList<String>();
		
		// The enum constants are compared by reference and the branches test distinct types, so at
		// most one branch runs.
		if(typ == EAnzeigeTypen.TYP_WZG_A)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			// Sixteen positives: three dark states, five end-of-limit and five limit contents from
			// 120 down to 40, and three lane contents.
			list.add(praefix + ".tlsDunkelStau");
			list.add(praefix + ".DunkelHP");
			list.add(praefix + ".tlsEndeZulaessigeHoechst120");
			list.add(praefix + ".tlsEndeZulaessigeHoechst100");
			list.add(praefix + ".tlsEndeZulaessigeHoechst80");
			list.add(praefix + ".tlsEndeZulaessigeHoechst60");
			list.add(praefix + ".tlsEndeZulaessigeHoechst40");
			list.add(praefix + ".tlsZulaessigeHoechst120");
			list.add(praefix + ".tlsZulaessigeHoechst100");
			list.add(praefix + ".tlsZulaessigeHoechst80");
			list.add(praefix + ".tlsZulaessigeHoechst60");
			list.add(praefix + ".tlsZulaessigeHoechst40");
			list.add(praefix + ".tlsFahrstreifenGesperrt");
			list.add(praefix + ".tlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".tlsFahrstreifenWechselnNachRechts");
			
			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsDunkelStau");
			list.add(praefix + ".nichtDunkelHP");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst120");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst100");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst80");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst60");
			list.add(praefix + ".nichtTlsEndeZulaessigeHoechst40");
			list.add(praefix + ".nichtTlsZulaessigeHoechst120");
			list.add(praefix + ".nichtTlsZulaessigeHoechst100");
			list.add(praefix + ".nichtTlsZulaessigeHoechst80");
			list.add(praefix + ".nichtTlsZulaessigeHoechst60");
			list.add(praefix + ".nichtTlsZulaessigeHoechst40");
			list.add(praefix + ".nichtTlsFahrstreifenGesperrt");
			list.add(praefix + ".nichtTlsFahrstreifenWechselnNachLinks");
			list.add(praefix + ".nichtTlsFahrstreifenWechselnNachRechts");
		}
		else if(typ == EAnzeigeTypen.TYP_WZG_B)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			// Thirteen positives; the three dark states open this list as they do for types A, C,
			// D, the flashing lights and BAQ.
			list.add(praefix + ".tlsDunkelStau");
			list.add(praefix + ".DunkelHP");
			list.add(praefix + ".tlsEndeUeberholverbotLkw");
			list.add(praefix + ".tlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".tlsEndeAllerStreckenverbote");
			list.add(praefix + ".tlsUeberholverbotLkw");
			list.add(praefix + ".tlsUeberholverbotAllgemein");
			list.add(praefix + ".tlsGlaettegefahr");
			list.add(praefix + ".tlsSchleudergefahr");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsBaustelle");
			list.add(praefix + ".tlsGefahrenstelle");
			
			
			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsDunkelStau");
			list.add(praefix + ".nichtDunkelHP");
			list.add(praefix + ".nichtTlsEndeUeberholverbotLkw");
			list.add(praefix + ".nichtTlsEndeUeberholverbotAllgemein");
			list.add(praefix + ".nichtTlsEndeAllerStreckenverbote");
			list.add(praefix + ".nichtTlsUeberholverbotLkw");
			list.add(praefix + ".nichtTlsUeberholverbotAllgemein");
			list.add(praefix + ".nichtTlsGlaettegefahr");
			list.add(praefix + ".nichtTlsSchleudergefahr");
			list.add(praefix + ".nichtTlsStau");
			list.add(praefix + ".nichtTlsBaustelle");
			list.add(praefix + ".nichtTlsGefahrenstelle");
		}
		else if(typ == EAnzeigeTypen.TYP_WZG_C)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			// Twenty-seven positives. The distance contents come in three spellings, metres,
			// kilometres and "Auf" metres, each kept as its own PID.
			list.add(praefix + ".tlsDunkelStau");
			list.add(praefix + ".DunkelHP");
			list.add(praefix + ".tlsStau");
			list.add(praefix + ".tlsStaugefahr");
			list.add(praefix + ".tlsUnfall");
			list.add(praefix + ".tlsSicht");
			list.add(praefix + ".tls500Meter");
			list.add(praefix + ".tls1000Meter");
			list.add(praefix + ".tls1500Meter");
			list.add(praefix + ".tls2000Meter");
			list.add(praefix + ".tls2500Meter");
			list.add(praefix + ".tls3000Meter");
			list.add(praefix + ".tls1Kilometer");
			list.add(praefix + ".tls1Komma5Kilometer");
			list.add(praefix + ".tls2Kilometer");
			list.add(praefix + ".tls2Komma5Kilometer");
			list.add(praefix + ".tls3Kilometer");
			list.add(praefix + ".tlsAuf500Meter");
			list.add(praefix + ".tlsAuf1000Meter");
			list.add(praefix + ".tlsAuf1500Meter");
			list.add(praefix + ".tlsAuf2000Meter");
			list.add(praefix + ".tlsAuf2500Meter");
			list.add(praefix + ".tls7Komma5Tonnen");
			list.add(praefix + ".tlsTiere");
			list.add(praefix + ".tlsKontrolle");
			list.add(praefix + ".tlsOelspur");

			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsDunkelStau");
			list.add(praefix + ".nichtDunkelHP");
			list.add(praefix + ".nichtTlsStau");
			list.add(praefix + ".nichtTlsStaugefahr");
			list.add(praefix + ".nichtTlsUnfall");
			list.add(praefix + ".nichtTlsSicht");
			list.add(praefix + ".nichtTls500Meter");
			list.add(praefix + ".nichtTls1000Meter");
			list.add(praefix + ".nichtTls1500Meter");
			list.add(praefix + ".nichtTls2000Meter");
			list.add(praefix + ".nichtTls2500Meter");
			list.add(praefix + ".nichtTls3000Meter");
			list.add(praefix + ".nichtTls1Kilometer");
			list.add(praefix + ".nichtTls1Komma5Kilometer");
			list.add(praefix + ".nichtTls2Kilometer");
			list.add(praefix + ".nichtTls2Komma5Kilometer");
			list.add(praefix + ".nichtTls3Kilometer");
			list.add(praefix + ".nichtTlsAuf500Meter");
			list.add(praefix + ".nichtTlsAuf1000Meter");
			list.add(praefix + ".nichtTlsAuf1500Meter");
			list.add(praefix + ".nichtTlsAuf2000Meter");
			list.add(praefix + ".nichtTlsAuf2500Meter");
			list.add(praefix + ".nichtTls7Komma5Tonnen");
			list.add(praefix + ".nichtTlsTiere");
			list.add(praefix + ".nichtTlsKontrolle");
			list.add(praefix + ".nichtTlsOelspur");

		}		
		
		else if(typ == EAnzeigeTypen.TYP_BLINKER)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			// Only two contents besides dark, so this list has six entries.
			list.add(praefix + ".tlsGelbesBlinklichtSynchron");
			list.add(praefix + ".tlsGelbesBlinklichtAsynchron");
			
			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsGelbesBlinklichtSynchron");
			list.add(praefix + ".nichtTlsGelbesBlinklichtAsynchron");
		}
		
		else if(typ == EAnzeigeTypen.TYP_WZG_D)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			// The shortest list: one dark state and one content, four entries with their
			// negations.
			list.add(praefix + ".tlsFahrstreifenHalten");
			
			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsFahrstreifenHalten");
		}
		
		else if(typ == EAnzeigeTypen.TYP_BAQ)
		{
			//positive Anzeigen
			list.add(praefix + ".Dunkel");
			list.add(praefix + ".tlsBAQBlockAbfgLkwStop");
			list.add(praefix + ".tlsBAQBlockAbfgLkw");
			
			//negative Anzeigen
			list.add(praefix + ".nichtDunkel");
			list.add(praefix + ".nichtTlsBAQBlockAbfgLkwStop");
			list.add(praefix + ".nichtTlsBAQBlockAbfgLkw");
		}
		
		else if(typ == EAnzeigeTypen.TYP_TAQ)
		{
			//positive Anzeigen
			list.add(praefix + ".tlsTAQNeutral");
			// Unlike the lists above, TAQ starts with its neutral content, not Dunkel, matching
			// the default given for TAQ in getDefaultAnzeigeTypen.
			list.add(praefix + ".tlsTAQSeitenstreifenBefahren");
			list.add(praefix + ".tlsTAQSeitenstreifenNichtBefahren");
			list.add(praefix + ".tlsTAQSeitenstreifenRaeumen");
			list.add(praefix + ".tlsTAQNeutralSeite3");
			
			//negative Anzeigen
			list.add(praefix + ".nichtTlsTAQNeutral");
			list.add(praefix + ".nichtTlsTAQSeitenstreifenBefahren");
			list.add(praefix + ".nichtTlsTAQSeitenstreifenNichtBefahren");
			list.add(praefix + ".nichtTlsTAQSeitenstreifenRaeumen");
			list.add(praefix + ".nichtTlsTAQNeutralSeite3");
		}
		
		else if(typ == EAnzeigeTypen.TYP_WAQ)
		{
			//positive Anzeigen
			list.add(praefix + ".tlsWAQPrismaSeite1");
			// The four prism sides make eight entries with their negations; the first side is the
			// WAQ default content.
			list.add(praefix + ".tlsWAQPrismaSeite2");
			list.add(praefix + ".tlsWAQPrismaSeite3");
			list.add(praefix + ".tlsWAQPrismaSeite4");
			
			//negative Anzeigen
			list.add(praefix + ".nichtTlsWAQPrismaSeite1");
			list.add(praefix + ".nichtTlsWAQPrismaSeite2");
			list.add(praefix + ".nichtTlsWAQPrismaSeite3");
			list.add(praefix + ".nichtTlsWAQPrismaSeite4");
		}

		// New mutable ArrayList; empty for any type outside the eight branches, including null.
		return list;
	}

	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#getPidBeibehalten()
	 */
	public String getPidBeibehalten()
	{
		// Beibehalten, Beliebig and DontCare appear in no list built by getWvzInhalte. Dunkel,
		// returned by getPidDunkel, is the first list entry and default content for six of the
		// eight display types.
		return _praefixWvzInhalte + ".Beibehalten";
	}
	
	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#getPidBeliebig()
	 */
	public String getPidBeliebig()
	{
		return _praefixWvzInhalte + ".Beliebig";
	}

	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#getPidDunkel()
	 */
	public String getPidDunkel()
	{
		return _praefixWvzInhalte + ".Dunkel";
	}

	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#getPidDontCare()
	 */
	public String getPidDontCare()
	{
		return _praefixWvzInhalte + ".DontCare";
	}

	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#
	 * getDefaultAnzeigeQuerschnitte()
	 */
	public HashMap<String, EAnzeigeQuerschnittTyp> getDefaultAnzeigeQuerschnitte()
	{
		// Filled in two passes. Configured cross-sections missing from the fixed table below keep
		// UNDEFINIERT and are reported at the end.
		HashMap<String, EAnzeigeQuerschnittTyp> zuordnungen = new HashMap<String, EAnzeigeQuerschnittTyp>();
		// All objects of the configuration type are read; only PIDs beginning with the "aq.A8"
		// prefix get a placeholder entry.
		List<SystemObject> objekte = Tools.getSystemObjekte("typ.anzeigeQuerschnitt");
		
		// A configured PID matched by the prefix gets UNDEFINIERT here, which the fixed puts below
		// overwrite when they name the same PID.
		for(SystemObject so : objekte)	
			if(so.getPid().startsWith(_praefixAnzeigeQuerschnitt))
				zuordnungen.put(so.getPid(), EAnzeigeQuerschnittTyp.UNDEFINIERT);
		
		// A fixed put adds its key even when pass one did not find that object, so the map can
		// hold PIDs with no matching configuration object. "aq.A8.6053.HFB.O" becomes A8_TYP11d
		// either way.
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6053.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP11d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6052.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP13);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6051.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP9);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6050.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP7);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6049.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP7);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6048.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP7);
		// One site number can carry several cross-sections told apart by the middle part:
		// 6048.HFB.O maps to A8_TYP7, 6048.EIN.O to A8_TYP8.
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6048.EIN.O", EAnzeigeQuerschnittTyp.A8_TYP8);		
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6047.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP10d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6046.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP10d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6044.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP16);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6041.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP14);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6039.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP17);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6037.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP15);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6033.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP14d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6032.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP17);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6030.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP18);		
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6029.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6028.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6026.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6021.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6017.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6012.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6006.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6005.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6d);
		// 6005 likewise has two keys: HFB maps to A8_TYP6d, BAQ to A8_TYP19.
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6005.BAQ.O", EAnzeigeQuerschnittTyp.A8_TYP19);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6003.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6002.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6001.HFB.O", EAnzeigeQuerschnittTyp.A8_TYP6d);


		// Keys ending in ".W" follow, numbered from 6101 up. HashMap.put replaces an existing
		// value, so listing a key twice would keep only the later type.
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6101.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6103.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6104.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6106.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6107.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP11);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6108.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6109.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6110.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6111.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6112.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6113.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP7d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6114.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP7d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6115.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6115.EIN.W", EAnzeigeQuerschnittTyp.A8_TYP8);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6116.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6117.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP12d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6118.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP16);

		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6122.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP14);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6125.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP14);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6126.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP18);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6127.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP7d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6128.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		// 6128.EIN.W gets A8_TYP13, while the other EIN keys, 6048.EIN.O and 6115.EIN.W, get
		// A8_TYP8.
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6128.EIN.W", EAnzeigeQuerschnittTyp.A8_TYP13);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6130.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6d);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6131.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6132.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP6);
		zuordnungen.put(_praefixAnzeigeQuerschnitt + ".6133.HFB.W", EAnzeigeQuerschnittTyp.A8_TYP7d);

		
		// Only configured objects the table did not name still hold UNDEFINIERT. Each prints one
		// line to standard error, in HashMap iteration order, which is unspecified. These entries
		// stay in the result rather than causing an exception.
		for(Map.Entry<String, EAnzeigeQuerschnittTyp> entry : zuordnungen.entrySet())
			if(entry.getValue() == EAnzeigeQuerschnittTyp.UNDEFINIERT)
				System.err.println("Fehler: für Anzeigequerschnitt " + entry.getKey() + " wurde kein Anzeigequerschnitttyp definiert !");
		
		return zuordnungen;
	}

	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#
	 * getDefaultAbhaengigkeiten(de.aldenor.dav.daf.main.config.SystemObject)
	 */
	public Vector<Abhaengigkeiten> getDefaultAbhaengigkeiten(SystemObject soAQ)
	{
		// The groups tested below are disjoint, so at most one block adds pairs. Types 3 and 8,
		// and any type without a block such as 16 to 19 or UNDEFINIERT, return an empty Vector.
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		//Szenarien - Anzeigen-Objekte holen
		SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<Abhaengigkeiten> v = new Vector<Abhaengigkeiten>();
		
		/*
		 * Definiert die Abhängigkeiten bei Vorrangigen Anzeigen im Gleichzeitigen Betrieb. 
		 * Die erste Bedingung ist immer das Verbot und der Dahinterliegende Warnpfeil die Abhängige
		 * Anzeige. 
		 */
		
		//Anzeigequerschnitte 1, 6, 6d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP1)||(typ==EAnzeigeQuerschnittTyp.A8_TYP6)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP6d))
		{
			// Indices are written as 3*k+j. For types 1, 6 and 6d the pairs are anzeigen[4] with
			// anzeigen[6] and anzeigen[3] with anzeigen[5]. The array needs at least seven
			// entries, or an ArrayIndexOutOfBoundsException follows.
			v.add(new Abhaengigkeiten(anzeigen[(3*1)+1], anzeigen[(3*2)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*1)+0], anzeigen[(3*2)-1]));
		}
	
		//Anzeigequerschnitte 2, 7, 7d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP2)||(typ==EAnzeigeQuerschnittTyp.A8_TYP7)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP7d))
		{
			// Pairs 6 with 9, 5 with 8 and 4 with 7; the array needs at least ten entries.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+0], anzeigen[(3*3)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*3)-1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-2], anzeigen[(3*3)-2]));
		}
	
		//Anzeigequerschnitte 3, 8
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP3)||(typ==EAnzeigeQuerschnittTyp.A8_TYP8))
		{
		}
	
		//Anzeigequerschnitte 4, 9
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP4)||(typ==EAnzeigeQuerschnittTyp.A8_TYP9))
		{
			// Pairs 5 with 7 and 4 with 6.
			v.add(new Abhaengigkeiten(anzeigen[(3*1)+2], anzeigen[(3*2)+1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*1)+1], anzeigen[(3*2)+0]));
		}
	
		//Anzeigequerschnitte 5, 10, 10d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP5)||(typ==EAnzeigeQuerschnittTyp.A8_TYP10)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP10d))
		{
			// Pairs 8 with 12, 7 with 11, 6 with 10 and 5 with 9, each partner four places later.
			// Index 12 is the highest this method uses, so thirteen entries are needed.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+2], anzeigen[(3*4)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+1], anzeigen[(3*4)-1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+0], anzeigen[(3*4)-2]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*4)-3]));
		}
	
		//Anzeigequerschnitte 11, 11d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP11)||(typ==EAnzeigeQuerschnittTyp.A8_TYP11d))
		{
			// Here the dependent display has the lower index: 5 with 4, then 7 with 6.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*2)-2]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+1], anzeigen[(3*2)+0]));
		}
	
		//Anzeigequerschnitte 12,	12d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP12)||(typ==EAnzeigeQuerschnittTyp.A8_TYP12d))
		{
			// Pairs 7 with 10, 6 with 9 and 5 with 8.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+1], anzeigen[(3*3)+1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+0], anzeigen[(3*3)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*3)-1]));
		}
	
		//Anzeigequerschnitt 13
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP13)
		{
			// A single pair, anzeigen[2] with anzeigen[3].
			v.add(new Abhaengigkeiten(anzeigen[(3*0)+2], anzeigen[(3*1)+0]));
		}
	
		//Anzeigequerschnitt 14, 14d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP14)||(typ==EAnzeigeQuerschnittTyp.A8_TYP14d))
		{
			// Produces the same three pairs as the block for types 2, 7 and 7d: 6 with 9, 5 with 8
			// and 4 with 7.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+0], anzeigen[(3*3)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*3)-1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-2], anzeigen[(3*3)-2]));
		}
	
		//Anzeigequerschnitt 15
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP15)
		{
			// Same three pairs as type 14, so both types depend only on indices 4 to 9.
			v.add(new Abhaengigkeiten(anzeigen[(3*2)+0], anzeigen[(3*3)+0]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-1], anzeigen[(3*3)-1]));
			v.add(new Abhaengigkeiten(anzeigen[(3*2)-2], anzeigen[(3*3)-2]));
		}	
				
		// Empty when no block matched the type.
		return v;
	}
	
	/* (non-Javadoc)
	 * @see de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.IProjektEinstellungen#
	 * getDefaultQuerBeziehung(de.aldenor.dav.daf.main.config.SystemObject)
	 */
	public SystemObject[] getDefaultQuerBeziehung(SystemObject soAQ)
	{
		// Uses the same type lookup and display array as getDefaultAbhaengigkeiten. The result is
		// an ordered array of displays, and each block below fixes its own index sequence.
		EAnzeigeQuerschnittTyp typ = VerwaltungMoeglicheAnzeigeQuerschnitte.getAnzeigeQuerschnittTyp(soAQ);
		//Szenarien - Anzeigen-Objekte holen
		SystemObject[] anzeigen = Tools.getSystemObjekteAnzeigen(soAQ);
		Vector<SystemObject> reihenfolge = new Vector<SystemObject>();
		
		/*
		  Die Bedingungen im Querbezug sollten von Spur zu Spur gehend 
		  
		  In Fahrtrichtung N,O,S,W eingetragen werden 
		  z.B. Spur 0 Bedingung 0, Spur 0 Bedingung 1, Spur 0 Bedingung 2, Spur 1 Bedingung 0...
		  
		  !In Bedingung 0 IMMER die Sperrung der entsprechenden Spur durch z.B. WVZ 7700 angeben!
		  
		*/

		
		//Anzeigequerschnitt 1, 6, 6d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP1)||(typ==EAnzeigeQuerschnittTyp.A8_TYP6)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP6d))
		{
			// Types 1, 6 and 6d order the displays as 2, 4, 6, then 1, 3, 5, then 0, since (3*1)-3
			// is 0. 6d appends index 7, giving eight entries and needing an array of at least
			// eight.
			reihenfolge.add(anzeigen[(3*1)-1]);
			reihenfolge.add(anzeigen[(3*1)+1]);
			reihenfolge.add(anzeigen[(3*2)]);
	
			reihenfolge.add(anzeigen[(3*1)-2]);
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)-1]);
	
			reihenfolge.add(anzeigen[(3*1)-3]);
	
			if ((typ==EAnzeigeQuerschnittTyp.A8_TYP6d))
				reihenfolge.add(anzeigen[(3*2)+1]);//Dopplung der dunkel Anzeige
			
		}
			
		//Anzeigequerschnitt 2, 7, 7d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP2)||(typ==EAnzeigeQuerschnittTyp.A8_TYP7)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP7d))
		{
			// Order 3, 6, 9, then 2, 5, 8, then 1, 4, 7, then 0; 7d appends index 10 for eleven
			// entries.
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)]);
			reihenfolge.add(anzeigen[(3*3)]);
	
			reihenfolge.add(anzeigen[(3*1)-1]);
			reihenfolge.add(anzeigen[(3*2)-1]);
			reihenfolge.add(anzeigen[(3*3)-1]);
	
			reihenfolge.add(anzeigen[(3*1)-2]);
			reihenfolge.add(anzeigen[(3*2)-2]);
			reihenfolge.add(anzeigen[(3*3)-2]);
	
			reihenfolge.add(anzeigen[(3*1)-3]);
	
			if ((typ==EAnzeigeQuerschnittTyp.A8_TYP7d))
				reihenfolge.add(anzeigen[(3*3)+1]);//Dopplung der dunkel Anzeige
		}
		
		//Anzeigequerschnitt 3, 8
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP3)||(typ==EAnzeigeQuerschnittTyp.A8_TYP8))
		{
			//Das Beziehungsobjekt ist eine Anzeige
			reihenfolge.add(anzeigen[(0)]);
		}
		
		//Anzeigequerschnitt 4, 9
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP4)||(typ==EAnzeigeQuerschnittTyp.A8_TYP9))
		{
			// Groups here have uneven sizes: 3, 5, 7, then 2, 1, then 4, 6, then 0, eight entries
			// in all.
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*1)+2]);
			reihenfolge.add(anzeigen[(3*2)+1]);
	
			reihenfolge.add(anzeigen[(3*0)+2]);
			reihenfolge.add(anzeigen[(3*0)+1]);
	
			reihenfolge.add(anzeigen[(3*1)+1]);
			reihenfolge.add(anzeigen[(3*2)]);
	
			reihenfolge.add(anzeigen[(3*0)]);		
		}
		
		//Anzeigequerschnitt 5, 10, 10d
		if ((typ==EAnzeigeQuerschnittTyp.A8_TYP5)||(typ==EAnzeigeQuerschnittTyp.A8_TYP10)||
			(typ==EAnzeigeQuerschnittTyp.A8_TYP10d))
		{
			// Order 4, 8, 12, then 3, 7, 11, then 2, 6, 10, then 1, 5, 9, then 0. 10d appends 13,
			// so that variant needs fourteen displays.
			reihenfolge.add(anzeigen[(3*1)+1]);
			reihenfolge.add(anzeigen[(3*2)+2]);
			reihenfolge.add(anzeigen[(3*3)+3]);
	
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)+1]);
			reihenfolge.add(anzeigen[(3*3)+2]);
	
			reihenfolge.add(anzeigen[(3*1)-1]);
			reihenfolge.add(anzeigen[(3*2)]);
			reihenfolge.add(anzeigen[(3*3)+1]);
	
			reihenfolge.add(anzeigen[(3*0)+1]);
			reihenfolge.add(anzeigen[(3*1)+2]);
			reihenfolge.add(anzeigen[(3*2)+3]);
	
			// (3*1)-3 is 0, the same display written as 3*0 in other blocks.
			reihenfolge.add(anzeigen[(3*1)-3]);
	
			if((typ==EAnzeigeQuerschnittTyp.A8_TYP10d))
				reihenfolge.add(anzeigen[(3*4)+1]);
		}
	
		//Anzeigequerschnitt 11, 11d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP11)||(typ==EAnzeigeQuerschnittTyp.A8_TYP11d))
		{
			// Order 3, 5, 7, then 2, 4, 6, then 1, 0; 11d appends index 8.
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*1)+2]);
			reihenfolge.add(anzeigen[(3*2)+1]);
	
			reihenfolge.add(anzeigen[(3*0)+2]);
			reihenfolge.add(anzeigen[(3*1)+1]);
			reihenfolge.add(anzeigen[(3*2)]);
	
			reihenfolge.add(anzeigen[(3*0)+1]);
			reihenfolge.add(anzeigen[(3*0)]);
			if((typ==EAnzeigeQuerschnittTyp.A8_TYP11d))
				reihenfolge.add(anzeigen[(3*2)+2]);
		}
	
		//Anzeigequerschnitt 12,	12d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP12)||(typ==EAnzeigeQuerschnittTyp.A8_TYP12d))
		{
			// Order 4, 7, 10, then 3, 6, 9, then 2 alone, then 1, 5, 8, then 0; 12d appends index
			// 11.
			reihenfolge.add(anzeigen[(3*1)+1]);
			reihenfolge.add(anzeigen[(3*2)+1]);
			reihenfolge.add(anzeigen[(3*3)+1]);
	
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)]);
			reihenfolge.add(anzeigen[(3*3)]);
	
			reihenfolge.add(anzeigen[(3*1)-1]);
	
			reihenfolge.add(anzeigen[(3*0)+1]);
			reihenfolge.add(anzeigen[(3*1)+2]);
			reihenfolge.add(anzeigen[(3*2)+2]);
	
			reihenfolge.add(anzeigen[(3*0)]);
			if((typ==EAnzeigeQuerschnittTyp.A8_TYP12d))
				reihenfolge.add(anzeigen[(3*3)+2]);
		}
	
		//Anzeigequerschnitt 13
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP13)
		{
			//N
			reihenfolge.add(anzeigen[(3*0)+1]);
			// Type 13 yields four entries in the order 1, 2, 3, 0.
			reihenfolge.add(anzeigen[(3*0)+2]);
	
			//O und 0
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*0)]);		
		}
	
		//Anzeigequerschnitt 14, 14d
		if((typ==EAnzeigeQuerschnittTyp.A8_TYP14)||(typ==EAnzeigeQuerschnittTyp.A8_TYP14d))
		{
			// Type 14 starts with anzeigen[12] ahead of the three-wide groups and appends 10 and
			// 11 after index 0. 14d adds 13, so it needs at least fourteen displays.
			reihenfolge.add(anzeigen[(3*4)+0]);
	
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)]);
			reihenfolge.add(anzeigen[(3*3)]);
	
			reihenfolge.add(anzeigen[(3*1)-1]);
			reihenfolge.add(anzeigen[(3*2)-1]);
			reihenfolge.add(anzeigen[(3*3)-1]);
	
			reihenfolge.add(anzeigen[(3*1)-2]);
			reihenfolge.add(anzeigen[(3*2)-2]);
			reihenfolge.add(anzeigen[(3*3)-2]);
	
			reihenfolge.add(anzeigen[(3*0)+0]);
	
			reihenfolge.add(anzeigen[(3*3)+1]);
			reihenfolge.add(anzeigen[(3*3)+2]);
	
			if((typ==EAnzeigeQuerschnittTyp.A8_TYP14d))
				reihenfolge.add(anzeigen[(3*4)+1]);
		}
	
		//Anzeigequerschnitt 15
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP15)
		{
			// Order 14, 12, then the same nine grouped entries and 0 as type 14, ending with 10,
			// 13, 11. That uses each index from 0 to 14 exactly once, fifteen entries.
			reihenfolge.add(anzeigen[(3*4)+2]);
			reihenfolge.add(anzeigen[(3*4)+0]);
	
			reihenfolge.add(anzeigen[(3*1)]);
			reihenfolge.add(anzeigen[(3*2)]);
			reihenfolge.add(anzeigen[(3*3)]);
	
			reihenfolge.add(anzeigen[(3*1)-1]);
			reihenfolge.add(anzeigen[(3*2)-1]);
			reihenfolge.add(anzeigen[(3*3)-1]);
	
			reihenfolge.add(anzeigen[(3*1)-2]);
			reihenfolge.add(anzeigen[(3*2)-2]);
			reihenfolge.add(anzeigen[(3*3)-2]);
	
			reihenfolge.add(anzeigen[(3*0)+0]);
	
			reihenfolge.add(anzeigen[(3*3)+1]);
			reihenfolge.add(anzeigen[(3*4)+1]);
			reihenfolge.add(anzeigen[(3*4)-1]);
		}
			
		//Anzeigequerschnitt 16
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP16)
		{
			//N
			reihenfolge.add(anzeigen[(3*0)+2]);
			// Type 16 pairs its displays as 2 and 4, 1 and 5, 0 and 3.
			reihenfolge.add(anzeigen[(3*1)+1]);
	
			//O und 0
			reihenfolge.add(anzeigen[(3*0)+1]);
			reihenfolge.add(anzeigen[(3*1)+2]);
	
			reihenfolge.add(anzeigen[(3*0)]);
			reihenfolge.add(anzeigen[(3*1)]);						
		}
	
		//Anzeigequerschnitt 17
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP17)
		{
			// Type 17 uses only the first two displays, in array order.
			reihenfolge.add(anzeigen[(3*0)]);
			reihenfolge.add(anzeigen[(3*0)+1]);					
		}
	
		//Anzeigequerschnitt 18
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP18)
		{
			// Order 1, 3, 0, 2.
			reihenfolge.add(anzeigen[(3*0)+1]);
			reihenfolge.add(anzeigen[(3*0)+3]);
	
			reihenfolge.add(anzeigen[(3*0)]);
			reihenfolge.add(anzeigen[(3*0)+2]);					
		}
	
		// Type 19 adds display 1, then display 0 last.
		if(typ==EAnzeigeQuerschnittTyp.A8_TYP19)
		{
			reihenfolge.add(anzeigen[(3*0)+1]);
			//dunkel muss grün gesetzt werden
			reihenfolge.add(anzeigen[(3*0)]);//Dunkel GRÜN
		}
		
		// toArray fills and returns the exactly sized array; the result is empty for UNDEFINIERT
		// or any type none of the blocks test.
		return reihenfolge.toArray(new SystemObject[reihenfolge.size()]);
	}

}
