package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Ausfall gleiches Zeichen".
 */
public class VerwaltungParaAusfallGleichesZeichen extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusfallGleichesZeichen";

	private VerwaltungParaAusfallGleichesZeichen() {
		super("atg.sswSbaAusfallGleichesZeichen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaAusfallGleichesZeichen getInstance() {
		return instanz(VerwaltungParaAusfallGleichesZeichen.class, VerwaltungParaAusfallGleichesZeichen::new);
	}
}
