package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.dav.daf.main.config.Aspect;
import de.aldenor.sba.plugin.parameter.steuerungskern.dialog.AnzeigeInhaltTyp;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.VerwaltungWvzInhalte;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.AnzeigeElementTyp;

import java.util.Vector;

/**
 * Defaultregeln der Aufhebung fuer WZG_A und WZG_B: jedes Streckenverbot X wird an den Nachfolgern
 * durch sein Ende A aufgehoben, von T1 = 0 bis T2 = 60 s. Es entstehen nur Regeln, deren beide
 * Inhalte der Anzeigetyp bietet.
 */
public class DefaultWerte {

	private static final long T1 = 0;
	private static final long T2 = 60 * 1000L;

	/** Paare {X, A} fuer WZG_A */
	private static final AnzeigeInhaltTyp[][] _typA = {
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_40, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_40 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_50, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_50 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_60, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_60 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_80, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_80 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_100, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_100 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_120, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_120 },
			{ AnzeigeInhaltTyp.TLS_ZULAESSIGE_HOECHST_130, AnzeigeInhaltTyp.TLS_ENDE_ZULAESSIGE_HOECHST_130 } };

	/** Paare {X, A} fuer WZG_B */
	private static final AnzeigeInhaltTyp[][] _typB = {
			{ AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_ALLGEMEIN, AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_ALLGEMEIN },
			{ AnzeigeInhaltTyp.TLS_UEBERHOLVERBOT_LKW, AnzeigeInhaltTyp.TLS_ENDE_UEBERHOLVERBOT_LKW } };

	/**
	 * @return die Defaultregeln; fuer andere Typen keine
	 */
	public Vector<RegelAufhebungNeu> getDefaultWerte(AnzeigeElementTyp typ) {
		final Vector<RegelAufhebungNeu> regeln = new Vector<RegelAufhebungNeu>();
		final AnzeigeInhaltTyp[][] paare = typ == AnzeigeElementTyp.WZG_A ? _typA : typ == AnzeigeElementTyp.WZG_B ? _typB : new AnzeigeInhaltTyp[0][];
		final VerwaltungWvzInhalte verw = VerwaltungWvzInhalte.getInstance();
		final Aspect schaltgrund = VerwaltungParaAufhebung.getInstance().getSchaltgrundAllgemein();
		for (AnzeigeInhaltTyp[] paar : paare) {
			// nur Inhalte uebernehmen, die fuer den Anzeigetyp versorgt sind
			if (verw.isVersorgt(typ, paar[0]) && verw.isVersorgt(typ, paar[1])) {
				regeln.add(new RegelAufhebungNeu(schaltgrund, verw.getWvzInhalt(typ, paar[0]), verw.getWvzInhalt(typ, paar[1]), T1, T2));
			}
		}
		return regeln;
	}
}
