/*
 * Tests the Universal view, which shows the Anlage rules as one tab per rule, whether it is opened
 * for the Anlage or for anzeigequerschnitte. The Anzahl Regeln spinner sets how many rule tabs
 * exist, and each tab's composites edit one rule. regeln reads the sent AnlageRegeln. The tests
 * cover adding, editing, shrinking and reloading rules, sending the chosen tab, Abbrechen
 * discarding edits, typed combo text, placement of table editors, an unknown PID and a received
 * general schaltgrund.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.universal;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnlage;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.pumpe;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

/**
 * Universal: die Regeln der Anlage, geöffnet für die Anlage oder für gewählte Anzeigequerschnitte (jeder Reiter zeigt
 * dieselben Anlagenregeln).
 */
class ViewParameterUniversalTest {

	/**
	 * Name passed to the open helpers to select this view.
	 */
	private static final String UNIVERSAL = "Universal";

	/** Setzt den Spinner "Anzahl Regeln" (der erste des Fensters, also des ersten Reiters). */
	private static void anzahlRegeln(final Shell fenster, final int anzahl) {
		// setSelection fires no event, so Selection is sent explicitly, and pumpe runs afterwards
		// so the tab count can follow before the caller looks at the tabs.
		final Spinner spinner = alle(fenster, Spinner.class).get(0);
		spinner.setSelection(anzahl);
		spinner.notifyListeners(SWT.Selection, new Event());
		pumpe();
	}

	/** Wählt im Reiter "Allgemein" der Regel das Combo (0 Schaltgrund, 1 Richtung V/N, 2 Richtung Q/L) auf den Text. */
	private static Combo allgemein(final Shell fenster, final int regel, final int combo, final String text) {
		// regel indexes the CompositeParameterAllgemein instances, one per rule tab. A null text
		// leaves the selection alone and only returns the combo for reading.
		final Combo c = alle(alle(fenster, CompositeParameterAllgemein.class).get(regel), Combo.class).get(combo);
		if (text != null) {
			// An unknown text gives -1, which Combo.select ignores.
			c.select(c.indexOf(text));
		}
		return c;
	}

	private static Data.Array regeln() {
		return parameter("atg.sswSbaUniversal").getArray("AnlageRegeln");
	}

	@Test
	void regelnWerdenHinzugefuegtGeaendertGeloeschtUndKommenZurueck() {
		Shell fenster = oeffneAnlage(UNIVERSAL);
		anzahlRegeln(fenster, 2);
		allgemein(fenster, 0, 1, "Nachfolger");
		// Combo 0 of the second rule's requested-content composite; Dunkel is expected as the
		// first AngeforderteInhalte entry of rule 1.
		final Combo schaltbild = alle(alle(fenster, CompositeParameterAngeforderterInhalt.class).get(1), Combo.class).get(0);
		schaltbild.select(schaltbild.indexOf("Dunkel"));
		urlasser(true);
		druecke(fenster, "Übernehmen");
		assertEquals(2, regeln().getLength());
		assertEquals("Nachfolger", regeln().getItem(0).getItem("VorgängerNachfolger").asTextValue().getText());
		assertEquals("wvzInhalt.uz.A8.sba_stgt.Dunkel", regeln().getItem(1).getArray("AngeforderteInhalte").getItem(0)
				.getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());

		// Shrinking to one drops the second rule. After Ok the sent array has length 1, and the
		// reloaded view must show one tab with rule 0 still set to Nachfolger.
		anzahlRegeln(fenster, 1);
		urlasser(true);
		druecke(fenster, "Ok");
		assertTrue(fenster.isDisposed());
		assertEquals(1, regeln().getLength());

		fenster = oeffneAnlage(UNIVERSAL);
		assertEquals(1, alle(fenster, CompositeParameterUniversal.class).size());
		assertEquals("Nachfolger", allgemein(fenster, 0, 1, null).getText());
		druecke(fenster, "Abbrechen");
	}

	/** Gesendet wird, was der gewählte Reiter zeigt, nicht der letzte Reiter. */
	@Test
	void mitZweiQuerschnittenWirdDerGewaehlteReiterGesendet() {
		final Shell fenster = oeffneAnzeigeQuerschnitte(UNIVERSAL, 0, 1);
		// Two querschnitte are opened, each showing the same Anlage rules. The edit is made only
		// in rule 1's combo 2 and must appear in the sent rule.
		anzahlRegeln(fenster, 2);
		allgemein(fenster, 1, 2, "Querrichtung");
		urlasser(true);
		druecke(fenster, "Ok");
		assertEquals(2, regeln().getLength());
		assertEquals("Querrichtung", regeln().getItem(1).getItem("QuerLängsRichtung").asTextValue().getText());
	}

