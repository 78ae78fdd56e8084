/*
 * Checks that a rule edited in the Ausschaltregel editor, with its WZG type, image and priority,
 * is sent for the first opened anzeigequerschnitt and appears again after reopening. The widget
 * indices inside the first editor's table (combo 1, label 1, spinner 0) are the ones the reload
 * assertions read back.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.ausfallbehandlung.ausschaltregel;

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

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

class ViewParameterAusschaltRegelTest {

	/**
	 * Passed to bild and later expected as the data of label 1, tying the chosen image to the
	 * reload check.
	 */
	private static final String Y = "TLS.UeberholverbotLkw";

	/** Die Tabelle des ersten Editors (erster Anzeigequerschnitt, WZG A). */
	private static Table tabelle(final Shell fenster) {
		return alle(alle(fenster, CompositeParameterAusschaltRegel.class).get(0), Table.class).get(0);
	}

	@Test
	void regelMitTypUndBildKommtFuerDenAnzeigeQuerschnittZurueck() {
		Shell fenster = oeffneAnzeigeQuerschnitte("Ausschaltregel", 0, 1);
		druecke(fenster, "Regel hinzufügen");
		// Combo 1 holds the WZG type. Combo.select fires no event, so the Selection notification
		// below is needed for the editor to take the new value.
		final Combo typ = alle(tabelle(fenster), Combo.class).get(1);
		typ.select(typ.indexOf("WZG B"));
		typ.notifyListeners(SWT.Selection, new Event());
		bild(Y);
		// Label 1 is the image field, and bild(Y) just before supplies the image it takes.
		klicke(alle(tabelle(fenster), Label.class).get(1));
		// No event is fired here, yet 7 is expected in Priorität of the sent rule, so the test
		// relies on the editor reading the spinner when it sends.
		alle(tabelle(fenster), Spinner.class).get(0).setSelection(7);
		urlasser(true);
		druecke(fenster, "Ok");
		assertTrue(fenster.isDisposed());

		final Data.Array querschnitte = parameter("atg.sswSbaAusschaltRegel").getArray("AnzeigeQuerschnitt");
		assertEquals(1, querschnitte.getLength());
		assertEquals("aq.A8.6029.HFB.O", querschnitte.getItem(0).getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid());
		final Data regel = querschnitte.getItem(0).getArray("Parameter").getItem(0).getArray("Regeln").getItem(0);
		// The combo text WZG B is expected to arrive as a reference to the TypB anzeigeTyp object.
		assertEquals("sba.anzeigeTyp.A8.sba_stgt.TypB", regel.getReferenceValue("WZGTyp").getSystemObject().getPid());
		assertEquals("wvzInhalt.uz.A8.sba_stgt.tlsUeberholverbotLkw",
				regel.getItem("AngeforderterAnzeigeInhalt").getReferenceValue("AnzeigeInhalt").getSystemObject().getPid());
		assertEquals(7, regel.getUnscaledValue("Priorität").intValue());

		// Reopening index 0 must restore all three widgets from the stored data.
		fenster = oeffneAnzeigeQuerschnitte("Ausschaltregel", 0);
		assertEquals("WZG B", alle(tabelle(fenster), Combo.class).get(1).getText());
		assertEquals(Y, alle(tabelle(fenster), Label.class).get(1).getData());
		assertEquals(7, alle(tabelle(fenster), Spinner.class).get(0).getSelection());
	}
}
