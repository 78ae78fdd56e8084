package de.aldenor.sba.plugin.parameter.steuerungskern.dav;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.util.Date;

/**
 * Sendet einen Parameter der SBA ohne Urlasserdialog an den DaV (Aspekt asp.parameterVorgabe).
 */
public class SendeParameter {

	/** Pid der Attributgruppe des Parameters. */
	private final String _pidAtg;

	/**
	 * @param pidAtg Pid der Attributgruppe des Parameters
	 */
	public SendeParameter(final String pidAtg) {
		_pidAtg = pidAtg;
	}

	/**
	 * Sendet den Datensatz für das SBA-Objekt.
	 * @param data der Datensatz
	 */
	public void sendeParameter(final Data data) {
		final ClientDavInterface verbindung = DaVVerbindung.getInstanz().getDaVVerbindung();
		final DataModel model = verbindung.getDataModel();
		final DataDescription dd = new DataDescription(model.getAttributeGroup(_pidAtg), model.getAspect("asp.parameterVorgabe"));
		verbindung.sendData(new ResultData(model.getObject(ProjektSpezifischeEinstellungen.getPidSba()), dd, new Date().getTime(), data));
	}
}
