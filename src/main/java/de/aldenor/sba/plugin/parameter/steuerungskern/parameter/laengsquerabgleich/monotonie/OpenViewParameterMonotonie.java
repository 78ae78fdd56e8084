package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

/**
 * Oeffnet die View der Parameter der Monotonie.
 */
public class OpenViewParameterMonotonie {

	/**
	 * Oeffnet die View als eigenes Fenster von 1300 x 700 Pixeln.
	 *
	 * @param secId Pids der Objekte, durch ";" getrennt
	 * @return die View oder null, wenn sie nicht geoeffnet werden konnte
	 */
	public static ViewParameterMonotonie openView(String secId) {
		return OeffneView.oeffne(ViewParameterMonotonie.ID, secId, ViewParameterMonotonie.class, 1300, 700);
	}
}
