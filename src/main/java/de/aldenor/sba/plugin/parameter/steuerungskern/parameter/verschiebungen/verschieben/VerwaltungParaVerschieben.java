/*
 * Holds the "Verschieben" parameters for the attribute group atg.sswSbaVerschieben in one lazily
 * created instance, with the entry handling inherited from VerwaltungParaEintraege.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Verschieben".
 */
public class VerwaltungParaVerschieben extends VerwaltungParaEintraege {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaVerschieben _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaVerschieben";

	/**
	 * Private, so getInstance is the only way to get an instance.
	 */
	private VerwaltungParaVerschieben() {
		super("atg.sswSbaVerschieben");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaVerschieben getInstance() {
		// Checked once without the lock and again inside it, so callers racing on first use create
		// only one instance.
		if (_instanz == null) {
			synchronized (VerwaltungParaVerschieben.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaVerschieben();
				}
			}
		}
		return _instanz;
	}
}
