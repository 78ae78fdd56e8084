package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie.AbstrakteVerwaltungPara;

/**
 * Verwaltet die empfangenen Parameter der Regeln fuer die Verdopplung (atg.sswSbaVerdopplung): Regeln
 * pro Anzeigetyp der Anlage (AnlageRegeln), je Anzeigequerschnitt und je Anzeige (Parameter). Sie
 * werden nur angezeigt, nicht veraendert oder versendet.
 */
public class VerwaltungParaVerdopplung extends AbstrakteVerwaltungPara<RegelnProAnzeigeTyp> {

	/** Singleton */
	private static VerwaltungParaVerdopplung _instance;

	/** Pid des Defaultaspekts */
	public static String _pidDefaultAspekt = "asp.sswSbaVerdopplung";

	private VerwaltungParaVerdopplung() {
		super("atg.sswSbaVerdopplung", _pidDefaultAspekt, "Parameter", "Parameter");
	}

	/**
	 * @return Instanz dieser Klasse
	 */
	public static synchronized VerwaltungParaVerdopplung getInstance() {
		if (_instance == null) {
			_instance = new VerwaltungParaVerdopplung();
		}
		return _instance;
	}

	@Override
	protected RegelnProAnzeigeTyp neueRegeln() {
		return new RegelnProAnzeigeTyp();
	}
}
