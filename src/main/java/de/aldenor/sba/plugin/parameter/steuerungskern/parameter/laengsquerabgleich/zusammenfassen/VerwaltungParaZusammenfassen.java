package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Zusammenfassen".
 */
public class VerwaltungParaZusammenfassen extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaZusammenfassen";

	private VerwaltungParaZusammenfassen() {
		super("atg.sswSbaZusammenfassen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaZusammenfassen getInstance() {
		return instanz(VerwaltungParaZusammenfassen.class, VerwaltungParaZusammenfassen::new);
	}
}
