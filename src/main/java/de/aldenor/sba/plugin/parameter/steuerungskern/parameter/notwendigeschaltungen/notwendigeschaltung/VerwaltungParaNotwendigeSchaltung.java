/*
 * Holds the one shared manager for the parameters of a necessary switching, attribute group
 * atg.sswSbaNotwendigeSchaltung, created lazily by getInstance.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "notwendige Schaltung".
 */
public class VerwaltungParaNotwendigeSchaltung extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaNotwendigeSchaltung _instanz = null;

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
		if (_instanz == null) {
			synchronized (VerwaltungParaNotwendigeSchaltung.class) {
				// The repeated null test inside the lock lets only the first thread construct;
				// volatile makes the finished object visible to threads that skip the lock.
				if (_instanz == null) {
					_instanz = new VerwaltungParaNotwendigeSchaltung();
				}
			}
		}
		return _instanz;
	}
}
