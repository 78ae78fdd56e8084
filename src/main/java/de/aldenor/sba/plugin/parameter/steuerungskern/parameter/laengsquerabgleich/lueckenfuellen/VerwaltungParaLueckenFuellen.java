/*
 * Holds the single management instance for the Lücken füllen entries. It is created lazily by
 * getInstance and is bound to the attribute group atg.sswSbaLueckenFuellen.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Lücken füllen".
 */
public class VerwaltungParaLueckenFuellen extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaLueckenFuellen _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaLueckenFuellen";

	/**
	 * Private, so getInstance is the only way to create the instance.
	 */
	private VerwaltungParaLueckenFuellen() {
		super("atg.sswSbaLueckenFuellen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaLueckenFuellen getInstance() {
		// Double-checked locking: the outer check skips the lock after creation. The inner check
		// under the class lock stops a second instance, and volatile makes the built object
		// visible to every thread.
		if (_instanz == null) {
			synchronized (VerwaltungParaLueckenFuellen.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaLueckenFuellen();
				}
			}
		}
		return _instanz;
	}
}
