package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter der Regeln fuer die Monotonie in den Parametern fuer den Laengs-/Querabgleich
 * (atg.sswSbaMonotonie).
 */
public class VerwaltungParaMonotonie extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaMonotonie";

	private VerwaltungParaMonotonie() {
		super("atg.sswSbaMonotonie", _pidDefaultAspekt, RegelnProAnzeigeTyp::new);
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static VerwaltungParaMonotonie getInstance() {
		return instanz(VerwaltungParaMonotonie.class, VerwaltungParaMonotonie::new);
	}
}
