/*
 * Builds a fixed, ordered default list of Prio entries for each display element type. Each entry
 * pairs a display content with the aspect named by _pidHand, _pidStau or _pidNaesse, or with no
 * aspect. A field initializer and the constructor look up the three aspects once from the Konfig
 * singleton, so Konfig must be able to answer getAspekt before an instance is created.
 * getDefaultWerte picks the list for the given type and drops each entry whose content
 * VerwaltungWvzInhalte does not report as supplied for that type, keeping the list order. Every
 * call builds new arrays, so callers get their own copies.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.prio;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.Vector;

/**
 * The only instance state is the three aspects, which are set during construction and never
 * changed, so one instance can serve repeated getDefaultWerte calls.
 */
public class DefaultWerte {
	/**
	 * Read only in the constructor. The field is public, static and not final, so a changed value
	 * reaches only instances created afterwards.
	 */
	public static String _pidStau = "asp.sswSbaStau";
	private Aspect _schaltgrundStau;
	public static String _pidHand = "asp.sswSbaHandschaltung";
	/**
	 * Java runs field initializers before the constructor body, so all three aspects are looked up
	 * during construction. _pidHand already holds its value here because static fields are set
	 * when the class is initialised.
	 */
	private Aspect _schaltgrundHand = Konfig.getInstance().getAspekt(
			_pidHand);
	public static String _pidNaesse = "asp.sswSbaNässewarnung";
	private Aspect _schaltgrundNaesse;
	
	
	/**
	 * Whatever getAspekt returns for these pids is stored as is and passed unchanged into the Prio
	 * constructors of the lists below.
	 */
	public DefaultWerte(){
		_schaltgrundStau = Konfig.getInstance().getAspekt(_pidStau);
		_schaltgrundNaesse = Konfig.getInstance().getAspekt(_pidNaesse);
	}
	
