/*
 * Drives the predecessor/successor view in both of its parts, the cross-direction composite and
 * the longitudinal composite. Widgets are found by group title and position. The helper waehle
 * changes a combo and fires its selection event the way a user would. After approval and Ok, the
 * test reads "atg.sswVorgängerNachfolgerBeziehung" per display and per direction and then reopens
 * the view. The other tests check the filter choices, that free text typed into a predecessor is
 * discarded, and that a display cannot be its own predecessor.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.vorgaengerNachfolger;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.button;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.pumpe;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

/**
 * Die View Vorgänger/Nachfolger, wie der Start sie öffnet. AQ 6103 HFB W und AQ 6106 HFB W sind gleichen Typs (A8 Typ 6)
 * und gleicher Richtung: sie können längs verbunden werden.
 */
class ViewParameterVorgaengerNachfolgerTest {

	private static final String AQ_6103 = "AQ 6103 HFB W";

	private static final String AQ_6106 = "AQ 6106 HFB W";

	private static final String ERMITTELN = "Zuordnung automatisch ermitteln";

	/** Öffnet die View wie der Start. */
	private static Shell oeffne() {
		// Each call opens a new instance of the view, as the application does.
		return fenster(OpenViewParameterVorgaengerNachfolgerQuer.openView());
	}

	/** Die Gruppe mit dem Titel; index zählt gleichnamige Gruppen. */
	private static Group gruppe(final Composite wurzel, final String titel, final int index) {
		// Matching groups are collected in widget order. For example, "Filter" with index 1 takes
		// the second group with that title. If fewer groups match, get throws
		// IndexOutOfBoundsException.
		final List<Group> gruppen = new ArrayList<Group>();
		for (final Group g : alle(wurzel, Group.class)) {
			if (titel.equals(g.getText())) {
				gruppen.add(g);
			}
		}
		return gruppen.get(index);
	}

	/** Das Combo der Gruppe mit dem Titel. */
	private static Combo combo(final Composite wurzel, final String titel, final int index) {
		return alle(gruppe(wurzel, titel, index), Combo.class).get(0);
	}

	/** Wählt im Combo den Eintrag aus, wie ein Benutzer. */
	private static void waehle(final Combo combo, final String text) {
		// select does not fire Selection in SWT, so the event is sent by hand, and pumpe then runs
		// the UI work it queues.
		combo.select(combo.indexOf(text));
		combo.notifyListeners(SWT.Selection, new Event());
		pumpe();
	}

	/** Die Beziehung der Anzeige in Richtung (Querrichtung, Längsrichtung), die der DaV hält. */
	private static Data beziehung(final String anzeige, final String richtung) {
		final Data.Array beziehungen = parameter("atg.sswSbaVorgängerNachfolgerBeziehung").getArray("Beziehungen");
		// The search is linear by display pid. A missing display fails with an AssertionError
		// naming the pid instead of returning null.
		for (int i = 0; i < beziehungen.getLength(); i++) {
			if (anzeige.equals(beziehungen.getItem(i).getReferenceValue("Anzeige").getSystemObject().getPid())) {
				return beziehungen.getItem(i).getItem(richtung);
			}
		}
		throw new AssertionError("Keine Beziehung zu " + anzeige);
	}

