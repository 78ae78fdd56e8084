package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

/**
 * Verwaltet die Parameter "Aufhebung".
 */
public class VerwaltungParaAufhebung extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln> {

	/** Singleton */
	private static VerwaltungParaAufhebung _instance;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAufhebung";

	private VerwaltungParaAufhebung() {
		super("atg.sswSbaAufhebung", _pidDefaultAspekt, ListeMitRegeln::new);
	}

	public static VerwaltungParaAufhebung getInstance() {
		if (_instance == null) {
			synchronized (VerwaltungParaAufhebung.class) {
				if (_instance == null) {
					_instance = new VerwaltungParaAufhebung();
				}
			}
		}
		return _instance;
	}
}
