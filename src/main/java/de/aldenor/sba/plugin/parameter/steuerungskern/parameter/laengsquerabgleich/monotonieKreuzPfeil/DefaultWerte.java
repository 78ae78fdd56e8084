/*
 * Builds the default rule set for the WZG_A display element type as a single rule. Fixed lists of
 * wanted display contents are intersected with the contents that the type actually offers. Each
 * match is converted to a WVZInhalt through VerwaltungWvzInhalte, and the results fill the rule's
 * three content lists.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.Richtung;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeElementFigure;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class DefaultWerte {

	/**
	 * Returns a new vector with exactly one rule: both directions are NACHFOLGER, and the
	 * switching reason is the general one from VerwaltungParaMonotonieKreuzPfeil.
	 */
	public Vector<RegelMonotonieKreuzPfeil> getDefaultWerte(int anzBilderProZeile) {
		// Speed limit contents in ascending order, which the filter loops keep, so a type offering
		// only 60 and 100 yields the list [60, 100].
		List<AnzeigeInhaltTyp> geschwindigkeiten = Arrays.asList(
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120,
				AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130);
		// Lane closure contents; the matches go into aitY, the list passed to the longitudinal
		// neighbour setter.
		List<AnzeigeInhaltTyp> sperrung = Arrays.asList(
				AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_GESPERRT, 
				AnzeigeInhaltTyp.TLS_FAHRSTREIFEN_WECHSELN_NACH_RECHTS);
		List<WVZInhalt> aitX = new ArrayList<WVZInhalt>();
		List<WVZInhalt> aitY = new ArrayList<WVZInhalt>();
		List<WVZInhalt> aitZ = new ArrayList<WVZInhalt>();
		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		// Contents that WZG_A supports; a wanted content missing from this list is left out of the
		// result instead of becoming an entry.
		List<AnzeigeInhaltTyp> vorhanden = AnzeigeElementFigure.createAnzeigeInhalte(AnzeigeElementTyp.WZG_A);
		for (AnzeigeInhaltTyp ait : geschwindigkeiten) {
			if (vorhanden.contains(ait)) {
				aitX.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, ait));
			}
		}
		for (AnzeigeInhaltTyp ait : sperrung) {
			if (vorhanden.contains(ait)) {
				aitY.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, ait));
			}
		}
		// aitZ is filled from the same speed list as aitX, giving equal but separate lists for the
		// rule's own content and its cross-direction neighbour content.
		for (AnzeigeInhaltTyp ait : geschwindigkeiten) {
			if (vorhanden.contains(ait)) {
				aitZ.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, ait));
			}
		}
		
		Vector<RegelMonotonieKreuzPfeil> regeln = new Vector<RegelMonotonieKreuzPfeil>();
		
		RegelMonotonieKreuzPfeil r = new RegelMonotonieKreuzPfeil();
		Aspect schaltgrund = VerwaltungParaMonotonieKreuzPfeil.getInstance().getSchaltgrundAllgemein();
		r.setSchaltgrundRegel(schaltgrund);
		r.setRichtungLaengs(Richtung.ArbeitsRichtungVN.NACHFOLGER);
		r.setRichtungQuer(Richtung.ArbeitsRichtungVN.NACHFOLGER);
		r.setAnzeigenInhalt(aitX);
		r.setAnzeigenInhaltVorgaengerNachfolgerLaengs(aitY);
		r.setAnzeigenInhaltVorgaengerNachfolgerQuer(aitZ);
		regeln.add(r);
		
		return regeln;
	}
	
}
