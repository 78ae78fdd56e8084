package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

public class OpenViewParameterAusschaltRegel {

	/**
	 * Oeffnet die View mit der sekundaeren ID (PIDs durch ';' getrennt) als Fenster von 1300 x 700.
	 */
	public static ViewParameterAusschaltRegel openView(final String secId) {
		return OeffneView.oeffne(ViewParameterAusschaltRegel.ID, secId, ViewParameterAusschaltRegel.class, 1300, 700);
	}
}
