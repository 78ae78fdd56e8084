/*
 * Drives the Aufhebung editor through its SWT widgets and checks the result in the parameter data
 * that parameter(...) reads back. Each test opens a window for chosen anzeigequerschnitt indices
 * and edits the table of the first editor through tabelle. It then either accepts with
 * urlasser(true) and a button press or refuses with urlasser(false), and reopens the window to see
 * what was kept. Assertions that go through tabelle therefore always refer to the first
 * querschnitt shown in the window.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.aufhebungen.aufhebung;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.bild;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.klicke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.aldenor.dav.daf.main.Data;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.junit.jupiter.api.Test;

class ViewParameterAufhebungTest {

	/**
	 * Passed to bild before the label click and later expected as that label's data, so the same
	 * string identifies the chosen image on both the edit path and the reload path.
	 */
	private static final String X = "TLS.ZulaessigeHoechst80";

	/** Die Tabelle des ersten Editors (erster Anzeigequerschnitt, WZG A). */
	private static Table tabelle(final Shell fenster) {
		// Takes the first match twice, first the editor and then its table, so it sees only the
		// first querschnitt even when several are open.
		return alle(alle(fenster, CompositeParameterAufhebung.class).get(0), Table.class).get(0);
	}

	@Test
	void regelMitBildUndZeitenKommtFuerDenAnzeigeQuerschnittZurueck() {
		Shell fenster = oeffneAnzeigeQuerschnitte("Aufhebung", 0, 1);
		druecke(fenster, "Regel hinzufügen");
		bild(X);
		// The click on the first label takes the image set by bild(X) just above, so bild must
		// come first.
		klicke(alle(tabelle(fenster), Label.class).get(0));
		final List<Text> zeiten = alle(tabelle(fenster), Text.class);
		// Times are typed as h:mm:ss text, and the assertion below expects seconds: 0:00:30 gives
		// 30 and 0:02:00 gives 2·60 = 120.
		zeiten.get(0).setText("0:00:30");
		zeiten.get(1).setText("0:02:00");
		urlasser(true);
		druecke(fenster, "Ok");
		assertTrue(fenster.isDisposed());

		// Two querschnitte were opened but only the first editor was changed, and the sent data is
		// expected to hold exactly one entry with the first querschnitt's PID.
		final Data.Array querschnitte = parameter("atg.sswSbaAufhebung").getArray("AnzeigeQuerschnitt");
		assertEquals(1, querschnitte.getLength());
		assertEquals("aq.A8.6029.HFB.O", querschnitte.getItem(0).getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid());
		final Data regel = querschnitte.getItem(0).getArray("Parameter").getItem(0).getArray("Regeln").getItem(0);
		assertEquals("wvzInhalt.uz.A8.sba_stgt.tlsZulaessigeHoechst80",
				regel.getItem("AnzeigeInhalt").getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());
		// T1 and T2 are compared as unscaled integers, so the editor must store plain seconds.
		assertEquals(List.of(30, 120), List.of(regel.getUnscaledValue("T1").intValue(), regel.getUnscaledValue("T2").intValue()));

		// Reopening only index 0 shows the stored state: the label data and both time texts must
		// match what was entered.
		fenster = oeffneAnzeigeQuerschnitte("Aufhebung", 0);
		assertEquals(X, alle(tabelle(fenster), Label.class).get(0).getData());
		assertEquals(List.of("0:00:30", "0:02:00"), alle(tabelle(fenster), Text.class).stream().map(Text::getText).toList());
	}

	@Test
	void ohneFreigabeBleibtDerAnzeigeQuerschnittOhneRegel() {
		Shell fenster = oeffneAnzeigeQuerschnitte("Aufhebung", 2);
		druecke(fenster, "Regel hinzufügen");
		// With the send refused, the rule added above is expected not to survive Übernehmen
		// followed by Abbrechen.
		urlasser(false);
		druecke(fenster, "Übernehmen");
		druecke(fenster, "Abbrechen");
		fenster = oeffneAnzeigeQuerschnitte("Aufhebung", 2);
		// An empty label list means the reopened table shows no rule row for index 2.
		assertEquals(List.of(), alle(tabelle(fenster), Label.class));
	}

	/** Die Editoren gelöschter Zeilen bleiben nicht an der Tabelle hängen. */
	@Test
	void geloeschteRegelnLassenKeineEditorenZurueck() {
		final Shell fenster = oeffneAnzeigeQuerschnitte("Aufhebung", 1);
		final CompositeParameterAufhebung editor = alle(fenster, CompositeParameterAufhebung.class).get(0);
		// Counts the table's MouseDown listeners before the cycles. Each add and delete-all pair
		// must leave this count unchanged, so editors of deleted rows must take their listeners
		// with them.
		final int vorher = tabelle(fenster).getListeners(SWT.MouseDown).length;
		// Three cycles, so a leak of one listener per cycle would show as a difference of three.
		for (int i = 0; i < 3; i++) {
			druecke(editor, "Regel hinzufügen");
			druecke(editor, "Alle Regeln loeschen");
		}
		assertEquals(vorher, tabelle(fenster).getListeners(SWT.MouseDown).length);
		druecke(fenster, "Abbrechen");
	}
}
