package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausfallandereszeichen;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterAusfallAnderesZeichen {

	/**
	 * Oeffnet die View "Ausfall anderes Zeichen" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("AusfallAnderesZeichen", secId);
	}
}
