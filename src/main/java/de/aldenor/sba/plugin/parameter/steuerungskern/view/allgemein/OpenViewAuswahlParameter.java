package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

/**
 * Öffnet die Auswahl des Bereichs (Anlage, Anzeigequerschnitte, Anzeigen) für eine Parameterart.
 */
public class OpenViewAuswahlParameter {

	/**
	 * Öffnet die View; secondary Id ist "Kennung;Bereich".
	 * @param bereichName Kennung der Parameterart (siehe {@link OpenVersorgungsViews})
	 * @param bereich Maske der angebotenen Bereiche: Bit 1 Anlage, 2 Anzeigequerschnitte, 4 Anzeigen
	 * @return die View, im Fehlerfall null
	 */
	public static ViewAuswahlParameter openView(final String bereichName, final int bereich) {
		return OeffneView.oeffne(ViewAuswahlParameter.ID, bereichName + ";" + bereich, ViewAuswahlParameter.class, 450, 300);
	}
}
