package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter "Ausschaltregel".
 */
public class VerwaltungParaAusschaltRegel extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaAusschaltRegel";

	private VerwaltungParaAusschaltRegel() {
		super("atg.sswSbaAusschaltRegel", _pidDefaultAspekt, RegelnProAnzeigeTyp::new);
	}

	public static VerwaltungParaAusschaltRegel getInstance() {
		return instanz(VerwaltungParaAusschaltRegel.class, VerwaltungParaAusschaltRegel::new);
	}
}
