package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.verdopplung;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

/**
 * Oeffnet die View der Parameter der Verdopplung.
 */
public class OpenViewParameterVerdopplung {

	/**
	 * Oeffnet die View als eigenes Fenster von 900 x 700 Pixeln.
	 *
	 * @param secId Pids der Objekte, durch ";" getrennt
	 * @return die View oder null, wenn sie nicht geoeffnet werden konnte
	 */
	public static ViewParameterVerdopplung openView(String secId) {
		return OeffneView.oeffne(ViewParameterVerdopplung.ID, secId, ViewParameterVerdopplung.class, 900, 700);
	}
}
