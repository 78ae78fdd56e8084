/*
 * Tests the Monotonie Kreuz/Pfeil editor for anzeigequerschnitte and for the Anlage. Rule edits
 * are sent and then read back through regeln, which finds a querschnitt's WZG A rules in the sent
 * parameter by its PID. Further tests check that a refused send leaves the management unchanged,
 * that a received general schaltgrund other than the default is kept, and that adding and deleting
 * rules leaves no listeners on the table. The two tests that send a changed general schaltgrund
 * restore the default in finally, so later tests start from it.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonieKreuzPfeil;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.bild;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.klicke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnlage;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.aldenor.buv.rw.rw.dav.DaVVerbindung;
import de.aldenor.dav.daf.main.Data;
import de.aldenor.dav.daf.main.config.DataModel;
import de.aldenor.sba.plugin.parameter.steuerungskern.dav.SendeParameter;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

/**
 * Monotonie Kreuz/Pfeil: Regeln je Anzeigequerschnitt (Reiter WZG A); je Zeile Löschen, Schaltgrund, Längs-, Querrichtung
 * und die Bildfelder X, Y, Z mit je zehn Bildern.
 */
class ViewParameterMonotonieKreuzPfeilTest {

	/**
	 * Name passed to the open helpers to select this view.
	 */
	private static final String KENNUNG = "Monotonie Kreuz/Pfeil";

	private static final String AQ_6029 = "aq.A8.6029.HFB.O";

	private static final String AQ_6052 = "aq.A8.6052.HFB.O";

	/** Die Regeltabelle des ersten Reiters (Objekts). */
	private static Table tabelle(final Shell fenster) {
		return alle(alle(fenster, CompositeParameterMonotonieKreuzPfeil.class).get(0), Table.class).get(0);
	}

	/** Die gesendeten Regeln des Anzeigequerschnitts für WZG A. */
	private static Data.Array regeln(final String querschnitt) {
		// Linear search by PID: the first match wins and its first AnzeigeQuerschnittRegeln entry
		// is used. No match fails the test with an AssertionError that names the PID.
		final Data.Array querschnitte = parameter("atg.sswSbaMonotonieKreuzPfeil").getArray("AnzeigeQuerschnitt");
		for (int i = 0; i < querschnitte.getLength(); i++) {
			if (querschnitt.equals(querschnitte.getItem(i).getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid())) {
				return querschnitte.getItem(i).getArray("AnzeigeQuerschnittRegeln").getItem(0).getArray("Regeln");
			}
		}
		throw new AssertionError("Nicht gesendet: " + querschnitt);
	}

	@Test
	void regelnZweierQuerschnitteMitAlleSetzenWerdenGesendetUndKommenZurueck() {
		Shell fenster = oeffneAnzeigeQuerschnitte(KENNUNG, 0, 1);
		final Composite erster = alle(fenster, CompositeParameterMonotonieKreuzPfeil.class).get(0);
		// Defaultwerte first, then one added rule. With the two rules expected below, the added
		// rule is index 1.
		druecke(erster, "Defaultwerte");
		druecke(erster, "Regel hinzufügen");
		bild("Dunkel");
		// Each row has fields X, Y and Z with ten images each, so row 0 owns labels 0 to 29 and
		// label 30 is the first image of row 1. It takes Dunkel, which is expected as item 0 of
		// AnzeigeinhaltAktuell.
		klicke(alle(tabelle(fenster), Label.class).get(30));
		// With three combos per row (Schaltgrund, Längs, Quer), row 0 uses 0 to 2 and combo 4 is
		// the Längs combo of row 1, which is checked as VorgängerNachfolgerLängs.
		final Combo laengs = alle(tabelle(fenster), Combo.class).get(4);
		laengs.select(laengs.indexOf("Vorgänger"));
		// Alle setzen is expected to copy the first tab's rules to the other opened querschnitt,
		// so both PIDs must carry the same two rules.
		druecke(fenster, "Alle setzen");
		urlasser(true);
		druecke(fenster, "Ok");

		for (final String querschnitt : new String[] { AQ_6029, AQ_6052 }) {
			assertEquals(2, regeln(querschnitt).getLength());
			final Data regel = regeln(querschnitt).getItem(1);
			assertEquals("asp.sswSbaMonotonieKreuzPfeil", regel.getReferenceValue("SchaltgrundRegel").getSystemObject().getPid());
			assertEquals("Vorgänger", regel.getItem("VorgängerNachfolgerLängs").asTextValue().getText());
			assertEquals("wvzInhalt.uz.A8.sba_stgt.Dunkel", regel.getArray("AnzeigeinhaltAktuell").getItem(0)
					.getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());
		}

		// The later assertions show that index 1 is AQ 6052. Its reload must still hold Dunkel in
		// label 30.
		fenster = oeffneAnzeigeQuerschnitte(KENNUNG, 1);
		assertEquals("Dunkel", alle(tabelle(fenster), Label.class).get(30).getData());
		final Button loeschen = alle(tabelle(fenster), Button.class).get(0);
		loeschen.setSelection(true);
		// setSelection fires no event, so the Selection notification is needed to mark the row for
		// deletion.
		loeschen.notifyListeners(SWT.Selection, new Event());
		druecke(fenster, "Selektierte Regeln loeschen");
		urlasser(true);
		druecke(fenster, "Ok");
		// Only the reopened querschnitt loses a rule, and AQ 6029 keeps its two.
		assertEquals(1, regeln(AQ_6052).getLength());
		assertEquals(2, regeln(AQ_6029).getLength());
	}

