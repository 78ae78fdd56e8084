/*
 * Builds default monotony rule sets for sign-gantry displays from a fixed set of speed-limit,
 * end-of-limit, dark, end-of-all-prohibitions and congestion contents. The constructor fills the
 * candidate lists, keeping only contents for which the shared VerwaltungWvzInhalte holds a WZG_A
 * image, and maps each speed content to its km/h value. Each public getter then builds a fresh
 * vector holding predecessor rules, then successor rules, then the rules that pair each other sign
 * with dark, all tied to the general switching reason.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class DefaultWerte {
	/**
	 * Inhalt der Anzeige
	 */
	private AnzeigeInhaltTyp _dunkel,_km40,_km50,_km60,_km80,_km100,_km120,_km130,_endeKm40,_endeKm50,_endeKm60,_endeKm80;
	private AnzeigeInhaltTyp _endeKm100,_endeKm120,_endeKm130;
	private AnzeigeInhaltTyp _endeAllerSV,_kreuz,_pfl,_pfr,_stau;
	/**
	 * Switching reason attached to every rule built here, read once from the
	 * VerwaltungParaMonotonie singleton.
	 */
	private Aspect _schaltgrund;
	private VerwaltungZuordung _verwaltungGeschwindigkeiten;
	/**
	 * Candidate first contents for speed rules: 40 to 120 km/h, without 130.
	 */
	private Vector<AnzeigeInhaltTyp> _moeglicheWerteX;
	/**
	 * Candidate second contents: dark, all speed limits, all end-of-limit signs and the end of all
	 * prohibitions.
	 */
	private Vector<AnzeigeInhaltTyp> _moeglicheWerteY;
	private Vector<AnzeigeInhaltTyp> _sonstigeZeichen;
	
	public DefaultWerte(){
		initialisiere();
	}
	
	private void initialisiere(){
		_dunkel = AnzeigeInhaltTyp.DUNKEL;
		_km40 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40;
		_km50 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50;
		_km60 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60;
		_km80 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80;
		_km100 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100;
		_km120 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120;
		_km130 = AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130;
		_endeKm40 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40;
		_endeKm50 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50;
		_endeKm60 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60;
		_endeKm80 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80;
		_endeKm100 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100;
		_endeKm120 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120;
		_endeKm130 = AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130;
		_endeAllerSV = AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE;
		_kreuz = AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_GESPERRT;
		_pfl = AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_LINKS;
		_pfr = AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS;
		_stau = AnzeigeInhaltTyp.TLS_STAU;
		
		// Read during construction, so VerwaltungParaMonotonie must be usable before a
		// DefaultWerte is created.
		_schaltgrund = VerwaltungParaMonotonie.getInstance().getSchaltgrundAllgemein();
		
		// Only speed contents get a value; every other content later reads as 0 km/h.
		_verwaltungGeschwindigkeiten = new VerwaltungZuordung();
		_verwaltungGeschwindigkeiten.addZuordnung(_km40, 40);
		_verwaltungGeschwindigkeiten.addZuordnung(_km50, 50);
		_verwaltungGeschwindigkeiten.addZuordnung(_km60, 60);
		_verwaltungGeschwindigkeiten.addZuordnung(_km80, 80);
		_verwaltungGeschwindigkeiten.addZuordnung(_km100, 100);
		_verwaltungGeschwindigkeiten.addZuordnung(_km120, 120);
		_verwaltungGeschwindigkeiten.addZuordnung(_km130, 130);
		
		_moeglicheWerteX = new Vector<AnzeigeInhaltTyp>();
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km40);
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km50);
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km60);
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km80);
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km100);
		add(_moeglicheWerteX, AnzeigeElementTyp.WZG_A, _km120);
		
		
		_moeglicheWerteY = new Vector<AnzeigeInhaltTyp>();
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_dunkel);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km40);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km50);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km60);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km80);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km100);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km120);	
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_km130);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm40);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm50);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm60);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm80);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm100);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm120);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeKm130);
		add(_moeglicheWerteY, AnzeigeElementTyp.WZG_A,_endeAllerSV);
		
		_sonstigeZeichen = new Vector<AnzeigeInhaltTyp>();
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm40);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm50);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm60);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm80);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm100);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm120);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeKm130);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_endeAllerSV);
		add(_sonstigeZeichen, AnzeigeElementTyp.WZG_A,_stau);
	}
	/**
	 * Adds the content only if a WZG_A image exists for it, so later lookups of listed contents
	 * return a WVZInhalt; on an empty result the candidate lists, and so the rules, shrink.
	 */
	private void add(Vector<AnzeigeInhaltTyp> vektor,AnzeigeElementTyp wzgTyp,AnzeigeInhaltTyp inhalt){
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		if(verw.getWvzInhalt(wzgTyp, inhalt.getBildInhalt()) != null){
			vektor.add(inhalt);
		}
	}
	
	public Vector<RegelMonotonie> getRegelnGeschwDiff0KmH(){
		Vector<RegelMonotonie> regeln = new Vector<RegelMonotonie>();
		// A difference of 0 lets no speed pair through unruled, so every predecessor rule keeps x
		// as its third content.
		setzeRegeln(regeln, 0);
		return regeln;
	}
	
	public Vector<RegelMonotonie> getRegelnGeschwDiff20KmH(){
		Vector<RegelMonotonie> regeln = new Vector<RegelMonotonie>();
		setzeRegeln(regeln, 20);		
		return regeln;
	}
	
	/**
	 * The order fixes the order of rules in the result: predecessor, successor, then the other
	 * signs.
	 */
	private void setzeRegeln(Vector<RegelMonotonie> regeln,int differenz){
		setzeVorgaengerBeziehung(regeln, differenz);
		setzeNachfolgerBeziehung(regeln);
		setzeSonstigeRegeln(regeln);
	}
	
	private void setzeSonstigeRegeln(Vector<RegelMonotonie> regeln){
		
		@SuppressWarnings("unchecked")
		Vector<AnzeigeInhaltTyp> werteFuerX = (Vector<AnzeigeInhaltTyp>)_sonstigeZeichen.clone();				
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		// Each other sign is paired only with dark, in both directions, with the sign itself as
		// third content.
		WVZInhalt wy = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, _dunkel.getBildInhalt());
				
		for(AnzeigeInhaltTyp x:werteFuerX){
			WVZInhalt wx = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, x.getBildInhalt());
			regeln.add(new RegelMonotonie(_schaltgrund, Richtung.ArbeitsRichtungVN.VORGAENGER, wx, wy, wx));
			
			regeln.add(new RegelMonotonie(_schaltgrund, Richtung.ArbeitsRichtungVN.NACHFOLGER, wx,wy, wx));
		}
	}
						
	/**
	 * For each x and each remaining y whose speeds differ by more than differenz, adds a
	 * predecessor rule; the third content is x, or with differenz > 0 and a speed y, the first
	 * mapped speed found stepping down from y that is within differenz of x.
	 */
	private void setzeVorgaengerBeziehung(Vector<RegelMonotonie> regeln,int differenz){
		@SuppressWarnings("unchecked")
		Vector<AnzeigeInhaltTyp> werteFuerX = (Vector<AnzeigeInhaltTyp>)_moeglicheWerteX.clone();	
		@SuppressWarnings("unchecked")
		Vector<AnzeigeInhaltTyp> werteFuerY = (Vector<AnzeigeInhaltTyp>)_moeglicheWerteY.clone();	
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		
		for(AnzeigeInhaltTyp x:werteFuerX){
			// The removal persists across iterations of x, so each later x skips every earlier x;
			// since X is ascending, the remaining speed values of y lie above x.
			if(werteFuerY.contains(x)){
				werteFuerY.remove(x);
			}
			for(AnzeigeInhaltTyp y:werteFuerY){
				int v1 = _verwaltungGeschwindigkeiten.getGeschwindigkeit(x);
				int v2 = _verwaltungGeschwindigkeiten.getGeschwindigkeit(y);
				// Non-speed y count as 0 km/h, so with x at 40 or more they always exceed the
				// difference and keep z = x.
				if(Math.abs(v2-v1)>differenz){
					
					AnzeigeInhaltTyp z = x;
					if(differenz>0&&v2>0){
						// in 10er-Schritten eine Geschwindigkeit suchen, die noch innerhalb der Differenz liegt
						AnzeigeInhaltTyp nochZulaessig = null;
						// Example with differenz 20, x = 50, y = 100: 90 (40 apart), 80 (30), 70
						// (20 but unmapped, so the search goes on), 60 (10, km60), and since 60 >
						// 50 the loop ends with z = km60.
						do{						
							v2 = v2-10;
							if(Math.abs(v2-v1)<=differenz){
								nochZulaessig = _verwaltungGeschwindigkeiten.getAnzeigeInhaltTyp(v2);
							}
						}
						while(v2>=0&&(nochZulaessig==null||v2<=v1));
						// If no mapped speed lies within the difference, z stays x.
						if(nochZulaessig != null){
							z = nochZulaessig;
						}
					}
					
					WVZInhalt wx = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, x.getBildInhalt());
					WVZInhalt wy = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, y.getBildInhalt());
					WVZInhalt wz = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, z.getBildInhalt());
				
					regeln.add(new RegelMonotonie(_schaltgrund, Richtung.ArbeitsRichtungVN.VORGAENGER, wx, wy, wz));
				}
			}
		}
	}
	
	/**
	 * Adds a successor rule for each x and each remaining y, with no speed check and x as third
	 * content; the cumulative removal works as in the predecessor rules.
	 */
	private void setzeNachfolgerBeziehung(Vector<RegelMonotonie> regeln){
		@SuppressWarnings("unchecked")
		Vector<AnzeigeInhaltTyp> werteFuerX = (Vector<AnzeigeInhaltTyp>)_moeglicheWerteX.clone();	
		@SuppressWarnings("unchecked")
		Vector<AnzeigeInhaltTyp> werteFuerY = (Vector<AnzeigeInhaltTyp>)_moeglicheWerteY.clone();	
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		
		for(AnzeigeInhaltTyp x:werteFuerX){
			if(werteFuerY.contains(x)){
				werteFuerY.remove(x);
			}
			for(AnzeigeInhaltTyp y:werteFuerY){				
				WVZInhalt wx = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, x.getBildInhalt());
				WVZInhalt wy = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, y.getBildInhalt());
								
				regeln.add(new RegelMonotonie(_schaltgrund, Richtung.ArbeitsRichtungVN.NACHFOLGER, wx,wy, wx));
			}
		}
	}
	
	/**
	 * Two-way map between speed contents and km/h values; each value is stored once, so the
	 * reverse lookup has at most one match.
	 */
	private class VerwaltungZuordung{
		private HashMap<AnzeigeInhaltTyp, Integer> _zuordnungen;
		public VerwaltungZuordung(){
			_zuordnungen = new HashMap<AnzeigeInhaltTyp, Integer>();
		}
		
		public void addZuordnung(AnzeigeInhaltTyp inhalt,int geschwindigkeit){
			_zuordnungen.put(inhalt, geschwindigkeit);
		}
		
		/**
		 * Linear search over the entries; returns null for speeds not added, such as 70 or 90.
		 */
		public AnzeigeInhaltTyp getAnzeigeInhaltTyp(int geschwindigkeit){
			for(Map.Entry<AnzeigeInhaltTyp, Integer> entry:_zuordnungen.entrySet()){
				if(entry.getValue()==(int)geschwindigkeit){
					return entry.getKey();
				}
			}
			return null;
		}
		
		/**
		 * Unmapped contents, including dark and all end signs, give 0, which the rule builder
		 * treats as not a speed.
		 */
		public int getGeschwindigkeit(AnzeigeInhaltTyp inhalt){
			if(_zuordnungen.containsKey(inhalt)){
				return _zuordnungen.get(inhalt);
			}
			return 0;
		}
	}
}
