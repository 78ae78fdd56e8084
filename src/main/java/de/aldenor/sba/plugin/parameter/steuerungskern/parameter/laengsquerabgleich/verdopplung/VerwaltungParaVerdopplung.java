package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die empfangenen Parameter der Regeln fuer die Verdopplung (atg.sswSbaVerdopplung). Sie werden nur
 * angezeigt, nicht veraendert oder versendet.
 */
public class VerwaltungParaVerdopplung extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaVerdopplung _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaVerdopplung";

	private VerwaltungParaVerdopplung() {
		super("atg.sswSbaVerdopplung", _pidDefaultAspekt);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeParameter() {
		return new RegelnProAnzeigeTyp();
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static VerwaltungParaVerdopplung getInstance() {
		if (_instanz == null) {
			synchronized (VerwaltungParaVerdopplung.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaVerdopplung();
				}
			}
		}
		return _instanz;
	}
}
