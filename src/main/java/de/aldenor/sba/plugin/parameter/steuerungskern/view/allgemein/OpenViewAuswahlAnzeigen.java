package de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein;

/**
 * Öffnet die Auswahl der Anzeigen für eine Parameterart.
 */
public class OpenViewAuswahlAnzeigen {

	/**
	 * Öffnet die View mit der Kennung der Parameterart als secondary Id.
	 * @param kennung Kennung der Parameterart (siehe {@link OpenVersorgungsViews})
	 * @return die View, im Fehlerfall null
	 */
	public static ViewAuswahlAnzeigen openView(final String kennung) {
		return OeffneView.oeffne(ViewAuswahlAnzeigen.ID, kennung, ViewAuswahlAnzeigen.class, 450, 700);
	}
}
