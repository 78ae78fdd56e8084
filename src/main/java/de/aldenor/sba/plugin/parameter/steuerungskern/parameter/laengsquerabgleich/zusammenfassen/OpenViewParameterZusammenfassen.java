package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterZusammenfassen {

	/**
	 * Oeffnet die View "Zusammenfassen" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("Zusammenfassen", secId);
	}
}
