package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Trichterung".
 */
public class VerwaltungParaTrichterung extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaTrichterung";

	private VerwaltungParaTrichterung() {
		super("atg.sswSbaTrichterung");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaTrichterung getInstance() {
		return instanz(VerwaltungParaTrichterung.class, VerwaltungParaTrichterung::new);
	}
}