	/** Was der Urlasser nicht sendet, steht danach nicht in der Verwaltung (und so nicht in der wieder geöffneten View). */
	@Test
	void nichtGesendeteRegelnBleibenAusDerVerwaltung() {
		Shell fenster = oeffneAnlage(KENNUNG);
		// Row count before the refused add; the reopened view must show the same count.
		final int anzahl = tabelle(fenster).getItemCount();
		druecke(fenster, "Regel hinzufügen");
		urlasser(false);
		druecke(fenster, "Übernehmen");
		druecke(fenster, "Abbrechen");

		fenster = oeffneAnlage(KENNUNG);
		assertEquals(anzahl, tabelle(fenster).getItemCount());
		druecke(fenster, "Abbrechen");
	}

	/** Ein empfangener allgemeiner Schaltgrund, der nicht der Default ist, bleibt erhalten. */
	@Test
	void empfangenerAllgemeinerSchaltgrundBleibtErhalten() {
		final VerwaltungParaMonotonieKreuzPfeil verwaltung = VerwaltungParaMonotonieKreuzPfeil.getInstance();
		final DataModel model = DaVVerbindung.getInstanz().getDaVVerbindung().getDataModel();
		final String atg = "atg.sswSbaMonotonieKreuzPfeil";
		Data daten = verwaltung.getData();
		// Sets a schaltgrund other than the default and sends it, so the management receives it as
		// a new record.
		daten.getReferenceValue("SchaltgrundAllgemein").setSystemObject(model.getObject("asp.sswSbaStau"));
		new SendeParameter(atg).sendeParameter(daten);
		try {
			// The getter must return the received value rather than replacing it with the default.
			assertEquals("asp.sswSbaStau", verwaltung.getSchaltgrundAllgemein().getPid());
		}
		finally {
			// Reads fresh data and sends the default back, even if the assertion failed.
			daten = verwaltung.getData();
			daten.getReferenceValue("SchaltgrundAllgemein").setSystemObject(model.getObject(VerwaltungParaMonotonieKreuzPfeil._pidDefaultAspekt));
			new SendeParameter(atg).sendeParameter(daten);
		}
	}

	/** Hinzufügen und Löschen von Regeln lässt keine Tabelleneditoren (mit ihren Listenern an der Tabelle) zurück. */
	@Test
	void hinzufuegenUndLoeschenLaesstKeineEditorenZurueck() {
		final Shell fenster = oeffneAnlage(KENNUNG);
		// Deletes all rules first, so the baseline listener count includes no row editors.
		druecke(fenster, "Alle Regeln loeschen");
		final int anzahl = tabelle(fenster).getListeners(SWT.MouseDown).length;
		// Three cycles, so a leak of one listener per cycle would show as a difference of three.
		for (int i = 0; i < 3; i++) {
			druecke(fenster, "Regel hinzufügen");
			druecke(fenster, "Alle Regeln loeschen");
		}
		assertEquals(anzahl, tabelle(fenster).getListeners(SWT.MouseDown).length);
		druecke(fenster, "Abbrechen");
	}
}
