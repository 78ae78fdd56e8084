package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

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
		return AbstrakteViewParameter.oeffneView(ViewParameterMonotonie.ID, secId, ViewParameterMonotonie.class, 1300, 700);
	}
}
