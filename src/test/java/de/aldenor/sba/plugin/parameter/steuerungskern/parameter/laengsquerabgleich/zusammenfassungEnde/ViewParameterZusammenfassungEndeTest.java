/*
 * Tests the Zusammenfassung Ende editor for the Anlage and for anzeigequerschnitte, reading back
 * the atg.sswSbaZusammenfassungAufhebung data. Widget indices follow the row layout in the class
 * comment, so label and spinner offsets count whole rows. Further tests check that sent
 * querschnitte are starred in the selection view, that a refused send stores nothing, and that a
 * bare Selection on Abbrechen closes the view.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.zusammenfassungEnde;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.bild;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.button;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.fenster;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.klicke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnlage;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.pumpe;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.view;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;
import de.aldenor.sba.plugin.parameter.steuerungskern.actions.OpenParameterViews;
import de.aldenor.sba.plugin.parameter.steuerungskern.konfig.Konfig;
import de.aldenor.sba.plugin.parameter.steuerungskern.view.allgemein.ViewAuswahlAnzeigeQuerschnitte;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

/**
 * Zusammenfassung Ende: je Zeile Löschen, Schaltgrund, möglich TypA/TypB (je zehn Bilder, Label 0-19) und zu schalten
 * TypA/TypB (Bild, Label "Priorität:", Spinner; Label 20-23 und Spinner 0-1 der Zeile).
 */
class ViewParameterZusammenfassungEndeTest {

	/**
	 * Name passed to the open helpers and to the selection view lookup.
	 */
	private static final String KENNUNG = "Zusammenfassung Ende";

	private static final String ATG = "atg.sswSbaZusammenfassungAufhebung";

	/** Die Regeltabelle des ersten Reiters (Objekts). */
	private static Table tabelle(final Shell fenster) {
		// Takes the first Table of the whole window rather than searching inside an editor
		// composite.
		return alle(fenster, Table.class).get(0);
	}

	@Test
	void anlagenregelnMitBildUndPrioritaetWerdenGesendetUndKommenZurueck() {
		Shell fenster = oeffneAnlage(KENNUNG);
		// Deleting all before Defaultwerte gives a known start. The defaults plus the added rule
		// give the two rules expected below, with rule 0 from the defaults.
		druecke(fenster, "Alle Regeln loeschen");
		druecke(fenster, "Defaultwerte");
		druecke(fenster, "Regel hinzufügen");
		bild("Dunkel");
		// Each row has 24 labels (twenty image labels plus labels 20 to 23), so 24 + 20 is label
		// 20 of row 1. It takes Dunkel, which is expected in AngeforderterAnzeigeInhaltA of rule
		// 1.
		klicke(alle(tabelle(fenster), Label.class).get(24 + 20));
		// With two spinners per row, spinner 2 is the first spinner of row 1, expected as
		// PrioritätA = 7. No event is fired, so the editor must read it when sending.
		alle(tabelle(fenster), Spinner.class).get(2).setSelection(7);
		urlasser(true);
		druecke(fenster, "Ok");

		final Data.Array regeln = parameter(ATG).getArray("AnlageRegeln");
		assertEquals(2, regeln.getLength());
		// Rule 0 keeps the default DunkelHP.
		assertEquals("wvzInhalt.uz.A8.sba_stgt.DunkelHP", regeln.getItem(0).getItem("AngeforderterAnzeigeInhaltA")
				.getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());
		assertEquals("wvzInhalt.uz.A8.sba_stgt.Dunkel", regeln.getItem(1).getItem("AngeforderterAnzeigeInhaltA")
				.getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());
		assertEquals(7, regeln.getItem(1).getUnscaledValue("PrioritätA").intValue());

		fenster = oeffneAnlage(KENNUNG);
		assertEquals("Dunkel", alle(tabelle(fenster), Label.class).get(24 + 20).getData());
		assertEquals(7, alle(tabelle(fenster), Spinner.class).get(2).getSelection());
		druecke(fenster, "Abbrechen");
	}

	/** "Alle setzen" überträgt auch die Prioritäten; gesendete Querschnitte tragen in der Auswahl den Stern. */
	@Test
	void alleSetzenUebertraegtDiePrioritaetenUndDieQuerschnitteErhaltenDenStern() {
		final Shell fenster = oeffneAnzeigeQuerschnitte(KENNUNG, 0, 1);
		druecke(alle(fenster, CompositeParameterZusammenfassungEnde.class).get(0), "Defaultwerte");
		// Spinner 1 is the second spinner of row 0. After Alle setzen, both querschnitte must
		// carry 5 in PrioritätB.
		alle(tabelle(fenster), Spinner.class).get(1).setSelection(5);
		druecke(fenster, "Alle setzen");
		urlasser(true);
		druecke(fenster, "Ok");

		final Data.Array querschnitte = parameter(ATG).getArray("AnzeigeQuerschnitt");
		assertEquals(2, querschnitte.getLength());
		for (int i = 0; i < 2; i++) {
			assertEquals(5, querschnitte.getItem(i).getArray("AnzeigeQuerschnittRegeln").getItem(0).getUnscaledValue("PrioritätB").intValue());
		}

		// Closes the selection view that was opened alongside, then reopens it through
		// OpenParameterViews so that the stars reflect the data just sent.
		druecke(fenster(view(ViewAuswahlAnzeigeQuerschnitte.ID, KENNUNG)), "Abbrechen");
		OpenParameterViews.oeffne(KENNUNG, 2);
		final Table auswahl = alle(fenster(view(ViewAuswahlAnzeigeQuerschnitte.ID, KENNUNG)), Table.class).get(0);
		// Both sent querschnitte are starred; the third row was not sent and is expected without
		// the star.
		assertEquals("*", auswahl.getItem(0).getText(0));
		assertEquals("*", auswahl.getItem(1).getText(0));
		assertEquals("", auswahl.getItem(2).getText(0));
	}

	/** Was der Urlasser nicht sendet, steht danach nicht in der Verwaltung (und so nicht in der wieder geöffneten View). */
	@Test
	void nichtGesendeteRegelnBleibenAusDerVerwaltung() {
		Shell fenster = oeffneAnzeigeQuerschnitte(KENNUNG, 2);
		druecke(fenster, "Regel hinzufügen");
		urlasser(false);
		druecke(fenster, "Übernehmen");
		druecke(fenster, "Abbrechen");

		fenster = oeffneAnzeigeQuerschnitte(KENNUNG, 2);
		// No row in the reopened table means the refused rule did not reach the management.
		assertEquals(0, tabelle(fenster).getItemCount());
		druecke(fenster, "Abbrechen");
	}

	/** Abbrechen reagiert auf die Auswahl allein (wie von der Tastatur) und schließt die View. */
	@Test
	void abbrechenPerAuswahlSchliesstDieView() {
		final Shell fenster = oeffneAnlage(KENNUNG);
		// Selection is sent directly, as keyboard use would do. After pumpe the shell must be
		// disposed and no view must remain for the SBA's PID.
		button(fenster, "Abbrechen").notifyListeners(SWT.Selection, new Event());
		pumpe();
		assertTrue(fenster.isDisposed());
		assertNull(view(ViewParameterZusammenfassungEnde.ID, Konfig.getInstance().getPidSBA()));
	}
}
