package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaEintraege;

/**
 * Verwaltet die Parameter "Verschieben".
 */
public class VerwaltungParaVerschieben extends VerwaltungParaEintraege {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaVerschieben";

	private VerwaltungParaVerschieben() {
		super("atg.sswSbaVerschieben");
	}

	/**
	 * Singleton.
	 * @return Instanz.
	 */
	public static VerwaltungParaVerschieben getInstance() {
		return instanz(VerwaltungParaVerschieben.class, VerwaltungParaVerschieben::new);
	}
}
