// Stand-in für einen Ergebnisdatensatz des Datenverteilers (DaV).
package de.aldenor.dav.daf.main;

import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Ein Datensatz zu Objekt und Datenbeschreibung; ohne Daten, wenn keine vorliegen.
 */
public class ResultData {

	private final SystemObject _objekt;

	private final DataDescription _beschreibung;

	private final long _zeit;

	private final Data _daten;

	public ResultData(final SystemObject objekt, final DataDescription beschreibung, final long zeit, final Data daten) {
		_objekt = objekt;
		_beschreibung = beschreibung;
		_zeit = zeit;
		_daten = daten;
	}

	public SystemObject getObject() {
		return _objekt;
	}

	public DataDescription getDataDescription() {
		return _beschreibung;
	}

	public long getDataTime() {
		return _zeit;
	}

	public boolean hasData() {
		return _daten != null;
	}

	public Data getData() {
		return _daten;
	}
}
