/*
 * Loads the 20 km/h default rules into the first Monotonie editor, cuts them down to two rows,
 * changes the first rule's schaltgrund to Stau and sends with Übernehmen. The parameter data must
 * then hold that one querschnitt with exactly two type-A rules, the first with Stau and the second
 * keeping its default schaltgrund.
 */
package de.aldenor.sba.plugin.parameter.steuerungskern.parameter.laengsquerabgleich.monotonie;

import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.alle;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.button;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.druecke;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.oeffneAnzeigeQuerschnitte;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.parameter;
import static de.aldenor.sba.plugin.parameter.steuerungskern.TestHilfe.urlasser;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.aldenor.dav.daf.main.Data;

import java.util.List;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.junit.jupiter.api.Test;

class ViewParameterMonotonieTest {

	@Test
	void defaultwerteMitGeaenderterRegelKommenFuerDenAnzeigeQuerschnittInDenDaV() {
		final Shell fenster = oeffneAnzeigeQuerschnitte("Monotonie", 0, 1);
		final Composite editor = alle(fenster, CompositeParameterMonotonie.class).get(0);
		// Die Defaultwerte (86 Regeln) ohne Ereignisschleife nehmen und bis auf zwei löschen: so zeichnet Xvfb nur zwei
		// Zeilen.
		button(editor, "Defaultwerte 20 km/h").notifyListeners(SWT.Selection, new Event());
		// These are the delete buttons of the table rows. Marking every button from index 2 on
		// keeps rows 0 and 1; with 86 rows, 84 are marked and 2 remain.
		final List<Button> loeschen = alle(alle(editor, Table.class).get(0), Button.class);
		loeschen.subList(2, loeschen.size()).forEach(b -> b.setSelection(true));
		druecke(editor, "Selektierte Regeln loeschen");
		// Combo 0 of the editor is expected to be the schaltgrund of the first remaining rule,
		// while the second rule keeps asp.sswSbaMonotonie as checked below.
		final Combo schaltgrund = alle(editor, Combo.class).get(0);
		schaltgrund.select(schaltgrund.indexOf("Stau"));
		urlasser(true);
		// Übernehmen sends without closing the window, so the assertions read the parameters while
		// the view is still open.
		druecke(fenster, "Übernehmen");

		final Data.Array querschnitte = parameter("atg.sswSbaMonotonie").getArray("AnzeigeQuerschnitt");
		assertEquals(1, querschnitte.getLength());
		assertEquals("aq.A8.6029.HFB.O", querschnitte.getItem(0).getReferenceValue("AnzeigeQuerschnitt").getSystemObject().getPid());
		final Data typA = querschnitte.getItem(0).getArray("Parameter").getItem(0);
		assertEquals("sba.anzeigeTyp.A8.sba_stgt.TypA", typA.getReferenceValue("AnzeigeTyp").getSystemObject().getPid());
		assertEquals(2, typA.getArray("Regeln").getLength());
		assertEquals("asp.sswSbaStau", typA.getArray("Regeln").getItem(0).getReferenceValue("SchaltgrundRegel").getSystemObject().getPid());
		assertEquals("asp.sswSbaMonotonie", typA.getArray("Regeln").getItem(1).getReferenceValue("SchaltgrundRegel").getSystemObject().getPid());
	}
}
