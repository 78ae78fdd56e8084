package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.lueckenfuellen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterLueckenFuellen {

	/**
	 * Oeffnet die View "Lücken füllen" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("LueckenFuellen", secId);
	}
}
