package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

public class OpenViewParameterAufhebung {

	/**
	 * Oeffnet die View mit der sekundaeren ID (PIDs durch ';' getrennt) als Fenster von 1300 x 700.
	 */
	public static ViewParameterAufhebung openView(final String secId) {
		return OeffneView.oeffne(ViewParameterAufhebung.ID, secId, ViewParameterAufhebung.class, 1300, 700);
	}
}
