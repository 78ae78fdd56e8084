package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter "Ausschaltregel".
 */
public class VerwaltungParaAusschaltRegel extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln> {

	/** Singleton */
	private static VerwaltungParaAusschaltRegel _instance;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusschaltRegel";

	private VerwaltungParaAusschaltRegel() {
		super("atg.sswSbaAusschaltRegel", _pidDefaultAspekt, ListeMitRegeln::new);
	}

	public static VerwaltungParaAusschaltRegel getInstance() {
		if (_instance == null) {
			synchronized (VerwaltungParaAusschaltRegel.class) {
				if (_instance == null) {
					_instance = new VerwaltungParaAusschaltRegel();
				}
			}
		}
		return _instance;
	}
}
