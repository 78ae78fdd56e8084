/*
 * Holds the one shared manager for the parameters of an absolutely necessary switching, attribute
 * group atg.sswSbaAbsolutNotwendigeSchaltung, which the base VerwaltungParaEintraege receives.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.absolutnotwendigeschaltung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "absolut notwendige Schaltung".
 */
public class VerwaltungParaAbsolutNotwendigeSchaltung extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaAbsolutNotwendigeSchaltung _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAbsolutNotwendigeSchaltung";

	private VerwaltungParaAbsolutNotwendigeSchaltung() {
		super("atg.sswSbaAbsolutNotwendigeSchaltung");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaAbsolutNotwendigeSchaltung getInstance() {
		if (_instanz == null) {
			synchronized (VerwaltungParaAbsolutNotwendigeSchaltung.class) {
				// Double-checked locking: the inner test under the class lock keeps racing threads
				// from building two instances, and volatile ensures the unlocked outer test never
				// sees a half-built one.
				if (_instanz == null) {
					_instanz = new VerwaltungParaAbsolutNotwendigeSchaltung();
				}
			}
		}
		return _instanz;
	}
}
