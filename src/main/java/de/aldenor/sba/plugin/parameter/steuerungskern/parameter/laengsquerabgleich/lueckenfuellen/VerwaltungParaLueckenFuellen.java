package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Lücken füllen".
 */
public class VerwaltungParaLueckenFuellen extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaLueckenFuellen";

	private VerwaltungParaLueckenFuellen() {
		super("atg.sswSbaLueckenFuellen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaLueckenFuellen getInstance() {
		return instanz(VerwaltungParaLueckenFuellen.class, VerwaltungParaLueckenFuellen::new);
	}
}
