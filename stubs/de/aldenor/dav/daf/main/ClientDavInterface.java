// Stand-in für die Schnittstelle der Verbindung zum Datenverteiler (DaV).
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Verbindung zum Datenverteiler.
 */
public interface ClientDavInterface {

	DataModel getDataModel();

	/** Erzeugt einen leeren Datensatz der Attributgruppe. */
	Data createData(AttributeGroup atg);

	/**
	 * Meldet einen Empfänger an. Er erhält sofort den aktuellen Datensatz (ohne Daten, wenn keiner vorliegt), dann jede
	 * Aktualisierung.
	 */
	void subscribeReceiver(ClientReceiverInterface receiver, SystemObject object, DataDescription dataDescription,
			ReceiverRole role);

	/** Meldet den Sender für Objekt, Attributgruppe und Aspekt an; ein zweiter Sender derselben Daten wird abgewiesen. */
	void subscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription,
			SenderRole role) throws OneSubscriptionPerSendData;

	/** Meldet den Sender ab. */
	void unsubscribeSender(ClientSenderInterface sender, SystemObject object, DataDescription dataDescription);

	/**
	 * Verschickt einen Datensatz; er wird der aktuelle Datensatz und erreicht alle Empfänger. Ohne angemeldeten Sender
	 * wird er abgewiesen.
	 */
	void sendData(ResultData result);
}
