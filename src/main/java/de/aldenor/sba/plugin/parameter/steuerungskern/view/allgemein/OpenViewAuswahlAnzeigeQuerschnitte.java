package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

/**
 * Öffnet die Auswahl der Anzeigequerschnitte für eine Parameterart.
 */
public class OpenViewAuswahlAnzeigeQuerschnitte {

	/**
	 * Öffnet die View mit der Kennung der Parameterart als secondary Id.
	 * @param kennung Kennung der Parameterart (siehe {@link OpenVersorgungsViews})
	 * @return die View, im Fehlerfall null
	 */
	public static ViewAuswahlAnzeigeQuerschnitte openView(final String kennung) {
		return OeffneView.oeffne(ViewAuswahlAnzeigeQuerschnitte.ID, kennung, ViewAuswahlAnzeigeQuerschnitte.class, 450, 700);
	}
}
