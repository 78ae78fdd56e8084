/*
 * Holds the one shared manager for the Zusammenfassen parameters of attribute group
 * atg.sswSbaZusammenfassen; it is built lazily on the first getInstance call.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Zusammenfassen".
 */
public class VerwaltungParaZusammenfassen extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaZusammenfassen _instanz = null;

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
		if (_instanz == null) {
			synchronized (VerwaltungParaZusammenfassen.class) {
				// Checked again under the class lock so concurrent first calls create only one
				// instance; the volatile field publishes it complete to later unlocked reads.
				if (_instanz == null) {
					_instanz = new VerwaltungParaZusammenfassen();
				}
			}
		}
		return _instanz;
	}
}
