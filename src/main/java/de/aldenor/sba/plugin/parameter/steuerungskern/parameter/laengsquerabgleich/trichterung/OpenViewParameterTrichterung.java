package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.trichterung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterTrichterung {

	/**
	 * Oeffnet die View "Trichterung" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("Trichterung", secId);
	}
}
