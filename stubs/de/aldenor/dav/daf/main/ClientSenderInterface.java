// Stand-in für die Senderschnittstelle des Datenverteilers (DaV).
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Sender von Datensätzen.
 */
public interface ClientSenderInterface {

	/** Sendesteuerung des DaV; der Stand-in ruft sie nicht auf. */
	void dataRequest(SystemObject object, DataDescription dataDescription, byte state);

	/** Ob der Sender die Sendesteuerung auswertet. */
	boolean isRequestSupported(SystemObject object, DataDescription dataDescription);
}
