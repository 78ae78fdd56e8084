/*
 * Manages the "Aufhebung" parameters of atg.sswSbaAufhebung as a single lazily created instance.
 * erzeugeParameter gives the base class empty per-display-type containers.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter "Aufhebung".
 */
public class VerwaltungParaAufhebung extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaAufhebung _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAufhebung";

	private VerwaltungParaAufhebung() {
		// Reads _pidDefaultAspekt only when the instance is built.
		super("atg.sswSbaAufhebung", _pidDefaultAspekt);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeParameter() {
		return new RegelnProAnzeigeTyp();
	}

	public static VerwaltungParaAufhebung getInstance() {
		// Double-checked locking on a volatile field, so threads racing on the first call still
		// get one instance.
		if (_instanz == null) {
			synchronized (VerwaltungParaAufhebung.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaAufhebung();
				}
			}
		}
		return _instanz;
	}
}
