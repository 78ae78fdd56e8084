/*
 * Wraps one SBA cross-section configuration object and, when constructed, reads the referenced
 * cross-section from atg.sswSbaAnzeigeQuerschnitt and the direction text from
 * atg.sswSbaBetriebsKilometer. Konfig keys these wrappers by the referenced cross-section and
 * answers getRichtung from them.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.konfig;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.AttributeGroup;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;

public class SBAAnzeigeQuerschnitt {

	SystemObject _systemObjekt;
	SystemObject _anzeigeQuerschnitt;
	private ClientDavInterface _connection;
	/**
	 * Direction text from the Richtung attribute; it stays null when that attribute group or its
	 * data is absent.
	 */
	private String _richtung;

	public SBAAnzeigeQuerschnitt(SystemObject so) {
		_connection = DaVVerbindung.getInstanz().getDaVVerbindung();
		_systemObjekt = so;
		bestimmeKonfigurierendeEigenschaften();
	}

	/**
	 * liest Anzeigequerschnitt und Richtung aus den Konfigurationsdaten.
	 */
	private void bestimmeKonfigurierendeEigenschaften() {
		DataModel dataModel = _connection.getDataModel();
		AttributeGroup atg = dataModel
				.getAttributeGroup("atg.sswSbaAnzeigeQuerschnitt");
		if (atg != null) {
			Data confData = _systemObjekt.getConfigurationData(atg);
			if (confData != null) {
				_anzeigeQuerschnitt = confData.getReferenceValue(
						"AnzeigeQuerschnitt").getSystemObject();
			}
		}
		// The two attribute groups are read independently, so a missing cross-section reference
		// does not stop the direction from being read, and the reverse holds too.
		atg = dataModel.getAttributeGroup("atg.sswSbaBetriebsKilometer");
		if (atg != null) {
			Data confData = _systemObjekt.getConfigurationData(atg);
			if (confData != null) {
				_richtung = confData.getTextValue("Richtung").getText();
			}
		}

	}

	public SystemObject getSystemObjekt() {
		return _systemObjekt;
	}

	public void setSystemObjekt(SystemObject systemObjekt) {
		this._systemObjekt = systemObjekt;
	}

	public SystemObject getAnzeigeQuerschnitt() {
		return _anzeigeQuerschnitt;
	}

	public String getRichtung() {
		return _richtung;
	}

}
