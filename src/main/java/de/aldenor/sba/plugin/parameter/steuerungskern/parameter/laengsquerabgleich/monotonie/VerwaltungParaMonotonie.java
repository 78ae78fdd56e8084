package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.VerwaltungParaRegelnProAnzeigeTyp;

/**
 * Verwaltet die Parameter der Regeln fuer die Monotonie in den Parametern fuer den Laengs-/Querabgleich
 * (atg.sswSbaMonotonie).
 */
public class VerwaltungParaMonotonie extends VerwaltungParaRegelnProAnzeigeTyp<ListeMitRegeln, RegelnProAnzeigeTyp> {

	/** Instanz des Singletons */
	private static volatile VerwaltungParaMonotonie _instanz = null;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaMonotonie";

	private VerwaltungParaMonotonie() {
		super("atg.sswSbaMonotonie", _pidDefaultAspekt);
	}

	@Override
	protected RegelnProAnzeigeTyp erzeugeParameter() {
		return new RegelnProAnzeigeTyp();
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static VerwaltungParaMonotonie getInstance() {
		if (_instanz == null) {
			synchronized (VerwaltungParaMonotonie.class) {
				if (_instanz == null) {
					_instanz = new VerwaltungParaMonotonie();
				}
			}
		}
		return _instanz;
	}
}
