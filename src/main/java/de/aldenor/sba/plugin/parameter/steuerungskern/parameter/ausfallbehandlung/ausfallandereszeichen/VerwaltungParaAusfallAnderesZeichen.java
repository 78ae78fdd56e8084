/*
 * Holds the single management instance for the Ausfall anderes Zeichen entries. It is created
 * lazily by getInstance and is bound to the attribute group atg.sswSbaAusfallAnderesZeichen
 * through the base constructor.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Ausfall anderes Zeichen".
 */
public class VerwaltungParaAusfallAnderesZeichen extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaAusfallAnderesZeichen _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusfallAnderesZeichen";

	/**
	 * Private, so getInstance is the only way to create the instance.
	 */
	private VerwaltungParaAusfallAnderesZeichen() {
		super("atg.sswSbaAusfallAnderesZeichen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaAusfallAnderesZeichen getInstance() {
		// Double-checked locking: the unlocked check skips the lock once the instance exists. The
		// check inside the lock stops two threads that both saw null from creating two instances.
		// volatile makes the fully built object visible to every thread.
		if (_instanz == null) {
			synchronized (VerwaltungParaAusfallAnderesZeichen.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaAusfallAnderesZeichen();
				}
			}
		}
		return _instanz;
	}
}
