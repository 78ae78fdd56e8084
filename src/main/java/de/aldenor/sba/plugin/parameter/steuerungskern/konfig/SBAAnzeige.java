/*
 * Wraps one SBA display configuration object and, when constructed, reads the referenced display
 * and device type from its atg.sswSbaAnzeige data. Konfig creates one wrapper per SBA object and
 * keys it by getAnzeige.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;

/**
 * Jede Anzeige hat ein Sba Objekt.
 */
public class SBAAnzeige {

	SystemObject _systemObjekt;
	SystemObject _anzeige;
	SystemObject _wzgTyp;
	private ClientDavInterface _connection;

	/**
	 * The configuration is read only here. A later setSystemObjekt does not re-read it, so
	 * getAnzeige and getWzgTyp keep the values of the original object.
	 */
	public SBAAnzeige(SystemObject so) {
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		_systemObjekt = so;
		bestimmeKonfigurierendeEigenschaften();
	}

	public SystemObject getSystemObjekt() {
		return _systemObjekt;
	}

	public void setSystemObjekt(SystemObject systemObjekt) {
		this._systemObjekt = systemObjekt;
	}

	/**
	 * liest Anzeige und Typ aus den Konfigurationsdaten.
	 */
	private void bestimmeKonfigurierendeEigenschaften() {
		DataModel dataModel = _connection.getDataModel();
		AttributeGroup atg = dataModel
				.getAttributeGroup("atg.sswSbaAnzeige");
		// If the attribute group or the object's data is missing, both references stay null.
		if (atg != null) {
			Data confData = _systemObjekt.getConfigurationData(atg);
			if (confData != null) {
				_anzeige = confData.getReferenceValue("Anzeige")
						.getSystemObject();
				
				_wzgTyp = confData.getReferenceValue("Typ")
				.getSystemObject();
			

			}
		}
	}

	public SystemObject getAnzeige() {
		return _anzeige;
	}

	public SystemObject getWzgTyp() {
		return _wzgTyp;
	}
}