	/** Die Reiter schreiben schon beim Ändern der Anzahl Anzeigen in die Regeln der Verwaltung. */
	@Test
	void abbrechenVerwirftEingabenInDenRegeln() {
		Shell fenster = oeffneAnlage(UNIVERSAL);
		anzahlRegeln(fenster, 1);
		allgemein(fenster, 0, 1, "Vorgänger");
		urlasser(true);
		druecke(fenster, "Ok");

		fenster = oeffneAnlage(UNIVERSAL);
		allgemein(fenster, 0, 1, "Nachfolger");
		// Combo 1 of the first tab is changed to Nachfolger and the anzeigen spinner is set to 2
		// with a Modify event. After Abbrechen the reload must still show Vorgänger and 1.
		final Spinner anzeigen = alle(alle(fenster, CompositeParameterAllgemein.class).get(0), Spinner.class).get(0);
		anzeigen.setSelection(2);
		anzeigen.notifyListeners(SWT.Modify, new Event());
		druecke(fenster, "Abbrechen");

		fenster = oeffneAnlage(UNIVERSAL);
		assertEquals("Vorgänger", allgemein(fenster, 0, 1, null).getText());
		assertEquals(1, alle(alle(fenster, CompositeParameterAllgemein.class).get(0), Spinner.class).get(0).getSelection());
		druecke(fenster, "Abbrechen");
	}

	/** Getippter Text ersetzt den gewählten Eintrag nicht; die Editoren folgen der Tabelle nach einem Auffrischen. */
	@Test
	void eigenschaftenBehaltenAuswahlUndEditoren() {
		final Shell fenster = oeffneAnlage(UNIVERSAL);
		anzahlRegeln(fenster, 1);
		final Combo kriterium = alle(alle(fenster, CompositeParameterEigenschaft1.class).get(0), Combo.class).get(0);
		// Ja is selected and then Jaa is typed over it; the sent Kriterium must still be Ja.
		kriterium.select(kriterium.indexOf("Ja"));
		kriterium.setText("Jaa");

		final CompositeParameterEigenschaft4 eigenschaft4 = alle(fenster, CompositeParameterEigenschaft4.class).get(0);
		// After refresh, every table child is moved to 5000,5000. A one-pixel resize followed by
		// pumpe must place them back inside the table, so each x coordinate falls below 5000.
		eigenschaft4.refresh();
		final Table tabelle = eigenschaft4.getTvParameter().getTable();
		for (final Control c : tabelle.getChildren()) {
			c.setLocation(5000, 5000);
		}
		tabelle.setSize(tabelle.getSize().x + 1, tabelle.getSize().y);
		pumpe();
		for (final Control c : tabelle.getChildren()) {
			assertTrue(c.getLocation().x < 5000);
		}

		urlasser(true);
		druecke(fenster, "Übernehmen");
		assertEquals("Ja", regeln().getItem(0).getArray("Eigenschaften").getItem(0).getItem("AnzeigeInhalt")
				.getTextValue("Kriterium").getText());
		druecke(fenster, "Abbrechen");
	}

	@Test
	void wenigerRegelnLassenNurSovieleReiter() {
		final Shell fenster = oeffneAnlage(UNIVERSAL);
		// Growing to three and shrinking to one must leave one tab, not three.
		anzahlRegeln(fenster, 3);
		anzahlRegeln(fenster, 1);
		assertEquals(1, alle(fenster, CompositeParameterUniversal.class).size());
		druecke(fenster, "Abbrechen");
	}

	/** Eine unbekannte PID in der secondary Id wird übergangen (Ok nicht drücken: die Fehlermeldung ist modal). */
	@Test
	void unbekanntePidOeffnetDieView() {
		// The test passes only if openView returns a window for the unknown id, so that Abbrechen
		// can be pressed.
		druecke(fenster(OpenViewParameterUniversal.openView("gibt.es.nicht")), "Abbrechen");
	}

	/** Ein empfangener allgemeiner Schaltgrund, der nicht der Default ist, bleibt erhalten und wird wieder gesendet. */
	@Test
	void empfangenerAllgemeinerSchaltgrundBleibtErhalten() {
		final VerwaltungParaUniversal verwaltung = VerwaltungParaUniversal.getInstance();
		final DataModel model = DaVVerbindung.getInstanz().getDaVVerbindung().getDataModel();
		Data daten = verwaltung.getData();
		// Sends a schaltgrund other than the default; the check reads it back through getData.
		daten.getReferenceValue("SchaltgrundAllgemein").setSystemObject(model.getObject("asp.sswSbaStau"));
		new SendeParameter("atg.sswSbaUniversal").sendeParameter(daten);
		try {
			assertEquals("asp.sswSbaStau", verwaltung.getData().getReferenceValue("SchaltgrundAllgemein").getSystemObject().getPid());
		}
		finally {
			// Reads fresh data and sends the default back, even if the assertion failed.
			daten = verwaltung.getData();
			daten.getReferenceValue("SchaltgrundAllgemein").setSystemObject(model.getObject(VerwaltungParaUniversal._pidDefaultAspekt));
			new SendeParameter("atg.sswSbaUniversal").sendeParameter(daten);
		}
	}
}
