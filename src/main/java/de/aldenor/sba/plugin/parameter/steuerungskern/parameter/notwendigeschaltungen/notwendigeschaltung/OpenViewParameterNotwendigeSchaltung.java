package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.notwendigeschaltungen.notwendigeschaltung;

import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.OpenViewParameterEintraege;
import de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein.ViewParameterEintraege;

public class OpenViewParameterNotwendigeSchaltung {

	/**
	 * Oeffnet die View "notwendige Schaltung" mit der Sekundaer-ID secId (Pids, durch ';' getrennt).
	 */
	public static ViewParameterEintraege openView(final String secId) {
		return OpenViewParameterEintraege.openView("NotwendigeSchaltung", secId);
	}
}
