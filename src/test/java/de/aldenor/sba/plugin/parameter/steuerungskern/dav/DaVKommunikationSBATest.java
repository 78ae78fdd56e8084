/*
 * Checks that a parameter sent through SendeParameter reaches DaVKommunikationSBA once the SBA
 * object is registered under asp.parameterSoll. It covers data already held before registration
 * and a later send, which must fire exactly one property change named after the attribute group.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.dav;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.ClientDavInterface;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.ReceiverRole;
import de.aldenor.sba.plugin.parameter.steuerungskern.projektspezifischeEinstellungen.ProjektSpezifischeEinstellungen;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class DaVKommunikationSBATest {

	/**
	 * Builds a record of the attribute group with its unscaled "Wert" set, so the test can read
	 * the same number back as an int.
	 */
	private static Data daten(final String pidAtg, final int wert) {
		final ClientDavInterface verbindung = DaVVerbindung.getInstanz().getDaVVerbindung();
		final Data data = verbindung.createData(verbindung.getDataModel().getAttributeGroup(pidAtg));
		data.getUnscaledValue("Wert").set(wert);
		return data;
	}

	@Test
	void gesendeterParameterErreichtEmpfaengerUnterParameterSoll() {
		final String atg = "atg.sswSbaTrichterung";
		final DaVKommunikationSBA kom = DaVKommunikationSBA.getInstanz();
		// Before addDatenArt, nothing is held for the attribute group.
		assertNull(kom.getData(atg));

		// Der DaV hält den Parameter schon, bevor sich jemand anmeldet.
		new SendeParameter(atg).sendeParameter(daten(atg, 7));
		kom.addDatenArt(ProjektSpezifischeEinstellungen.getPidSba(), atg, "asp.parameterSoll", ReceiverRole.receiver());
		assertEquals(7, kom.getData(atg).getData().getUnscaledValue("Wert").intValue());

		final List<String> ereignisse = new ArrayList<String>();
		kom.addPropertyChangeListener(evt -> ereignisse.add(evt.getPropertyName()));
		new SendeParameter(atg).sendeParameter(daten(atg, 8));
		// The second send produces exactly one event, and its property name is the attribute group
		// pid.
		assertEquals(List.of(atg), ereignisse);
		assertEquals(8, kom.getData(atg).getData().getUnscaledValue("Wert").intValue());
		// An attribute group that was never registered still yields null.
		assertNull(kom.getData("atg.sswSbaVerschieben"));
	}
}
