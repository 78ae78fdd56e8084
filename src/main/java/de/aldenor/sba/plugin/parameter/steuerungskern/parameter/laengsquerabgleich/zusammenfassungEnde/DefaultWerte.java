/*
 * Builds the preset rules for combining "end" signs on the two display elements WZG_A and WZG_B.
 * It first collects, in the order of a fixed list of ten end-sign content types, the contents each
 * element can show, looking each one up through VerwaltungWvzInhalte. It then creates at most one
 * rule: the element that supports TLS_ENDE_ALLER_STRECKENVERBOTE is asked for that content, and
 * the other element is asked to go dark. The result is a Vector with zero or one rule, carrying
 * the general switching reason from VerwaltungParaZusammenfassungEnde.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.daten.WVZInhalt;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeElementFigure;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
*
* <code>DefaultWerte</code> Vorbelegung Daten
*
 */
public class DefaultWerte
{

	public Vector<RegelZusammenfassungEnde> getDefaultWerte(int anzBilderProZeile)
	{
		// The order of this list sets the order of inhaltA and inhaltB, because both loops walk it
		// from start to end.
		List<AnzeigeInhaltTyp> ende = Arrays.asList(
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120,
			AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130,
			AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE,
			AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN,
			AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_LKW
		);

		VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();

		// WZG A
		List<WVZInhalt> inhaltA = new ArrayList<WVZInhalt>();
		// Only types the element can actually show are kept; for example, if WZG_A offers no 130
		// end sign, that entry is skipped and inhaltA gets one item fewer.
		List<AnzeigeInhaltTyp> vorhandenA = AnzeigeElementFigure.createAnzeigeInhalte(AnzeigeElementTyp.WZG_A);
		for (AnzeigeInhaltTyp ait : ende){
			if (vorhandenA.contains(ait)){
				inhaltA.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, ait));
			}
		}

		// WZG B
		List<WVZInhalt> inhaltB = new ArrayList<WVZInhalt>();
		List<AnzeigeInhaltTyp> vorhandenB = AnzeigeElementFigure.createAnzeigeInhalte(AnzeigeElementTyp.WZG_B);
		for (AnzeigeInhaltTyp ait : ende){
			if (vorhandenB.contains(ait)){
				inhaltB.add(verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, ait));
			}
		}


		Vector<RegelZusammenfassungEnde> regeln = new Vector<RegelZusammenfassungEnde>();
		// The rule object is created up front but is added to the result only when a requested
		// content for A was found below.
		RegelZusammenfassungEnde r = new RegelZusammenfassungEnde();

		{
			Aspect schaltgrund = VerwaltungParaZusammenfassungEnde.getInstance().getSchaltgrundAllgemein();
			WVZInhalt angeforderterInhaltA = null;
			WVZInhalt angeforderterInhaltB = null;
			AnzeigeInhaltTyp vz282 = AnzeigeInhaltTyp.TLS_ENDE_ALLER_STRECKENVERBOTE;
			AnzeigeInhaltTyp dunkelHP = AnzeigeInhaltTyp.DUNKEL_HP;
			AnzeigeInhaltTyp dunkel = AnzeigeInhaltTyp.DUNKEL;

			// A priority stays -1 unless the dark lookup has to fall back from DUNKEL_HP to plain
			// DUNKEL, in which case that element gets 500.
			int prioA = -1;
			int prioB = -1;

			// WZG_A is checked first, so if both elements support the sign, A shows it and B is
			// set dark.
			if (vorhandenA.contains(vz282)){
				angeforderterInhaltA = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, vz282);
				// DUNKEL_HP is tried first, and a null result from the lookup triggers the
				// fallback to DUNKEL.
				angeforderterInhaltB = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, dunkelHP);
				if (angeforderterInhaltB == null){
					angeforderterInhaltB = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, dunkel);
					prioB = 500;
				}
			} else if (vorhandenB.contains(vz282)){
				angeforderterInhaltA = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, dunkelHP);
				if (angeforderterInhaltA == null){
					angeforderterInhaltA = verw.getWvzInhalt(AnzeigeElementTyp.WZG_A, dunkel);
					prioA = 500;
				}
				angeforderterInhaltB = verw.getWvzInhalt(AnzeigeElementTyp.WZG_B, vz282);
			}

			// If neither element supports the sign, A stays null, no rule is added and the
			// returned vector is empty. B is not checked here, so a rule can be added with a null
			// requested content for B.
			if(angeforderterInhaltA != null) {
				// neue Regel hinzufuegen
				r.setSchaltgrundRegel(schaltgrund);
				r.setAnzeigenInhaltA(inhaltA);
				r.setAnzeigenInhaltB(inhaltB);
				r.setAngeforderterInhaltA(angeforderterInhaltA);
				r.setAngeforderterInhaltB(angeforderterInhaltB);
				r.setPrioritaetA(prioA);
				r.setPrioritaetB(prioB);
				regeln.add(r);
			}
		}

		return regeln;
	}

}
