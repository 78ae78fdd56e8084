/*
 * Holds the one shared manager for the Trichterung parameters of attribute group
 * atg.sswSbaTrichterung, which the base VerwaltungParaEintraege receives; callers reach it only
 * through getInstance.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Trichterung".
 */
public class VerwaltungParaTrichterung extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaTrichterung _instanz = null;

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
		if (_instanz == null) {
			synchronized (VerwaltungParaTrichterung.class) {
				// The second check under the class lock stops two racing threads from each
				// building an instance, and volatile lets the unlocked first check see only a
				// fully built one.
				if (_instanz == null) {
					_instanz = new VerwaltungParaTrichterung();
				}
			}
		}
		return _instanz;
	}
}
