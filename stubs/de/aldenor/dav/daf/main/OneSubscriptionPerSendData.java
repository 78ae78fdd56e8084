// Stand-in für den Fehler des Datenverteilers (DaV), wenn für dieselben Daten schon ein Sender angemeldet ist.
package de.aldenor.dav.daf.main;

/**
 * Für Objekt, Attributgruppe und Aspekt ist schon ein anderer Sender angemeldet.
 */
public class OneSubscriptionPerSendData extends Exception {

	private static final long serialVersionUID = 1L;

	public OneSubscriptionPerSendData(final String message) {
		super(message);
	}
}