	@Test
	void querUndLaengsabgleichGehenUeberDenUrlasserUndKommenZurueck() {
		final String anzeige6 = "AQ 6029 HFB O Anzeige 6 (WZG C)";
		final Shell fenster = oeffne();
		final CompositeParameterQuer quer = alle(fenster, CompositeParameterQuer.class).get(0);
		final Combo vorgaenger = combo(quer, "direkter Vorgänger", 0);
		assertEquals(anzeige6, vorgaenger.getText());
		// Setting "undefiniert" and then pressing Defaultwerte must restore the default
		// predecessor text.
		waehle(vorgaenger, "undefiniert");
		druecke(quer, "Defaultwerte");
		assertEquals(anzeige6, vorgaenger.getText());
		// Der Wechsel des Querschnitts übernimmt "undefiniert" für Anzeige 1 von AQ 6029.
		waehle(vorgaenger, "undefiniert");
		waehle(combo(quer, "Anzeigequerschnitt", 0), "AQ 6052 HFB O");
		// Resetting all cross sections afterwards undoes that choice, so the sent predecessor of
		// anzeige1 of 6029 is anzeige6.
		druecke(quer, "Alle Anzeigequerschnitte auf Defaultwerte setzen");
		final CompositeParameterLaengs laengs = alle(fenster, CompositeParameterLaengs.class).get(0);
		// Choosing 6103 with filter 6106 enables the automatic assignment, which links the two
		// longitudinally.
		waehle(combo(laengs, "Anzeigequerschnitt", 0), AQ_6103);
		waehle(combo(laengs, "Filter", 1), AQ_6106);
		druecke(laengs, ERMITTELN);
		urlasser(true);
		druecke(fenster, "Ok");

		// With approval given, Ok closes the window.
		assertTrue(fenster.isDisposed());
		assertEquals("anzeige.A8.6029.HFB.O.anzeige6", beziehung("anzeige.A8.6029.HFB.O.anzeige1", "Querrichtung")
				.getReferenceValue("DirekterVorgänger").getSystemObject().getPid());
		assertEquals("anzeige.A8.6106.HFB.W.anzeige1", beziehung("anzeige.A8.6103.HFB.W.anzeige1", "Längsrichtung")
				.getReferenceArray("DirekteNachfolger").getSystemObject(0).getPid());
		final Shell wieder = oeffne();
		final CompositeParameterLaengs laengsWieder = alle(wieder, CompositeParameterLaengs.class).get(0);
		waehle(combo(laengsWieder, "Anzeigequerschnitt", 0), AQ_6103);
		final Group nachfolger = gruppe(laengsWieder, "direkte Nachfolger", 0);
		// The second List widget in the successor group holds the assigned successors.
		assertArrayEquals(new String[] { "AQ 6106 HFB W Anzeige 1 (WZG A)" },
				alle(nachfolger, org.eclipse.swt.widgets.List.class).get(1).getItems());
		druecke(wieder, "Abbrechen");
	}

	@Test
	void nachfolgeFilterDesLaengsabgleichs() {
		final Shell fenster = oeffne();
		final CompositeParameterLaengs laengs = alle(fenster, CompositeParameterLaengs.class).get(0);
		final Combo filter = combo(laengs, "Filter", 1);
		// With no cross section chosen, the filter offers only 6052, and choosing it leaves the
		// assignment disabled.
		assertArrayEquals(new String[] { "undefiniert", "AQ 6052 HFB O" }, filter.getItems());
		waehle(filter, "AQ 6052 HFB O");
		assertFalse(button(laengs, ERMITTELN).isEnabled());

		// Nur ein Querschnitt gleicher Richtung und gleichen Typs gibt die Zuordnung frei.
		waehle(combo(laengs, "Anzeigequerschnitt", 0), AQ_6103);
		assertArrayEquals(new String[] { "undefiniert", AQ_6106 }, filter.getItems());
		waehle(filter, AQ_6106);
		assertTrue(button(laengs, ERMITTELN).isEnabled());
		druecke(fenster, "Abbrechen");
	}

	/** Tippt freien Text in den direkten Vorgänger, wechselt die Anzeige und zurück: der gespeicherte Vorgänger bleibt. */
	private static void freierTextImVorgaenger(final Composite abgleich) {
		final Combo vorgaenger = combo(abgleich, "direkter Vorgänger", 0);
		final String vorher = vorgaenger.getText();
		// setText fires no selection, so the typed text is not stored.
		vorgaenger.setText("frei");
		final Combo anzeige = combo(abgleich, "zu betrachtende Anzeige", 0);
		// The display combo needs at least two entries. Switching away and back reloads the stored
		// predecessor, which replaces the typed text.
		waehle(anzeige, anzeige.getItem(1));
		waehle(anzeige, anzeige.getItem(0));
		assertEquals(vorher, vorgaenger.getText());
	}

	@Test
	void freierTextImVorgaengerBehaeltDenGespeicherten() {
		final Shell fenster = oeffne();
		freierTextImVorgaenger(alle(fenster, CompositeParameterLaengs.class).get(0));
		// The same check runs on the longitudinal part first and then on the cross-direction part.
		freierTextImVorgaenger(alle(fenster, CompositeParameterQuer.class).get(0));
		druecke(fenster, "Abbrechen");
	}

	@Test
	void querAnzeigeIstNichtIhrEigenerVorgaenger() {
		final Shell fenster = oeffne();
		final CompositeParameterQuer quer = alle(fenster, CompositeParameterQuer.class).get(0);
		final String anzeige = combo(quer, "zu betrachtende Anzeige", 0).getText();
		// The predecessor list must not contain the text of the display being edited.
		assertFalse(Arrays.asList(combo(quer, "direkter Vorgänger", 0).getItems()).contains(anzeige));
		druecke(fenster, "Abbrechen");
	}
}
