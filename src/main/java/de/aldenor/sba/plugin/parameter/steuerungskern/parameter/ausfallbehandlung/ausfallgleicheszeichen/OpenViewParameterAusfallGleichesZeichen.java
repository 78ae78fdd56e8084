package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallgleicheszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterAusfallGleichesZeichen {

	/**
	 * Oeffnet die View "Ausfall gleiches Zeichen" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("AusfallGleichesZeichen", secId);
	}
}