	/**
	 * Returns the default entries for typ that the WVZ content registry reports as supplied, in
	 * the order of the fixed list, as a new array.
	 */
	public Prio[] getDefaultWerte(AnzeigeElementTyp typ){

		// Remains null for any type not tested below, including null. The loop then throws
		// NullPointerException, so callers must pass one of the nine listed types.
		Prio[] tmp = null;
		
		// These are separate ifs rather than else-if, but typ is compared by identity against
		// distinct constants, so at most one branch assigns tmp.
		if(typ == AnzeigeElementTyp.WZG_A)
			tmp = getDefaultWertTypA();
		if(typ == AnzeigeElementTyp.WZG_B)
			tmp = getDefaultWerteTypB();
		if(typ == AnzeigeElementTyp.WZG_C)
			tmp = getDefaultWerteTypC();
		if(typ == AnzeigeElementTyp.WZG_D)
			tmp = getDefaultWertTypD();
		if(typ == AnzeigeElementTyp.BLINKER)
			tmp = getDefaultWerteBlinker();
		if(typ == AnzeigeElementTyp.WZG_BAQ)
			tmp = getDefaultWerteBAQ();
		if(typ == AnzeigeElementTyp.WZG_TAQ)
			tmp = getDefaultWerteTAQ();
		if(typ == AnzeigeElementTyp.WZG_WAQ)
			tmp = getDefaultWerteWAQ();
		if(typ == AnzeigeElementTyp.WZG_BAG)
			tmp = getDefaultWerteBAG();
		
		/*
		 * nur Inhalte übernehmen, die für den Anzeigetyp versorgt sind
		 */

		Vector<Prio> v = new Vector<Prio>();
		for (Prio p : tmp) {
			// nur anzeigen, wenn versorgt
			AnzeigeInhaltTyp inhalt = p.getInhalt();
			// Entries are tested one by one, so the result keeps their order. For example, the
			// WZG_D list has 4 entries; if only DUNKEL is supplied for WZG_D, the result has 2:
			// DUNKEL with the _pidHand aspect, then plain DUNKEL. If nothing is supplied, an empty
			// array is returned.
			if(VerwaltungWvzInhalte.getInstance().isVersorgt(typ, inhalt))
				v.add(p);
		}		
		

		// The array passed in already has the exact size, so toArray fills and returns it rather
		// than allocating another.
		return v.toArray(new Prio[v.size()]);
	}
	
	
	/**
	 * 45 entries. The first 22 pair each content with the _pidHand aspect. The remaining 23 repeat
	 * the contents without an aspect, except one DUNKEL that carries the _pidStau aspect. In the
	 * second block the DUNKEL variants come before TLS_STAU and the speed limits, while in the
	 * first block they come last. A plain DUNKEL closes the list.
	 */
	private Prio[] getDefaultWertTypA() {
		/*
		 * 1. Fahrstreifen gesperrt
		 * 2. Fahrstreifen wechseln
		 * 3. Stau
		 * 4. Geschwindigkeit
		 */			
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_GESPERRT,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100,_schaltgrundHand),					
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),		
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_GESPERRT),
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS),
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundStau),
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP),
							new Prio(AnzeigeInhaltTyp.TLS_STAU),					
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100),					
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120),
							new Prio(AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130),												
							new Prio(AnzeigeInhaltTyp.DUNKEL)													
			
		};

		return prio;
	}	
	
	/**
	 * 31 entries. The first 14 carry the _pidHand aspect, and the first seven of them follow the
	 * numbered order below. The 17 that follow start with DUNKEL under the _pidStau aspect.
	 * TLS_GEFAHRENSTELLE appears there twice, first with the _pidStau aspect and then without.
	 * TLS_UEBERHOLVERBOT_LKW with the _pidNaesse aspect comes before the plain overtaking bans.
	 * BAG_LKW also appears, which is the only non-DUNKEL content of the WZG_BAG list.
	 */
	private Prio[] getDefaultWerteTypB() {
		/*
		 * 1. Glättegefahr
		 * 2. Stau
		 * 3. Gefahrenstelle
		 * 4. Überholverbot allgemein
		 * 5. Überholverbot Lkw
		 * 6. Baustelle
		 * 7. Schleudergefahr
		 */			
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TLS_GLAETTEGEFAHR,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_GEFAHRENSTELLE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_ALLGEMEIN,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_LKW,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_BAUSTELLE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_SCHLEUDERGEFAHR,_schaltgrundHand),	
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_LKW,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.BAG_LKW,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundStau),
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP),
							new Prio(AnzeigeInhaltTyp.TLS_GLAETTEGEFAHR),					
							new Prio(AnzeigeInhaltTyp.TLS_STAU),
							new Prio(AnzeigeInhaltTyp.TLS_GEFAHRENSTELLE,_schaltgrundStau),
							new Prio(AnzeigeInhaltTyp.TLS_GEFAHRENSTELLE),			
							new Prio(AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_LKW,_schaltgrundNaesse),
							new Prio(AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_ALLGEMEIN),
							new Prio(AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_LKW),
							new Prio(AnzeigeInhaltTyp.TLS_BAUSTELLE),
							new Prio(AnzeigeInhaltTyp.TLS_SCHLEUDERGEFAHR),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN),
							new Prio(AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_LKW),
							new Prio(AnzeigeInhaltTyp.BAG_LKW),
							new Prio(AnzeigeInhaltTyp.DUNKEL)
			
		};

		return prio;
	}
	
	/**
	 * 64 entries. The first 31 carry the _pidHand aspect: twelve warnings, eleven distance
	 * contents, five TLS_AUF_ contents and three DUNKEL variants. Of all the lists, only this one
	 * has DUNKEL with both the _pidStau and the _pidNaesse aspect, and both sit ahead of the plain
	 * entries. The warnings and distances then repeat without an aspect in the same order as in
	 * the first block.
	 */
	private Prio[] getDefaultWerteTypC() {
		/*
		 * 1. Stau
		 * 2. Unfall
		 * 3. Staugefahr
		 * 4. 7.5 Tonnen
		 * 5. Nebel
		 * 6. Nässe
		 * 7. Glätte
		 * 8. Smog
		 * 9. Sicht
		 * 10.Tiere
		 * 11. Kontrolle
		 * 12. Ölspur
		 * 13. Entfernungsanzeigen
		 * 
		 */			
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TLS_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_UNFALL,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_STAUGEFAHR,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_7KOMMA5TONNEN,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_NEBEL,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_NAESSE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_GLAETTE,_schaltgrundHand),	
							new Prio(AnzeigeInhaltTyp.TLS_SMOG,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_SICHT,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_TIERE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_KONTROLLE,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_OELSPUR,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_1000M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_1KM,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_1500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_1KOMMA5KM,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_2000M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_2KM,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_2500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_2KOMMA5KM,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_3000M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_3KM,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_2500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_2000M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_1500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_1000M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_500M,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundStau),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundNaesse),
							new Prio(AnzeigeInhaltTyp.DUNKEL_STAU),
							new Prio(AnzeigeInhaltTyp.DUNKEL_HP),
							new Prio(AnzeigeInhaltTyp.TLS_STAU),					
							new Prio(AnzeigeInhaltTyp.TLS_UNFALL),
							new Prio(AnzeigeInhaltTyp.TLS_STAUGEFAHR),			
							new Prio(AnzeigeInhaltTyp.TLS_7KOMMA5TONNEN),
							new Prio(AnzeigeInhaltTyp.TLS_NEBEL),
							new Prio(AnzeigeInhaltTyp.TLS_NAESSE),
							new Prio(AnzeigeInhaltTyp.TLS_GLAETTE),
							new Prio(AnzeigeInhaltTyp.TLS_SMOG),
							new Prio(AnzeigeInhaltTyp.TLS_SICHT),
							new Prio(AnzeigeInhaltTyp.TLS_TIERE),
							new Prio(AnzeigeInhaltTyp.TLS_KONTROLLE),
							new Prio(AnzeigeInhaltTyp.TLS_OELSPUR),
							new Prio(AnzeigeInhaltTyp.TLS_500M),
							new Prio(AnzeigeInhaltTyp.TLS_1000M),
							new Prio(AnzeigeInhaltTyp.TLS_1KM),
							new Prio(AnzeigeInhaltTyp.TLS_1500M),
							new Prio(AnzeigeInhaltTyp.TLS_1KOMMA5KM),
							new Prio(AnzeigeInhaltTyp.TLS_2000M),
							new Prio(AnzeigeInhaltTyp.TLS_2KM),
							new Prio(AnzeigeInhaltTyp.TLS_2500M),
							new Prio(AnzeigeInhaltTyp.TLS_2KOMMA5KM),
							new Prio(AnzeigeInhaltTyp.TLS_3000M),
							new Prio(AnzeigeInhaltTyp.TLS_3KM),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_2500M),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_2000M),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_1500M),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_1000M),
							new Prio(AnzeigeInhaltTyp.TLS_AUF_500M),
							new Prio(AnzeigeInhaltTyp.DUNKEL)
			
		};

		return prio;
	}
	
	/**
	 * Four _pidHand entries, followed by the same four contents without an aspect in the same
	 * order, so 8 before filtering.
	 */
	private Prio[] getDefaultWerteBlinker() {
		/*
		 * 1. Gelbes Blinklicht
		 * 2. Gelbes Blinklicht synchron
		 * 3. Gelbes Blinklicht asynchron
		 * 
		 */			
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_SYNCHRON,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_ASYNCHRON,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),																	
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT),
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_SYNCHRON),
							new Prio(AnzeigeInhaltTyp.TLS_GELBES_BLINKLICHT_ASYNCHRON),																							
							new Prio(AnzeigeInhaltTyp.DUNKEL)													
			
		};

		return prio;
	}
	
	/**
	 * Three _pidHand entries, then the same three contents without an aspect. In both halves
	 * BAQ_BA_LKW_STOP comes before BAQ_BA_LKW, and DUNKEL comes last.
	 */
	private Prio[] getDefaultWerteBAQ() {
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.BAQ_BA_LKW_STOP,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.BAQ_BA_LKW,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),								
							new Prio(AnzeigeInhaltTyp.BAQ_BA_LKW_STOP),
							new Prio(AnzeigeInhaltTyp.BAQ_BA_LKW),													
							new Prio(AnzeigeInhaltTyp.DUNKEL)													
			
		};

		return prio;
	}
	
	/**
	 * Five _pidHand entries, then the same five without an aspect. Unlike most lists there is no
	 * DUNKEL entry, so a WZG_TAQ element gets no DUNKEL default from this class.
	 */
	private Prio[] getDefaultWerteTAQ() {
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TAQ_NICHT_BEFAHREN,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TAQ_RAEUMEN,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TAQ_BEFAHREN,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.TAQ_NEUTRAL,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TAQ_NEUTRAL_S3,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.TAQ_NICHT_BEFAHREN),
							new Prio(AnzeigeInhaltTyp.TAQ_RAEUMEN),
							new Prio(AnzeigeInhaltTyp.TAQ_BEFAHREN),													
							new Prio(AnzeigeInhaltTyp.TAQ_NEUTRAL),													
							new Prio(AnzeigeInhaltTyp.TAQ_NEUTRAL_S3)
			
		};

		return prio;
	}
	
	/**
	 * WAQ_SEITE_1 to WAQ_SEITE_4, first with the _pidHand aspect and then without, 8 entries in
	 * all. As with TAQ, there is no DUNKEL entry.
	 */
	private Prio[] getDefaultWerteWAQ() {
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_1,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_2,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_3,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_4,_schaltgrundHand),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_1),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_2),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_3),
							new Prio(AnzeigeInhaltTyp.WAQ_SEITE_4)
							
			
		};

		return prio;
	}	
	
	/**
	 * The pattern shared with BAG: one content plus DUNKEL, first each with the _pidHand aspect
	 * and then each without, giving 4 entries before filtering.
	 */
	private Prio[] getDefaultWertTypD() {
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_HALTEN,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),	
							new Prio(AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_HALTEN),
							new Prio(AnzeigeInhaltTyp.DUNKEL)							
			
		};

		return prio;
	}
	
	/**
	 * Same shape as the WZG_D list, with BAG_LKW as the single content. BAG_LKW also appears in
	 * the WZG_B list, where it only survives filtering if it is supplied for WZG_B.
	 */
	private Prio[] getDefaultWerteBAG() {
		Prio[] prio = {
							new Prio(AnzeigeInhaltTyp.BAG_LKW,_schaltgrundHand),							
							new Prio(AnzeigeInhaltTyp.DUNKEL,_schaltgrundHand),	
							new Prio(AnzeigeInhaltTyp.BAG_LKW),
							new Prio(AnzeigeInhaltTyp.DUNKEL)							
			
		};

		return prio;
	}	
}
