package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter "Aufhebung".
 */
public class VerwaltungParaAufhebung extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAufhebung";

	private VerwaltungParaAufhebung() {
		super("atg.sswSbaAufhebung", _pidDefaultAspekt, RegelnProAnzeigeTyp::new);
	}

	public static VerwaltungParaAufhebung getInstance() {
		return instanz(VerwaltungParaAufhebung.class, VerwaltungParaAufhebung::new);
	}
}
