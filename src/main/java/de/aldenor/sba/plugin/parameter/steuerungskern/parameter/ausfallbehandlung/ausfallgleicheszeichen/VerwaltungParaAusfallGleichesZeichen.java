/*
 * Holds the single management instance for the Ausfall gleiches Zeichen entries. It is created
 * lazily by getInstance and is bound to the attribute group atg.sswSbaAusfallGleichesZeichen
 * through the base constructor.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Ausfall gleiches Zeichen".
 */
public class VerwaltungParaAusfallGleichesZeichen extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaAusfallGleichesZeichen _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusfallGleichesZeichen";

	/**
	 * Private, so getInstance is the only way to create the instance.
	 */
	private VerwaltungParaAusfallGleichesZeichen() {
		super("atg.sswSbaAusfallGleichesZeichen");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaAusfallGleichesZeichen getInstance() {
		// Double-checked locking: the outer check avoids the lock after the first creation. The
		// inner check under the class lock stops a second thread that also saw null from building
		// another instance. volatile publishes the finished object safely.
		if (_instanz == null) {
			synchronized (VerwaltungParaAusfallGleichesZeichen.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaAusfallGleichesZeichen();
				}
			}
		}
		return _instanz;
	}
}
