/*
 * Sends a single data record of the given attribute group under aspect asp.parameterVorgabe for
 * the SBA object named in the project settings. Each call subscribes a temporary sender and sends
 * one ResultData stamped with the current time. It unsubscribes in finally, so the subscription
 * also ends when sending throws.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dav;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.ClientSenderInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.DataDescription;
import de.aldenor.dav.daf.main.OneSubscriptionPerSendData;
import de.aldenor.dav.daf.main.ResultData;
import de.aldenor.dav.daf.main.SenderRole;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.dav.daf.main.config.SystemObject;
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
		// Attribute group, aspect and object are looked up again on every call, from the
		// connection that is current at that moment.
		final DataDescription dd = new DataDescription(model.getAttributeGroup(_pidAtg), model.getAspect("asp.parameterVorgabe"));
		final SystemObject sba = model.getObject(ProjektSpezifischeEinstellungen.getPidSba());
		final ClientSenderInterface sender = new ClientSenderInterface() {
			@Override
			public void dataRequest(final SystemObject object, final DataDescription dataDescription, final byte state) {
				// keine Sendesteuerung benötigt
			}

			@Override
			public boolean isRequestSupported(final SystemObject object, final DataDescription dataDescription) {
				// Returning false means no send control is expected, which is why dataRequest does
				// nothing.
				return false;
			}
		};
		try {
			verbindung.subscribeSender(sender, sba, dd, SenderRole.sender());
		} catch (final OneSubscriptionPerSendData e) {
			// OneSubscriptionPerSendData arises when a sender for this object and data description
			// is already subscribed. It is rethrown unchecked, and nothing is sent.
			throw new IllegalStateException(e);
		}
		try {
			verbindung.sendData(new ResultData(sba, dd, new Date().getTime(), data));
		} finally {
			verbindung.unsubscribeSender(sender, sba, dd);
		}
	}
}
