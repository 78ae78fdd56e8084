package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.allgemein;

import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.OeffneView;

/**
 * Oeffnet die View einer Parameterart, deren Eintraege nur angezeigt werden.
 */
public class OpenViewParameterEintraege {

	/**
	 * Oeffnet die View der Art mit der Sekundaer-ID als eigenes Fenster von 1300 x 700 Pixeln.
	 * @param art Parameterart, letzter Teil der View-ID (z.B. "Trichterung")
	 * @param secId Pids der Objekte, durch ';' getrennt
	 * @return die View, im Fehlerfall null
	 */
	public static ViewParameterEintraege openView(final String art, final String secId) {
		return OeffneView.oeffne(ViewParameterEintraege.ID_PRAEFIX + art, secId, ViewParameterEintraege.class, 1300, 700);
	}
}
