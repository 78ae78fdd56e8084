package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die empfangenen Parameter der Regeln fuer die Verdopplung (atg.sswSbaVerdopplung). Sie werden nur
 * angezeigt, nicht veraendert oder versendet.
 */
public class VerwaltungParaVerdopplung extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaVerdopplung";

	private VerwaltungParaVerdopplung() {
		super("atg.sswSbaVerdopplung", _pidDefaultAspekt, RegelnProAnzeigeTyp::new);
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static VerwaltungParaVerdopplung getInstance() {
		return instanz(VerwaltungParaVerdopplung.class, VerwaltungParaVerdopplung::new);
	}
}
