// Stand-in für die Verbindung des Host-Programms zum Datenverteiler (DaV): verbindet beim ersten Gebrauch den
// DaV-Stand-in (ClientDavConnection), der seine Konfiguration aus der Datendatei in stubs/ lädt.
package de.aldenor.buv.rw.rw.dav;

import de.aldenor.dav.daf.main.ClientDavConnection;
import de.aldenor.dav.daf.main.ClientDavInterface;

/**
 * Die Verbindung des Host-Programms zum Datenverteiler.
 */
public final class DaVVerbindung {

	private static DaVVerbindung _instanz;

	private ClientDavInterface _verbindung;

	private DaVVerbindung() {
	}

	public static synchronized DaVVerbindung getInstanz() {
		if (_instanz == null) {
			_instanz = new DaVVerbindung();
		}
		return _instanz;
	}

	/** Die Verbindung; sie wird beim ersten Aufruf hergestellt. */
	public synchronized ClientDavInterface getDaVVerbindung() {
		if (_verbindung == null) {
			_verbindung = new ClientDavConnection();
		}
		return _verbindung;
	}
}
