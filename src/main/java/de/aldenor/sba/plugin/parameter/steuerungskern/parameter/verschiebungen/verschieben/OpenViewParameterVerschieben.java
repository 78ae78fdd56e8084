package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.verschiebungen.verschieben;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterVerschieben {

	/**
	 * Oeffnet die View "Verschieben" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("Verschieben", secId);
	}
}
