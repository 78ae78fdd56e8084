package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "notwendige Schaltung".
 */
public class VerwaltungParaNotwendigeSchaltung extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaNotwendigeSchaltung";

	private VerwaltungParaNotwendigeSchaltung() {
		super("atg.sswSbaNotwendigeSchaltung");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaNotwendigeSchaltung getInstance() {
		return instanz(VerwaltungParaNotwendigeSchaltung.class, VerwaltungParaNotwendigeSchaltung::new);
	}
}
