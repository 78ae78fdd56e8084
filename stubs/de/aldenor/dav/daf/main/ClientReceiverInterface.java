// Stand-in für die Empfängerschnittstelle des Datenverteilers (DaV).
package de.aldenor.dav.daf.main;

/**
 * Empfänger von Datensätzen.
 */
public interface ClientReceiverInterface {

	void update(ResultData[] results);
}
